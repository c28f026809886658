/*
 * Tests the catalogue tab, tab 1 (Volantone). categories holds one CtaImage label per category,
 * and mainContent holds one thumbnail per product. realViewSwitcher holds one page per product: a
 * text block, then a frame with the image and zoom buttons. The tests check that a category tap
 * rebuilds pages and thumbnails, and that thumbnail taps and swipes keep the pager and the
 * highlight in step. They also cover page taps, zoom, each button's target and an empty catalogue.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import talvinor.main.R;

public class VolantoneTest extends TalvinorRun {

	/** Page i's text block: title, description, buttons. */
	static LinearLayout accessory(Volantone v, int page) {
		// Relies on child 0 of each page being the text block; a change to the page layout breaks
		// every helper built on this.
		return (LinearLayout) ((ViewGroup) v.realViewSwitcher.getChildAt(page)).getChildAt(0);
	}

	static String title(Volantone v, int page) {
		return ((TextView) accessory(v, page).getChildAt(0)).getText().toString();
	}

	@Test
	public void showsCategoriesPagesAndThumbnailsAndRebuildsOnCategoryTap() {
		Volantone v = (Volantone) showTab(1);
		assertEquals("Sconti fino al 30%", ((Button) v.findViewById(R.id.promozione)).getText().toString());
		assertEquals(3, v.categories.getChildCount());
		String[] categories = { "1", "3", "tv" };
		for (int i = 0; i < 3; i++)
			assertEquals(categories[i], ((CtaImage) v.categories.getChildAt(i)).getCategory());
		assertEquals(R.drawable.label_3, shadowOf(((ImageView) v.categories.getChildAt(1)).getDrawable()).getCreatedFromResId());

		assertEquals(2, v.realViewSwitcher.getChildCount());
		assertEquals(2, v.mainContent.getChildCount());
		assertEquals("Lavatrice Aurora 7 kg", title(v, 0));
		assertEquals("Combinato No Frost, 300 litri, solo 499 euro", ((TextView) accessory(v, 1).getChildAt(1)).getText().toString());

		// Tapping the tv label keeps only that category's products, so the pager and the thumbnail
		// strip each drop to one child.
		tap(v.categories.getChildAt(2), 1, 1);
		assertEquals(1, v.realViewSwitcher.getChildCount());
		assertEquals(1, v.mainContent.getChildCount());
		assertEquals("TV LED Orizzonte 32", title(v, 0));
	}

	@Test
	public void thumbnailTapMovesPagerAndSwipeMovesHighlight() {
		Volantone v = (Volantone) showTab(1);
		int width = v.realViewSwitcher.getWidth();
		assertTrue(width > 0);
		View thumb1 = v.mainContent.getChildAt(1);
		tap(thumb1, 1, 1);
		// Page 1 begins one pager width to the right, so scrollX equals width.
		assertEquals(width, v.realViewSwitcher.getScrollX());
		assertSame(thumb1, v.selectedImg);

		// A right swipe goes back to page 0 and selectedImg follows to thumbnail 0; the left swipe
		// returns to page 1 and thumbnail 1.
		swipe(v.realViewSwitcher, 20, width - 20);
		assertSame(v.mainContent.getChildAt(0), v.selectedImg);
		swipe(v.realViewSwitcher, width - 20, 20);
		assertSame(thumb1, v.selectedImg);
	}

	static void swipe(View view, float fromX, float toX) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		// Two moves at rising event times give the pager a drag with a direction and a speed, not
		// a tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX, 50, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	@Test
	public void pageTapTogglesStripsAndZoomButtonsZoomAndRestore() {
		Volantone v = (Volantone) showTab(1);
		// Child 1 of a page is a frame holding the product image and then the zoom buttons.
		FrameLayout frame = (FrameLayout) ((ViewGroup) v.realViewSwitcher.getChildAt(0)).getChildAt(1);
		ImageView image = (ImageView) frame.getChildAt(0);
		tap(image, 1, 1);
		assertEquals(View.INVISIBLE, v.thumbScroll.getVisibility());
		assertEquals(View.INVISIBLE, v.catScroll.getVisibility());
		tap(image, 1, 1);
		assertEquals(View.VISIBLE, v.thumbScroll.getVisibility());
		assertEquals(View.VISIBLE, v.catScroll.getVisibility());

		ViewGroup zoomButtons = (ViewGroup) frame.getChildAt(1);
		int height = image.getLayoutParams().height;
		// Copied so that the checks below compare with the matrix as it was, since getImageMatrix
		// hands back the view's own matrix.
		Matrix shown = new Matrix(image.getImageMatrix());
		// Zoom in changes the matrix and the height and shows the restore button; restore brings
		// both back exactly and shows zoom in again.
		zoomButtons.getChildAt(0).performClick();
		assertNotEquals(shown, image.getImageMatrix());
		assertNotEquals(height, image.getLayoutParams().height);
		assertEquals(View.VISIBLE, zoomButtons.getChildAt(1).getVisibility());
		zoomButtons.getChildAt(1).performClick();
		assertEquals(shown, image.getImageMatrix());
		assertEquals(height, image.getLayoutParams().height);
		assertEquals(View.VISIBLE, zoomButtons.getChildAt(0).getVisibility());
	}

	@Test
	public void productButtonsOpenSheetVideoStoreTabPromoAndFinancing() {
		Volantone v = (Volantone) showTab(1);
		ViewGroup buttons = (ViewGroup) accessory(v, 0).getChildAt(2);
		assertEquals(3, buttons.getChildCount()); // video, sheet, store finder
		assertEquals(2, ((ViewGroup) accessory(v, 1).getChildAt(2)).getChildCount());

		buttons.getChildAt(1).performClick();
		// Descpription is built from the sheet intent, and its WebView shows the product's sheet
		// page.
		Activity sheet = Robolectric.buildActivity(Descpription.class, nextStartedActivity()).setup().get();
		assertEquals("http://catalog.example/data/schede/lavatrice-aurora.html", shadowOf(webView(sheet)).getLastLoadedUrl());

		// XMLHandler.sitesList is static, so pressing video after Speciali's parse checks that the
		// catalogue's video URL is still there.
		showTab(3); // Speciali parses speciale.xml, which has no videoUrl, with the same handler
		buttons.getChildAt(0).performClick();
		VideoViewControl video = Robolectric.buildActivity(VideoViewControl.class, nextStartedActivity()).setup().get();
		assertEquals("http://catalog.example/data/video/spot1.mp4",
				shadowOf((VideoView) video.findViewById(R.id.VideoView)).getVideoURIString());

		v.findViewById(R.id.promozione).performClick();
		assertEquals("http://catalog.example/data/popup/CondizioniPromo.html", loadedPage(CondizioniPromo.class));
		v.findViewById(R.id.finanziamento).performClick();
		assertEquals("http://catalog.example/data/popup/Finanziamenti.html", loadedPage(Finanziamenti.class));

		buttons.getChildAt(2).performClick();
		assertEquals(4, talvinor.getTabHost().getCurrentTab());
	}

	static WebView webView(Activity activity) {
		// Takes child 0 of the content frame, so it fits activities whose content view is a bare
		// WebView.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String loadedPage(Class<? extends Activity> screen) {
		// Pops the next started intent, checks that it targets the given screen, builds that
		// screen from it and returns its WebView's last URL.
		Intent intent = nextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return shadowOf(webView(Robolectric.buildActivity(screen, intent).setup().get())).getLastLoadedUrl();
	}

	@Test
	public void emptyCatalogueShowsTheNationalImage() throws Exception {
		File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "volantone.xml");
		// Writes a catalogue with no prod element, then sets its modified time to the server
		// file's time rounded down to whole seconds (12345 ms becomes 12000), the precision at
		// which the two times must agree.
		FileDownloaderTest.write(cached, "<talvinor><titolo>Vuoto</titolo><promo>-</promo></talvinor>");
		// as the server's copy, so that it is not downloaded again
		cached.setLastModified(new File("stubs/content/data/talvinor.xml.old").lastModified() / 1000 * 1000);

		Volantone v = (Volantone) showTab(1);
		ImageView empty = (ImageView) ((ViewGroup) v.findViewById(android.R.id.content)).getChildAt(0);
		// The image loads in the background, so the test waits for its file and for the loading
		// placeholder to be replaced.
		waitFor(() -> new File(v.getFilesDir(), "nonazionale_P.jpg").exists()
				&& shadowOf(empty.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		assertTrue(empty.getDrawable() != null);
	}
}
