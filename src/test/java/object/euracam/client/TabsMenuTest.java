/*
 * Drives the main screen's bottom tabs and left menu under Robolectric. Each tab tap must put that
 * tab's activity window alone in the container and give only its label the select colour. The menu
 * button must show only on the third tab. The menu's scroll offset serves as its open or closed
 * state, and listener calls are counted.
 */
package object.euracam.client;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import object.p2pipcam.system.SystemValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsMenuTest {
	@Test
	public void eachTabShowsItsScreenAndColoursItsLabel() throws Exception {
		Phone phone = new Phone();
		MainActivity main = (MainActivity) phone.top();
		ViewGroup container = main.findViewById(R.id.container);
		String[] tabs = {"main_layout_alarm", "main_layout_pic", "main_layout_vid", "main_layout_vidicon"};
		String[] screens = {"AlarmActivity", "FileOneActivity", "FourPlaySportActivty", "IpcamClientActivity"};
		int[] labels = {R.id.tv_log, R.id.tv_file, R.id.tv_four, R.id.tv_dev};
		for (int i = 0; i < 4; i++) {
			phone.tap(tabs[i]);
			assertEquals(1, container.getChildCount());
			assertSame(main.getLocalActivityManager().getActivity(screens[i]).getWindow().getDecorView(), container.getChildAt(0));
			for (int j = 0; j < 4; j++)
				assertEquals(i == j ? SystemValue.MainBottomSelectColor : SystemValue.MainBottomColor,
						((TextView) main.findViewById(labels[j])).getCurrentTextColor());
			assertEquals(i == 2, main.findViewById(R.id.ImageButton_menu).isShown());
		}
	}

	@Test
	public void menuButtonTogglesAndSwipesOpenAndCloseTellingTheListener() throws Exception {
		Phone phone = new Phone();
		View menu = phone.top().findViewById(R.id.id_menu);
		int[] heard = {0};
		// The listener is static, so it is set back to null at the end to keep it out of later
		// tests.
		MainActivity.setMainLeftMenuInterface(() -> heard[0]++);
		int closed = menu.getScrollX();
		assertTrue(closed > 0);
		assertEquals(menu.getWidth(), phone.top().findViewById(R.id.relay_mid).getWidth());
		// The menu button shows only on the vid tab, so that tab is selected before the button is
		// tapped.
		phone.tap("main_layout_vid");
		phone.tap("ImageButton_menu");
		assertEquals(0, menu.getScrollX());
		phone.tap("ImageButton_menu");
		assertEquals(closed, menu.getScrollX());
		assertEquals(2, heard[0]);
		phone.swipe(true);
		assertEquals(0, menu.getScrollX());
		assertEquals(3, heard[0]);
		phone.swipe(false);
		assertEquals(closed, menu.getScrollX());
		MainActivity.setMainLeftMenuInterface(null);
	}
}
