/*
 * Checks start-up under Robolectric. A stored Wi-Fi time is seeded first, then a Phone is built.
 * The device-list activity's window must be the container's only child, and a 19-character phone
 * time must be stamped while the seeded Wi-Fi time is kept. Push registration must be complete,
 * with the token copied into SystemValue and the push service started.
 */
package object.euracam.client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.service.XGPushService;

import object.p2pipcam.system.SystemValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsDeviceListStampsTimesOnceAndRegistersPush() throws Exception {
		SharedPreferences preData = RuntimeEnvironment.getApplication().getSharedPreferences("predata", 0);
		// Seeding timewifi first lets the test show that start-up leaves an existing value alone.
		preData.edit().putString("timewifi", "2000-01-31 08:05:09").commit();
		Phone phone = new Phone();
		MainActivity main = (MainActivity) phone.top();
		ViewGroup container = main.findViewById(R.id.container);
		assertEquals(1, container.getChildCount());
		assertSame(main.getLocalActivityManager().getActivity("IpcamClientActivity").getWindow().getDecorView(), container.getChildAt(0));
		String timephone = preData.getString("timephone", "");
		assertEquals(19, timephone.length());
		assertEquals("2000-01-31 08:05:09", preData.getString("timewifi", ""));
		// A second start reads the same preferences, so an unchanged timephone shows the time is
		// stamped only once.
		new Phone();
		assertEquals(timephone, preData.getString("timephone", ""));
		assertNotNull(SystemValue.DEVToken);
		assertEquals(XGPushConfig.getToken(phone.app), SystemValue.DEVToken);
		assertEquals(XGPushService.class.getName(), shadowOf(phone.app).getNextStartedService().getComponent().getClassName());
	}
}
