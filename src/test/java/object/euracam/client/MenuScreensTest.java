/*
 * Opens sliding-menu items through Phone and checks the screen each starts, the preferences the
 * settings screens write, how the main screen applies them on resume, and the data-usage text. All
 * tests share the test application's "predata" preferences.
 */
package object.euracam.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import object.p2pipcam.system.SystemValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	private final SharedPreferences preData = RuntimeEnvironment.getApplication().getSharedPreferences("predata", 0);

	@Test
	public void menuItemsOpenTheirScreensWithTheirTitles() throws Exception {
		Phone phone = new Phone();
		phone.swipe(true);
		// Items 5 and 8 are left out; they download the manual and ask to exit, which ManualTest
		// and ExitBackCloseTest check.
		int[] items = {0, 1, 2, 3, 4, 6, 7};
		Class<?>[] screens = {BizSettingsoftActivity.class, MenuWifiPhoneActivity.class, MenuMessageAudioActivity.class,
				MenuInternetActivity.class, MenuColorActivity.class, MenuPushActivity.class, AboutActivity.class};
		int[] titles = {R.string.menu_0, R.string.menu_1, R.string.menu_2, R.string.menu_3, R.string.menu_4, R.string.menu_6, R.string.menu_7};
		for (int i = 0; i < items.length; i++) {
			phone.tap("relative_" + items[i]);
			assertEquals(screens[i], phone.top().getClass());
			assertEquals(phone.app.getString(titles[i]), phone.top().getTitle());
			// Back finishes the item's screen, and settle brings the main screen to the front for
			// the next tap.
			phone.back();
			assertEquals(MainActivity.class, phone.top().getClass());
		}
	}

	@Test
	public void chosenSkinAndMenuBackgroundApplyOnResumeAndUnknownOnesChangeNothing() throws Exception {
		Phone phone = new Phone();
		View menu = phone.top().findViewById(R.id.id_menu);
		phone.swipe(true);
		phone.tap("relative_4");
		phone.tap("skin_4");
		phone.tap("menu_bg_3");
		phone.back();
		// After back the main screen resumes with skin 4 on the title background, the tv_dev text
		// colour and MainBottomDevPress, and with menu background 3 on the menu.
		assertEquals(0xffd54d4d, ((ColorDrawable) phone.top().findViewById(R.id.relative_title).getBackground()).getColor());
		assertEquals(0xffd54d4d, ((TextView) phone.top().findViewById(R.id.tv_dev)).getCurrentTextColor());
		assertEquals(R.drawable.main_dev_press4, SystemValue.MainBottomDevPress);
		assertEquals(R.drawable.splash3, shadowOf(menu.getBackground()).getCreatedFromResId());
		// Nine is outside the choices, so the next resume must keep the skin and menu background
		// already applied.
		preData.edit().putInt("style_pi_fu", 9).putInt("style_menu_bg", 9).commit();
		phone.screens.get(0).pause().resume();
		assertEquals(0xffd54d4d, ((ColorDrawable) phone.top().findViewById(R.id.relative_title).getBackground()).getColor());
		assertEquals(R.drawable.splash3, shadowOf(menu.getBackground()).getCreatedFromResId());
	}

	@Test
	public void eachSwitchShowsItsPreferenceWritesItAndMainLoadsIt() throws Exception {
		Phone phone = new Phone();
		phone.swipe(true);
		int[] items = {2, 3, 6};
		// Audio and push start on and internet starts off, from the switch screens' defaults of 1,
		// 0 and 1.
		boolean[] defaults = {true, false, true};
		for (int i = 0; i < 3; i++) {
			phone.tap("relative_" + items[i]);
			assertEquals(defaults[i], ((Checkable) phone.top().findViewById(R.id.menu_switch)).isChecked());
			// Each tap flips its switch, so audio and push save 0 and internet saves 1.
			phone.tap("menu_switch");
			phone.back();
		}
		assertEquals(0, SystemValue.MenuAudio);
		assertEquals(1, SystemValue.MenuInternet);
		assertEquals(0, SystemValue.MenuPush);
	}

	@Test
	public void dataScreenShowsTheCountersSinceTheirTimes() throws Exception {
		// The counters are stored as longs under their field names, which a new launch loads into
		// SystemValue for the data screen to show.
		preData.edit().putLong("WifiVideoSize", 1001).putLong("WifiAudioSize", 1002).putLong("PhoneVideoSize", 1003)
				.putLong("PhoneAudioSize", 1004).putString("timewifi", "2020-01-01 00:00:01").commit();
		Phone phone = new Phone();
		phone.swipe(true);
		phone.tap("relative_1");
		ViewGroup content = phone.top().findViewById(android.R.id.content);
		String shown = ((TextView) content.getChildAt(0)).getText().toString();
		// The mobile-data time is read from the preferences after the launch, so whatever the app
		// stored there is what the text must end with.
		assertTrue(shown, shown.startsWith("Wi-Fi since 2020-01-01 00:00:01\nvideo: 1001 bytes\naudio: 1002 bytes\n"));
		assertTrue(shown, shown.endsWith(preData.getString("timephone", "") + "\nvideo: 1003 bytes\naudio: 1004 bytes"));
	}
}
