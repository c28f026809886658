/*
 * Checks the Speciali tab, tab 3: there is one pager page per special, and each page's image is
 * replaced by its downloaded picture. A tap on the image opens SpecialeView with that special's
 * html name, and its WebView client lets pages load in place but sends video links to an outside
 * player.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;

import talvinor.main.R;

public class SpecialiTest extends TalvinorRun {

	@Test
	public void onePagePerSpecialAndTapOpensItsPageWithVideosHandedOn() throws Exception {
		Speciali speciali = (Speciali) showTab(3);
		assertEquals(2, speciali.realViewSwitcher.getChildCount());
		ImageView image = (ImageView) ((ViewGroup) speciali.realViewSwitcher.getChildAt(1)).getChildAt(1);
		// The picture is fetched in the background, so the test idles until its file exists and
		// the drawable is no longer the loading placeholder.
		waitFor(() -> new File(speciali.getFilesDir(), "spec2.jpg").exists()
				&& shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap() != null);

		image.performClick();
		Intent intent = nextStartedActivity();
		assertEquals("spec2.html", intent.getStringExtra("html"));
		SpecialeView view = Robolectric.buildActivity(SpecialeView.class, intent).setup().get();
		WebView web = VolantoneTest.webView(view);
		assertEquals("http://shop.example/data/speciale05/images/spec2.html", shadowOf(web).getLastLoadedUrl());

		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://shop.example/data/x.html"));
		assertNull(nextStartedActivity());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://catalog.example/data/video/spot1.3gp"));
		Intent player = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, player.getAction());
		assertEquals("video/*", player.getType());
	}
}
