/*
 * Downloads and caches the stores file, parses it through XMLHandlerStore, and makes an Order for
 * each store whose promo flag is not "0". The last network location, if there is one, gives each
 * order a distance and chooses the sort: ByDistance when the location is known, ByName when it is
 * not. The adapter shows a copy of that list and the edit box drives its filter. A tap sends the
 * clicked order's flyer value to PdfVolantino.
 */
package talvinor.main.tabView;

import android.app.ListActivity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;

/**
 * Local flyers: the stores that have a flyer, nearest first when the position is known, else by
 * city. Text typed in the box filters them by province; a tap opens the store's flyer.
 */
public class VolantinoLocale extends ListActivity {

	/** The full list; OrderAdapter's filter starts from it. */
	static ArrayList<Order> m_orders = new ArrayList<Order>();
	OrderAdapter m_adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volantino);

		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			/* Do not resolve external entities from the downloaded document. */
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Parsing reads the cached file saved under this same name.
			FileDownloader.fileDownloadAndCache("http://content.example/data/stores.xml", "stores.xml", getApplicationContext());
			InputStream xmlFile = getApplicationContext().openFileInput("stores.xml");
			xr.setContentHandler(new XMLHandlerStore());
			xr.parse(new InputSource(xmlFile));
		} catch (Exception e) {
			System.out.println("XML Parsing Excpetion = " + e);
		}

		Store stores = XMLHandlerStore.sitesList;
		LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
		// Uses only the last known fix and never waits for a new one. When there is none this is
		// null and every distance stays 0.0.
		Location user = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

		// A new list replaces the static one each time the screen is created, so earlier rows are
		// dropped.
		m_orders = new ArrayList<Order>();
		// The lists in stores are read in parallel by index i, and the coordinate list gives the
		// count.
		for (int i = 0; i < stores.getCoordinate().size(); i++) {
			// flag "0": the store has no flyer
			if (stores.getPromoAttiva().get(i).equalsIgnoreCase("0"))
				continue;
			double distanza = 0.0;
			if (user != null) {
				float[] res = new float[1];
				Location.distanceBetween(user.getLatitude(), user.getLongitude(),
						stores.getCoordDistLat().get(i), stores.getCoordDistLon().get(i), res);
				// Converts metres to km with two decimals: 12345 m / 10 = 1234.5, which rounds to
				// 1235, and / 100.0 gives 12.35.
				distanza = Math.round(res[0] / 10) / 100.0;
			}
			m_orders.add(new Order(stores.getLocalita().get(i), stores.getIndirizzo().get(i),
					stores.getProv().get(i), distanza, stores.getVolantino().get(i)));
		}
		if (user != null)
			Collections.sort(m_orders, new ByDistance());
		else
			Collections.sort(m_orders, new ByName());

		// The adapter gets a copy: its filter reads m_orders as the full list and clears its own.
		m_adapter = new OrderAdapter(this, R.layout.row, new ArrayList<Order>(m_orders));
		setListAdapter(m_adapter);

		EditText filterText = (EditText) findViewById(R.id.EditText01);
		filterText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Filters again on every change, always with the full current text.
				m_adapter.getFilter().filter(s);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, PdfVolantino.class);
		// Reads from the adapter, so the position refers to the filtered list on screen.
		intent.putExtra("volantino", m_adapter.getItem(position).getVolantino());
		startActivity(intent);
	}
}
