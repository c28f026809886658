/*
 * Lays out its children side by side, each as wide as the pager, and scrolls sideways between
 * them, so screen i begins at scrollX = i * width. On a touch it records where the gesture started
 * and on which screen. While the finger moves, the scroll follows it. On release it picks a
 * neighbouring screen if the drag went past the slop, then the Scroller animates there, driven
 * frame by frame by computeScroll.
 */
package talvinor.main.tabView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children as screens side by side, each as wide as the pager. A horizontal swipe moves
 * to the next or previous screen and snaps to it, and the listener is told the new screen.
 */
public class HorizontalPager extends ViewGroup {

	public interface OnScreenSwitchListener {
		void onScreenSwitched(int screen);
	}

	private Scroller scroller;
	/**
	 * Platform minimum drag distance. It decides both when the pager takes the gesture and when a
	 * release changes screen.
	 */
	private int touchSlop;
	/**
	 * downX and startScreen hold the state at the start of the gesture; MOVE and UP measure from
	 * them.
	 */
	private float downX;
	private int startScreen;
	private OnScreenSwitchListener onScreenSwitchListener;

	public HorizontalPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
		onScreenSwitchListener = listener;
	}

	/** The screen now shown, from the scroll position. */
	private int getCurrentScreen() {
		// Rounds to the nearest screen: width 480 and scrollX 300 give 0.625, so screen 1. A zero
		// width before layout gives 0.
		return getWidth() == 0 ? 0 : Math.round(getScrollX() / (float) getWidth());
	}

	public void setCurrentScreen(int screen, boolean animate) {
		// With no children, getChildCount() - 1 is -1, and the outer max turns the result into 0.
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		// Stops any running snap so the new one starts from the current scroll position.
		scroller.forceFinished(true);
		if (animate) {
			// Scrolls by the difference to the target. Moving from scrollX 300 to screen 1 at
			// width 480 gives dx 180.
			scroller.startScroll(getScrollX(), 0, screen * getWidth() - getScrollX(), 0);
			invalidate();
		} else {
			scrollTo(screen * getWidth(), 0);
		}
	}

	@Override
	public void computeScroll() {
		// True while the animation runs. postInvalidate brings the next call, until the Scroller
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Each child is measured to exactly the pager's own size.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i covers i * width to (i + 1) * width, so scrolling one width shows the next
			// child.
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
	}

	/** Takes the gesture from the screens once it moves sideways past the touch slop. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			startScreen = getCurrentScreen();
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int screen = startScreen;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			startScreen = getCurrentScreen();
			break;
		case MotionEvent.ACTION_MOVE:
			// Follows the finger from the start screen. Dragging 100 px left on screen 1 at width
			// 480 gives 580, clamped between the first and last screens.
			int x = Math.round(screen * getWidth() + downX - event.getX());
			scrollTo(Math.max(0, Math.min(x, (getChildCount() - 1) * getWidth())), 0);
			break;
		case MotionEvent.ACTION_UP:
			float delta = downX - event.getX();
			// Moves at most one screen per gesture. A drag left past the slop goes to the next
			// screen, a drag right to the previous one, and anything shorter stays.
			int next = delta > touchSlop ? screen + 1 : delta < -touchSlop ? screen - 1 : screen;
			next = Math.max(0, Math.min(next, getChildCount() - 1));
			setCurrentScreen(next, true);
			// The listener is called even when next is the start screen.
			if (onScreenSwitchListener != null)
				onScreenSwitchListener.onScreenSwitched(next);
			break;
		}
		return true;
	}
}
