/*
 * Tests the local flyer tab, tab 2 (VolantinoLocale). Given a fix, its list shows the stores that
 * have a flyer, nearest first with a distance in Km; the text box narrows the list, and a tap
 * opens PdfVolantino. Without a fix, the rows come by city with no distance.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import talvinor.main.R;

public class VolantinoLocaleTest extends TalvinorRun {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void withAPositionFlyerStoresComeNearestFirstAndFilterByProvince() throws Exception {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The fix is simulated before the tab opens, so it is already there when the list is first
		// built.
		shadowOf(lm).simulateLocation(BackServicesTest.fix(44.494, 11.343)); // Bologna, which has no flyer
		VolantinoLocale locali = (VolantinoLocale) showTab(2);
		ListAdapter adapter = locali.getListAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, locali.getListView());
		View second = adapter.getView(1, null, locali.getListView());
		assertEquals("Citta: Rimini", text(first, R.id.toptext));
		assertEquals("Indirizzo: Via Flaminia 25 - RN", text(first, R.id.bottomtext));
		// The distance reads as digits, a point, one or two decimals, a space and Km, e.g. 12.5
		// Km.
		assertTrue(text(first, R.id.dist), text(first, R.id.dist).matches("\\d+\\.\\d{1,2} Km"));
		assertEquals("Citta: Milano", text(second, R.id.toptext));
		// Compares the numbers before the space: Rimini must be nearer the fix than Milano.
		assertTrue(Double.parseDouble(text(first, R.id.dist).split(" ")[0]) < Double.parseDouble(text(second, R.id.dist).split(" ")[0]));

		EditText box = (EditText) locali.findViewById(R.id.EditText01);
		// Mixed case mI still keeps Milano, so the match ignores case; the test waits for the list
		// to change instead of checking at once.
		box.setText("mI");
		waitFor(() -> adapter.getCount() == 1);
		assertEquals("Citta: Milano", text(adapter.getView(0, null, locali.getListView()), R.id.toptext));
		box.setText("");
		waitFor(() -> adapter.getCount() == 2);

		shadowOf(locali.getListView()).performItemClick(0);
		Intent intent = nextStartedActivity();
		assertEquals(PdfVolantino.class.getName(), intent.getComponent().getClassName());
		assertEquals("rimini", intent.getStringExtra("volantino"));
	}

	@Test
	public void withoutAPositionStoresComeByCityWithNoDistance() {
		VolantinoLocale locali = (VolantinoLocale) showTab(2);
		ListAdapter adapter = locali.getListAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, locali.getListView());
		assertEquals("Citta: Milano", text(first, R.id.toptext));
		assertEquals("", text(first, R.id.dist));
		assertEquals("Citta: Rimini", text(adapter.getView(1, null, locali.getListView()), R.id.toptext));
	}
}
