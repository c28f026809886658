/*
 * Checks the launch path. Splash must start Talvinor within 100 ms. Talvinor must come up with six
 * tabs, each with an icon, tab 0 selected, and a Home activity whose parent is Talvinor.
 */
package talvinor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TabWidget;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import talvinor.main.tabView.Home;
import talvinor.main.tabView.TalvinorRun;

public class StartTest extends TalvinorRun {

	@Test
	public void splashOpensTalvinorWithSixTabsAndHomeFirst() {
		Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// nextStartedActivity and idle are inherited from TalvinorRun.
		android.content.Intent started = nextStartedActivity();
		assertEquals(Talvinor.class.getName(), started.getComponent().getClassName());

		Talvinor talvinor = Robolectric.buildActivity(Talvinor.class, started).setup().get();
		idle();
		TabWidget tabs = talvinor.getTabWidget();
		assertEquals(6, tabs.getTabCount());
		for (int i = 0; i < 6; i++)
			assertNotNull(((android.widget.ImageView) tabs.getChildTabViewAt(i).findViewById(android.R.id.icon)).getDrawable());
		assertEquals(0, talvinor.getTabHost().getCurrentTab());
		assertTrue(talvinor.getCurrentActivity() instanceof Home);
		// getParent must return Talvinor, since the tab's activity runs inside it.
		assertEquals(talvinor, talvinor.getCurrentActivity().getParent());
	}
}
