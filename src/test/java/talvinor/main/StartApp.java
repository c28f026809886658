/*
 * Runs the app under Robolectric and prints a text picture of the first screen. It starts the stub
 * content server, runs Splash, and lets the main looper run 100 ms so the activity Splash starts
 * is recorded. It then builds Talvinor from that intent. The printout lists the tab labels with
 * the current one in brackets, then the class of the shown activity, then its view tree.
 */
package talvinor.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvinor.stubs.ContentServer;

/**
 * The start command (README): runs the app in Robolectric as Android does and prints what the
 * screen shows. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		ContentServer.start();
		Robolectric.buildActivity(Splash.class).setup();
		// Runs tasks due within 100 ms, so any activity Splash starts in that time is recorded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Builds Talvinor from the intent Splash sent, so it starts as it would after the splash.
		Talvinor talvinor = Robolectric.buildActivity(Talvinor.class, started).setup().get();
		// Drains pending main-thread work so the tabs and the current tab's activity exist before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();

		TabWidget tabs = talvinor.getTabWidget();
		StringBuilder screen = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			CharSequence label = ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText();
			screen.append(i == talvinor.getTabHost().getCurrentTab() ? " [" + label + "]" : " " + label);
		}
		screen.append("\nShown: ").append(talvinor.getCurrentActivity().getClass().getSimpleName()).append('\n');
		// Starts from the decor view, so the whole window of the shown activity is printed.
		dump(talvinor.getCurrentActivity().getWindow().getDecorView(), "  ", screen);
		System.out.println(screen);
	}

	/**
	 * Writes one line per view, indented two more spaces per level. Each line has the class, the
	 * id name if there is an id, quoted text for a TextView, and the size as widthxheight.
	 */
	static void dump(View view, String indent, StringBuilder out) {
		out.append(indent).append(view.getClass().getSimpleName());
		// Only positive ids are looked up; views without an id print no id part.
		if (view.getId() > 0) {
			try {
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Resources.NotFoundException e) {
				out.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView)
			out.append(" \"").append(((TextView) view).getText()).append('"');
		out.append(' ').append(view.getWidth()).append('x').append(view.getHeight()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
	}
}
