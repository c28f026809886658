/*
 * Base of the tab tests. Every test starts the content server; showTab then builds one Talvinor
 * host on first use and switches its TabHost. The helpers drain the main looper, poll for
 * background work, pop started intents and send taps.
 */
package talvinor.main.tabView;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvinor.main.Talvinor;
import talvinor.stubs.ContentServer;

/** Runs the app as Android joins it: Talvinor hosts the tab activities; content from stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class TalvinorRun {
	/**
	 * Null until the first showTab; setting it back to null makes the next showTab build a fresh
	 * host.
	 */
	protected Talvinor talvinor;

	@Before
	public void startContentServer() {
		ContentServer.start();
	}

	protected Activity showTab(int tab) {
		if (talvinor == null)
			talvinor = Robolectric.buildActivity(Talvinor.class).setup().get();
		talvinor.getTabHost().setCurrentTab(tab);
		// Idling runs the work that the tab switch posted before the current activity is read.
		idle();
		return talvinor.getCurrentActivity();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (background loads), at most 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s bound; sleeping lets background threads run, and
		// idling then delivers what they posted to the main looper.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	protected static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A finger put down and lifted at (x, y) of the view. */
	protected static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}
}
