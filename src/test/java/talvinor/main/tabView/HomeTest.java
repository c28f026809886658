/*
 * Tests the Home tab. It must show the cached home image, and a tap on it must switch to tab 1.
 * Opening it must also delete cached files older than 31 days, except the main ones.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends TalvinorRun {

	@Test
	public void showsCachedHomeImageAndTouchOpensCatalogue() {
		Home home = (Home) showTab(0);
		assertTrue(new File(home.getFilesDir(), "home.jpg").length() > 0);
		ImageView image = (ImageView) home.prevHolder.getChildAt(0);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

		tap(image, 10, 10);
		assertEquals(1, talvinor.getTabHost().getCurrentTab());
	}

	@Test
	public void deletesCachedFilesOlderThan31DaysButTheMainOnes() throws IOException {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		// Milliseconds per day. The L matters below: 32 days is 2,764,800,000 ms, past the int
		// range.
		long day = 24 * 3600 * 1000L;
		String[] names = { "old.jpg", "recent.jpg", "volantone.xml", "stores.xml", "speciale.xml", "home.jpg" };
		for (String name : names) {
			File f = new File(dir, name);
			f.createNewFile();
			// recent.jpg is 30 days old and every other file 32, so only age and name decide what
			// is deleted.
			f.setLastModified(System.currentTimeMillis() - (name.equals("recent.jpg") ? 30 : 32) * day);
		}
		showTab(0);
		assertFalse(new File(dir, "old.jpg").exists());
		// Starts at 1 to skip old.jpg; the four main files must survive despite their age.
		for (int i = 1; i < names.length; i++)
			assertTrue(names[i], new File(dir, names[i]).exists());
	}
}
