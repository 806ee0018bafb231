package object.euracam.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Drives the app as a phone and its user do: the launcher opens it, a tap or swipe goes to the top window,
 * a screen the app starts comes to the front, and the back key leaves it again.
 */
class Phone {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Screens in start order; the last one is the top.
	 */
	final List<ActivityController<Activity>> screens = new ArrayList<>();
	// The last intent handed to another app, such as a PDF viewer.
	Intent outside;

	Phone() throws Exception {
		// a phone has a download folder; the app's background work runs at once, so each step ends with it
		new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
		// Tasks run on the calling thread, so a download ends within the tap that started it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		// setup creates, starts and resumes the screen and makes it visible.
		screens.add(Robolectric.buildActivity(screen, intent).setup());
	}

	Activity top() {
		return screens.get(screens.size() - 1).get();
	}

	/** Taps the shown view of that id name in the top-most window holding one. */
	void tap(String idName) throws Exception {
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		// From the top window down, so a popup's view is tapped before the screen under it.
		for (int i = windows.size() - 1; i >= 0; i--) {
			View v = windows.get(i).findViewById(id);
			if (v != null && v.isShown()) {
				int[] at = new int[2];
				v.getLocationInWindow(at);
				// Touches the view's centre in window coordinates.
				touch(windows.get(i), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2, 0);
				return;
			}
		}
		throw new IllegalArgumentException("nothing shown as " + idName);
	}

	/** Swipes across three quarters of the top window's middle, to the right or to the left. */
	void swipe(boolean right) throws Exception {
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		View root = windows.get(windows.size() - 1);
		// A 1080 px wide window gives dx 810, from x 135 to x 945.
		int dx = (right ? 3 : -3) * root.getWidth() / 4;
		touch(root, root.getWidth() / 2 - dx / 2, root.getHeight() / 2, dx);
	}

	private void touch(View root, int x, int y, int dx) throws Exception {
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart make the drag; with dx 0 there are none and it is a plain tap.
		for (int i = 1; dx != 0 && i <= 10; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
		// Up comes at 250 ms, after the last move at 200 ms.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x + dx, y, 0));
		settle();
	}

	void back() throws Exception {
		// Both down and up, as a real key press sends them.
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Lets the app's posted work run, then brings a started screen to the front or closes a finished one. */
	void settle() throws Exception {
		// half a second passes, as between a user's steps
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ActivityController<Activity> last = screens.get(screens.size() - 1);
		// Taking the started intent removes it, so each one is handled once.
		Intent next = shadowOf(app).getNextStartedActivity();
		// A finishing top screen is closed and the one under it comes back, as after back.
		if (last.get().isFinishing()) {
			screens.remove(last);
			last.pause().stop().destroy();
			if (!screens.isEmpty())
				screens.get(screens.size() - 1).restart().resume();
		} else if (next != null && next.getComponent() != null) {
			// The old top stops but stays in the list for back to return to.
			last.pause().stop();
			open(next);
		} else if (next != null) {
			// An intent naming no class, such as the PDF view, goes to another app.
			outside = next;
		}
	}
}
