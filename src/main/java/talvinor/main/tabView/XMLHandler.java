package talvinor.main.tabView;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that fills the static sitesList, which Volantone reads after parsing. Before the
 * first <prod>, fields go to catalog-wide setters; after it, they go to per-product lists.
 */
public class XMLHandler extends DefaultHandler {


	/**
	 * A <talvinor> start replaces this list. Volantone indexes the per-product lists by one position,
	 * so each prod needs every field to keep them aligned.
	 */
	public static ProductList sitesList = null;
	boolean currentElement = false;
	String currentValue = null;
	public boolean init=true;

	public static ProductList getSitesList() {
		return sitesList;
	}

	public static void setSitesList(ProductList sitesList) {
		XMLHandler.sitesList = sitesList;
	}

	/**
	 * Called when tag starts ( ex:- <name>AndroidPeople</name>
	 * -- <name> )
	 */
	@Override
	public void startElement(String uri, String localName,
			String qName, Attributes attributes) throws SAXException {

		currentElement = true;			
		currentValue = "";
		if (localName.equals("talvinor")) {
			/** Start */
			sitesList = new ProductList();
		} else if (localName.equals("prod")) {

		// Never reset, so every field after the first product counts as a product field.
		init=false;


		}
	}

	/**
	 * Called when tag closing ( ex:- <name>AndroidPeople</name>
	 * -- </name> )
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		currentElement = false;

		// "titolo" is the app title before the first prod and a product title after it.
		if(init)
		{
			/** set value */

			if (localName.equalsIgnoreCase("titolo")) 
			{
				sitesList.set_titolo_app(currentValue);
				currentValue="";
			}
			else if (localName.equalsIgnoreCase("baseUrl"))
			{
				sitesList.set_base_url(currentValue);
				currentValue="";
			}
			else if (localName.equalsIgnoreCase("videoUrl"))
			{
				sitesList.set_video_url(currentValue);
				currentValue="";
			}
			else if (localName.equalsIgnoreCase("data"))
			{
				sitesList.set_data(currentValue);
				currentValue="";
			}
			else if (localName.equalsIgnoreCase("promo"))
			{
				sitesList.setTestoPromo(currentValue);
				currentValue="";
			}


		}
		else {
			/** set value */

			if (localName.equalsIgnoreCase("titolo")) 
			{
				sitesList.setTitolo(currentValue);
				currentValue="";
			}


			else if (localName.equalsIgnoreCase("descr")) 
			{
				sitesList.setDescrizione(currentValue);
				currentValue="";
			}

			else if (localName.equalsIgnoreCase("categ")) 
			{
				sitesList.setCategoria(currentValue);
				currentValue="";
			}

			else if (localName.equalsIgnoreCase("urlImg")) 
			{
				sitesList.setUrlimg(currentValue);
				currentValue="";
			}

			else if (localName.equalsIgnoreCase("urlThumb"))
			{
				sitesList.setUrlthumb(currentValue);
				currentValue="";
			}
			else if (localName.equalsIgnoreCase("urlVideo"))
			{
				sitesList.setUrlvideo(currentValue);
				currentValue="";
			}
			else if (localName.equals("scheda"))
			{
				// Unlike the others, this tag name is matched case-sensitively.
				sitesList.setScheda(currentValue);
				currentValue="";
			}

		}

	}

	/**
	 * Called to get tag characters ( ex:- <name>AndroidPeople</name>
	 * -- to get AndroidPeople Character )
	 */
	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		// The parser may deliver an element's text in several chunks, split at an entity such as
		// &amp;, so they are joined. An element with no text stores the empty string.
		if (currentElement) {

			currentValue += new String(ch, start, length);

		} 
	}


}
