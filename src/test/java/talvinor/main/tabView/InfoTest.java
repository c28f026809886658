/*
 * Drives the Info tab, tab 5 of the Talvinor host. Clicking the proximity checkbox must flip
 * Info.getProx(), stop or start the service whose intent Talvinor.getBack() returns, and toast the
 * new state. The disclaimer button must open a Discalimer whose WebView loads the disclaimer page.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvinor.main.R;
import talvinor.main.Talvinor;

public class InfoTest extends TalvinorRun {

	@Test
	public void checkboxStopsAndStartsProximityService() {
		Info info = (Info) showTab(5);
		Application app = RuntimeEnvironment.getApplication();
		CheckBox box = (CheckBox) info.findViewById(R.id.proximity);
		// The box starts checked, so the first click turns proximity off and the second turns it
		// on again; each service change is read from the application's shadow queue in that order.
		assertTrue(box.isChecked());

		box.performClick();
		assertFalse(Info.getProx());
		assertEquals(Talvinor.getBack(), shadowOf(app).getNextStoppedService());
		assertEquals("Messaggi di prossimitˆ disattivati", ShadowToast.getTextOfLatestToast());

		box.performClick();
		assertTrue(Info.getProx());
		assertEquals(Talvinor.getBack(), shadowOf(app).getNextStartedService());
		assertEquals("Messaggi di prossimitˆ attivati", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void disclaimerButtonOpensDisclaimerPage() {
		showTab(5).findViewById(R.id.disclaimerbut).performClick();
		// Robolectric only records the started intent, so the test builds the activity from it.
		Discalimer page = Robolectric.buildActivity(Discalimer.class, nextStartedActivity()).setup().get();
		WebView web = (WebView) ((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://catalog.example/data/popup/Disclaimer.html", shadowOf(web).getLastLoadedUrl());
	}
}
