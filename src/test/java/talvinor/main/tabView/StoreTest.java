/*
 * Exercises the store locator tab, tab 4, and the StoreDetail screen that its balloons open.
 * tapPin opens the tab, feeds a network fix through the shadow LocationManager, taps a pin and
 * returns the balloon. openDetail clicks that balloon and builds StoreDetail from the recorded
 * intent. The tests check the pins, the centring and zoom on the fix, the detail's texts, hours,
 * photos and buttons, and a store without a flyer.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talvinor.main.R;

public class StoreTest extends TalvinorRun {

	StoreLocator locator;

	/** Opens the Store tab, gives it a network fix near Bologna, taps the pin of the store. */
	View tapPin(boolean on, int index) {
		locator = (StoreLocator) showTab(4);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(BackServicesTest.fix(44.5, 11.3));
		idle();
		MapView map = locator.mapView;
		// on and off pick one of the locator's two store overlays, and index counts within that
		// overlay; the detail of the off store hides its flyer button, as the last test checks.
		MyItemizedOverlay overlay = on ? locator.itemizedOverlayOn : locator.itemizedOverlayOff;
		Point pin = map.getProjection().toPixels(overlay.getItem(index).getPoint(), null);
		// The tap lands 3 px above the pin's point, because a marker bound by boundCenterBottom
		// lies wholly above its point and the overlay's onTap only hits inside the marker's
		// bounds.
		tap(map, pin.x, pin.y - 3);
		return map.getChildAt(map.getChildCount() - 1);
	}

	/** The StoreDetail that a tap on the store's balloon opens. */
	StoreDetail openDetail(boolean on, int index) {
		tapPin(on, index).findViewById(R.id.balloon_inner_layout).performClick();
		return Robolectric.buildActivity(StoreDetail.class, nextStartedActivity()).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void mapShowsPinsPositionAndBalloonThatOpensStoreDetail() {
		StoreLocator locator = (StoreLocator) showTab(4);
		// No fix has been simulated when the tab first opens, so the latest toast reports the
		// missing location.
		assertEquals("Cannot determine location", ShadowToast.getTextOfLatestToast());
		assertEquals(1, locator.itemizedOverlayOff.size());
		assertEquals("Bologna", locator.itemizedOverlayOff.getItem(0).getTitle());
		assertEquals(2, locator.itemizedOverlayOn.size());
		assertEquals(3, locator.mapView.getOverlays().size());

		View balloon = tapPin(true, 0);
		// The fix 44.5, 11.3 in microdegrees is 44.5 × 1e6 = 44500000 and 11300000; the map
		// centres on it at zoom 12.
		assertEquals(new GeoPoint(44500000, 11300000), locator.mapView.getMapCenter());
		assertEquals(12, locator.mapView.getZoomLevel());
		// Drawing into a 400×400 bitmap runs every overlay's draw, after which the location marker
		// is expected to be centred on the fix's pixel x.
		locator.mapView.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
		Point me = locator.mapView.getProjection().toPixels(locator.mapView.getMapCenter(), null);
		assertEquals(me.x, ((FixedMyLocationOverlay) locator.myLocationOverlay).marker.getBounds().centerX());

		assertEquals(View.VISIBLE, balloon.getVisibility());
		assertEquals("Milano", ((TextView) balloon.findViewById(R.id.balloon_item_title)).getText().toString());
		assertEquals("Via Roma 1", ((TextView) balloon.findViewById(R.id.balloon_item_snippet)).getText().toString());
		balloon.findViewById(R.id.balloon_inner_layout).performClick();
		Intent detail = nextStartedActivity();
		assertEquals(StoreDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Milano", detail.getStringExtra("localita"));
		assertEquals(44500000, detail.getIntExtra("userLat", 0));

		balloon.findViewById(R.id.close_img_button).performClick();
		assertEquals(View.GONE, balloon.getVisibility());
	}

	@Test
	public void storeDetailShowsStoreHoursPhotosAndButtons() throws Exception {
		StoreDetail milano = openDetail(true, 0);
		assertEquals("Milano", text(milano, R.id.testoStore));
		assertEquals("Via Roma 1", text(milano, R.id.indirizzo));
		assertEquals("20121-Milano-MI", text(milano, R.id.cap_citta));
		assertEquals("Tel: 02 8765 4321", text(milano, R.id.tel));
		assertEquals("Fax: 02 8765 4322", text(milano, R.id.fax));
		assertEquals("Email: milano@example.com", text(milano, R.id.email));
		assertEquals("Sito internet: www.example.com", text(milano, R.id.sito));
		assertEquals("Parcheggio gratuito per i clienti", text(milano, R.id.extra));
		// Three days of the table, four cells each in the order of the id suffixes m_a, m_c, p_a,
		// p_c; an empty string is a blank cell, as in the middle of the second row.
		String[][] hours = { { "09:00", "12:30", "15:30", "19:30" }, { "09:00", "", "", "20:00" }, { "Chiuso", "", "15:30", "19:30" } };
		int[][] cells = { { R.id.mer_m_a, R.id.mer_m_c, R.id.mer_p_a, R.id.mer_p_c }, { R.id.sa_m_a, R.id.sa_m_c, R.id.sa_p_a, R.id.sa_p_c },
				{ R.id.do_m_a, R.id.do_m_c, R.id.do_p_a, R.id.do_p_c } };
		for (int d = 0; d < 3; d++)
			for (int c = 0; c < 4; c++)
				assertEquals(hours[d][c], text(milano, cells[d][c]));

		ViewGroup photos = (ViewGroup) milano.findViewById(R.id.imgscroll);
		assertEquals(4, photos.getChildCount());
		// Photos download in the background, so the test idles until the file for the fourth
		// photo, named after the store, is written.
		waitFor(() -> new File(milano.getFilesDir(), "Milano4").exists());

		milano.findViewById(R.id.button1).performClick();
		String route = nextStartedActivity().getDataString();
		// The route starts at the simulated fix; only the leading decimals of the destination are
		// fixed, so the exact digits of the store's coordinates don't matter.
		assertTrue(route, route.matches("http://maps.google.com/maps\\?f=q&hl=it&saddr=44.5,11.3&daddr=45.46\\d*,9.1[89]\\d*&.*"));

		milano.findViewById(R.id.buttonPdf).performClick();
		// PdfVolantino, once built, hands the flyer on as an ACTION_VIEW of application/pdf and
		// finishes itself.
		PdfVolantino pdf = Robolectric.buildActivity(PdfVolantino.class, nextStartedActivity()).setup().get();
		Intent view = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://catalog.example/data/volantini/milano.pdf", view.getDataString());
		assertEquals("application/pdf", view.getType());
		assertTrue(pdf.isFinishing());

		milano.findViewById(R.id.Button02).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(milano).getResultCode());
		assertTrue(milano.isFinishing());
	}

	@Test
	public void storeDetailHidesFlyerForFlagZeroAndShowsClosedAfternoon() {
		StoreDetail bologna = openDetail(false, 0);
		// INVISIBLE rather than GONE, so the button still takes up its space in the layout.
		assertEquals(View.INVISIBLE, bologna.findViewById(R.id.buttonPdf).getVisibility());
		assertEquals(0, ((ViewGroup) bologna.findViewById(R.id.imgscroll)).getChildCount());
		// Sunday closed all day, then the rest of the screen
		assertEquals("Chiuso", text(bologna, R.id.do_p_a));
		assertEquals("Consegna a domicilio gratuita", text(bologna, R.id.extra));

		// Cleared so that showTab builds a fresh Talvinor and openDetail starts on a new map, not
		// on the one already showing Bologna's balloon.
		talvinor = null;
		StoreDetail rimini = openDetail(true, 1);
		assertEquals("09:00", text(rimini, R.id.lun_m_a));
		assertEquals("12:30", text(rimini, R.id.lun_m_c));
		assertEquals("Chiuso", text(rimini, R.id.lun_p_a));
		assertEquals("", text(rimini, R.id.lun_p_c));
	}
}
