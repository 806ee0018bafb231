/*
 * Drives the app through Phone to check how it leaves: the exit item's popup, the back key, a
 * "back" broadcast, connectivity changes, and the clean-up when the main screen is destroyed. Each
 * test builds a fresh Phone, which launches the app and runs its posted work after each step.
 */
package object.euracam.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import object.p2pipcam.system.SystemValue;
import object.p2pipcam.utils.DataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExitBackCloseTest {
	@Test
	public void exitPopupCancelsOrFinishes() throws Exception {
		Phone phone = new Phone();
		// Swiping right opens the sliding menu, because tap only hits views that are shown.
		phone.swipe(true);
		phone.tap("relative_8");
		PopupWindow popup = shadowOf(phone.app).getLatestPopupWindow();
		assertEquals(phone.app.getString(R.string.menu_8_show), ((TextView) popup.getContentView().findViewById(R.id.textView1)).getText());
		phone.tap("button_cancel");
		assertFalse(popup.isShowing());
		// Cancel only dismisses the popup, and the main screen stays open.
		assertEquals(1, phone.screens.size());
		phone.tap("relative_8");
		phone.tap("button_ok");
		// OK finishes the main screen, and settle removes it, leaving no screen.
		assertTrue(phone.screens.isEmpty());
	}

	@Test
	public void backKeyLeavesOnlyOnASecondPressWithinTwoSeconds() throws Exception {
		Phone phone = new Phone();
		// The first press only shows a toast.
		phone.back();
		assertEquals(phone.app.getString(R.string.main_show_back), ShadowToast.getTextOfLatestToast());
		// MainActivity reads the wall clock
		Thread.sleep(2100);
		// More than two seconds after the first press, this one counts as a new first press: a
		// second toast and no move to the back.
		phone.back();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(shadowOf(phone.top()).isTaskMovedToBack());
		// Within two seconds of the previous press, this one moves the task to the back.
		phone.back();
		assertTrue(shadowOf(phone.top()).isTaskMovedToBack());
	}

	@Test
	public void backBroadcastMovesToBackAndConnectivitySetsWifiFlag() throws Exception {
		Phone phone = new Phone();
		ConnectivityManager cm = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// CONNECTED must set IsWifi and CONNECTING must clear it, and this order checks that the
		// flag goes from true back to false.
		for (NetworkInfo.State state : new NetworkInfo.State[] {NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTING}) {
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state));
			phone.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			phone.settle();
			assertEquals(state == NetworkInfo.State.CONNECTED, SystemValue.IsWifi);
		}
		assertFalse(shadowOf(phone.top()).isTaskMovedToBack());
		// An intent with only the action "back" must move the task to the back.
		phone.app.sendBroadcast(new Intent("back"));
		phone.settle();
		assertTrue(shadowOf(phone.top()).isTaskMovedToBack());
	}

	@Test
	public void closingSavesCountersResetsMenuStyleAndReleasesAll() throws Exception {
		SharedPreferences preData = RuntimeEnvironment.getApplication().getSharedPreferences("predata", 0);
		// Starting style_menu at 1 shows that closing resets it to 0.
		preData.edit().putInt("style_menu", 1).commit();
		Phone phone = new Phone();
		SystemValue.WifiVideoSize = 1;
		SystemValue.PhoneVideoSize = 2;
		SystemValue.WifiAudioSize = 3;
		SystemValue.PhoneAudioSize = 4;
		SystemValue.checkSDStatu = 1;
		// An open database lets the test see that closing the main screen closes the shared
		// helper.
		SQLiteDatabase db = DataBaseHelper.getInstance(phone.app).getReadableDatabase();
		NotificationManager manager = (NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(1514, new Notification());
		phone.screens.get(0).pause().stop().destroy();
		assertEquals(0, preData.getInt("style_menu", 1));
		assertFalse(db.isOpen());
		assertNull(shadowOf(manager).getNotification(1514));
		assertEquals(0, SystemValue.checkSDStatu);
		assertEquals(BridgeService.class.getName(), shadowOf(phone.app).getNextStoppedService().getComponent().getClassName());
		assertFalse(shadowOf(phone.app).hasReceiverForIntent(new Intent("back")));
		assertFalse(shadowOf(phone.app).hasReceiverForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
		// Zeroing the counters before a second launch shows that the values 1 to 4 come back from
		// storage, not from memory.
		SystemValue.WifiVideoSize = SystemValue.PhoneVideoSize = SystemValue.WifiAudioSize = SystemValue.PhoneAudioSize = 0;
		phone = new Phone();
		assertArrayEquals(new long[] {1, 2, 3, 4}, new long[] {SystemValue.WifiVideoSize, SystemValue.PhoneVideoSize,
				SystemValue.WifiAudioSize, SystemValue.PhoneAudioSize});
		phone.screens.get(0).pause().stop().destroy();
	}
}
