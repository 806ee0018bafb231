package object.euracam.client;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test (left out of the normal run): opens the app as the phone's launcher does, with
 * native graphics (see pom.xml), then does each step of -Dsteps (comma-separated) as a user would: a view's
 * id name taps it, "swiperight" and "swipeleft" swipe across the screen, "back" presses the back key.
 * After each step it prints what the screen shows and saves a picture of the top screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Phone phone = new Phone();
		show(phone, "start");
		// With no -Dsteps the split gives one empty step, which is skipped, so only the start is
		// shown.
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.equals("back"))
				phone.back();
			else if (step.startsWith("swipe"))
				phone.swipe(step.equals("swiperight"));
			else if (!step.isEmpty())
				phone.tap(step);
			if (!step.isEmpty())
				show(phone, step);
		}
	}

	private void show(Phone phone, String step) throws Exception {
		System.out.println("== after " + step + ":");
		if (phone.screens.isEmpty()) {
			System.out.println("the app has closed");
			return;
		}
		// A screen moved to the back stays in the list, so it is still printed.
		System.out.println("screen " + phone.top().getLocalClassName() + (shadowOf(phone.top()).isTaskMovedToBack() ? " (moved to the back)" : ""));
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		// the top screen and the popups above it
		for (View window : windows.subList(windows.indexOf(phone.top().getWindow().getDecorView()), windows.size()))
			print(window);
		if (ShadowToast.getTextOfLatestToast() != null)
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		if (phone.outside != null)
			System.out.println("handed to another app: " + phone.outside + " " + phone.outside.getData());
		View screen = phone.top().getWindow().getDecorView();
		// Ends state-change animations so the picture shows each drawable's final state.
		screen.jumpDrawablesToCurrentState();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// Written over at each step, so it holds the latest step's picture.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private void print(View v) {
		// Skips hidden views and views with no area on screen, such as a menu scrolled out of
		// sight.
		if (!v.isShown() || v.getGlobalVisibleRect(new android.graphics.Rect()) == false)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + (v instanceof Checkable ? ((Checkable) v).isChecked() ? "[x] " : "[ ] " : "") + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
