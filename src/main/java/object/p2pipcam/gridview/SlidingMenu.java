package object.p2pipcam.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Puts the menu column (first child of its one layout) beside the content (second child).
 * The content fills the view; the menu starts closed.
 */
public class SlidingMenu extends HorizontalScrollView {
	private int mMenuWidth;
	// Part of the content still seen while the menu is open.
	private int mMenuRightPadding;
	private boolean isOpen;
	/**
	 * Static, so one listener serves every instance and each call replaces the last.
	 */
	private static SlidingMenuEndInterface slidingMenuEndInterface;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 80 dp in pixels for this screen's density; at density 3 that is 240 px.
		mMenuRightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				context.getResources().getDisplayMetrics());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		// A 1080 px wide view with 240 px padding gives an 840 px menu.
		mMenuWidth = width - mMenuRightPadding;
		wrapper.getChildAt(0).getLayoutParams().width = mMenuWidth;
		wrapper.getChildAt(1).getLayoutParams().width = width;
		// The widths must be set before super.onMeasure measures the children with them.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only on a changed layout, so a drag is not undone by every layout pass.
		if (changed)
			scrollTo(isOpen ? 0 : mMenuWidth, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Down and move go to the scroll view, which drags the menu.
		if (ev.getAction() != MotionEvent.ACTION_UP)
			return super.onTouchEvent(ev);
		// Let go: the menu opens when more than half of it shows, else it closes.
		isOpen = getScrollX() < mMenuWidth / 2;
		// Snaps fully open at 0 or fully closed at mMenuWidth, never halfway.
		scrollTo(isOpen ? 0 : mMenuWidth, 0);
		if (slidingMenuEndInterface != null) {
			if (isOpen)
				slidingMenuEndInterface.callbacMenuOpen();
			else
				slidingMenuEndInterface.callbacMenuEnd();
		}
		return true;
	}

	/**
	 * Opens the menu when it is closed, closes it when it is open.
	 */
	public void toggle() {
		// Unlike a swipe, toggling calls no listener.
		isOpen = !isOpen;
		scrollTo(isOpen ? 0 : mMenuWidth, 0);
	}

	public static void setSlidingMenuEndInterface(SlidingMenuEndInterface listener) {
		slidingMenuEndInterface = listener;
	}

	/**
	 * Told when a swipe has opened or closed the menu.
	 */
	public interface SlidingMenuEndInterface {
		void callbacMenuEnd();

		void callbacMenuOpen();
	}
}
