/*
 * Feeds fixed XML strings to the two handlers through the JDK's SAX parser, without Robolectric,
 * and reads each result from the handler's static sitesList. XMLHandler builds a ProductList of
 * catalogue fields and per-prod lists, and XMLHandlerStore builds a Store with per-store lists.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;

import com.google.android.maps.GeoPoint;

import java.io.StringReader;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class XmlHandlersTest {

	static void parse(String xml, DefaultHandler handler) throws Exception {
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}

	@Test
	public void catalogueFieldsBeforeFirstProductThenProductFieldsAndEmptyElementsStoreEmpty() throws Exception {
		// titolo appears both before the first prod and inside each prod; only the catalogue-level
		// one becomes the app title.
		parse("<talvinor><titolo>App</titolo><baseUrl>http://b/</baseUrl><videoUrl>http://v/</videoUrl><promo>Promo</promo>"
				+ "<prod><titolo>P1</titolo><descr>D1</descr><categ>1</categ><urlImg>i1?w=1&amp;h=2</urlImg><urlThumb>t1</urlThumb><urlVideo></urlVideo><scheda>s1</scheda></prod>"
				+ "<prod><titolo>P2</titolo><descr>D2</descr><categ>tv</categ><urlImg>i2</urlImg><urlThumb>t2</urlThumb><urlVideo>v2</urlVideo><scheda>s2</scheda></prod>"
				+ "</talvinor>", new XMLHandler());
		ProductList list = XMLHandler.sitesList;
		assertEquals("App", list.get_titolo_app());
		assertEquals("http://b/", list.get_base_url());
		assertEquals("http://v/", list.get_video_url());
		assertEquals("Promo", list.getTestoPromo());
		assertEquals(Arrays.asList("P1", "P2"), list.getTitolo());
		assertEquals(Arrays.asList("1", "tv"), list.getCategoria());
		// The &amp; comes back as &, which SAX may deliver in several characters() calls; the
		// empty urlVideo gives an empty string, which keeps the lists index-aligned.
		assertEquals(Arrays.asList("i1?w=1&h=2", "i2"), list.getUrlimg());
		assertEquals(Arrays.asList("", "v2"), list.getUrlvideo());
		assertEquals(Arrays.asList("s1", "s2"), list.getScheda());
	}

	@Test
	public void storeGeoGoesToPointsAndDistanceListsAndFlyerFieldsToTheirLists() throws Exception {
		parse("<stores><store><geo lat=\"45.5\" lng=\"-9.25\"/><localita>Forl&#236;</localita><proprieta>flyer-a</proprieta><volantino>0</volantino></store>"
				+ "<store><geo lat=\"44.0\" lng=\"12.0\"/><localita>B</localita><proprieta>flyer-b</proprieta><volantino>1</volantino></store></stores>",
				new XMLHandlerStore());
		Store stores = XMLHandlerStore.sitesList;
		// Degrees become microdegrees (45.5 → 45500000, -9.25 → -9250000), while the same values
		// stay as doubles for distances.
		assertEquals(Arrays.asList(new GeoPoint(45500000, -9250000), new GeoPoint(44000000, 12000000)), stores.getCoordinate());
		assertEquals(Arrays.asList(45.5, 44.0), stores.getCoordDistLat());
		assertEquals(Arrays.asList(-9.25, 12.0), stores.getCoordDistLon());
		assertEquals(Arrays.asList("Forl\u00ec", "B"), stores.getLocalita());
		assertEquals(Arrays.asList("flyer-a", "flyer-b"), stores.getVolantino());
		// The proprieta text goes to getVolantino and the volantino flag goes to getPromoAttiva.
		assertEquals(Arrays.asList("0", "1"), stores.getPromoAttiva());
	}
}
