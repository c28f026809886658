/*
 * Parses an XML document through SAX callbacks into a single Store held in a static field.
 * startElement creates the Store when a "stores" element opens and reads coordinates from the
 * attributes of "geo". characters gathers the text of the current element, and endElement hands
 * that text to the Store setter chosen by tag name. A "stores" element must open before any other
 * recognised element, since those branches all dereference sitesList.
 */
package talvinor.main.tabView;

import com.google.android.maps.GeoPoint;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLHandlerStore extends DefaultHandler{
	//=========================================
    //   Variables
	//=========================================
	boolean currentElement = false;
	/**
	 * Text gathered for the element being read. Each start tag resets it to "", so with nested
	 * elements only text after the innermost opening tag counts.
	 */
	String currentValue = null;
	/**
	 * Static, so every handler instance shares one Store, and it stays readable through
	 * getSitesList after parsing ends. It is null until a "stores" element opens, and each later
	 * "stores" element replaces it.
	 */
	public static Store sitesList = null;
	public boolean init = true;
	
	//=========================================
	//   Getter & Setter
	//=========================================
	public static Store getSitesList() {
		return sitesList;
	}
	public static void setSitesList(Store aSitesList) {
		sitesList = aSitesList;
	}

	//=========================================
    //   Business logic
	//=========================================
	@Override
    public void startElement(String uri, String localName,
			    			String qName, Attributes attributes)
            				throws SAXException {
		currentElement = true;
		currentValue = "";
        
		
		// Tag names here are matched case-sensitively, unlike endElement, which ignores case.
		if (localName.equals("stores")) {
			sitesList = new Store();
		} else if (localName.equals("geo")) { 
			// A missing lat or lng attribute makes Double.valueOf throw.
			double aLat = Double.valueOf(attributes.getValue("lat"));
			double aLong = Double.valueOf(attributes.getValue("lng"));
			sitesList.setCoordDistLat(aLat);
			sitesList.setCoordDistLon(aLong);			
			// GeoPoint takes integer microdegrees, so a latitude of 45.4642 becomes 45464200. The
			// int cast truncates toward zero, so -9.1234567 gives -9123456.
			GeoPoint coord = new GeoPoint((int) (aLat*1000000), (int) (aLong*1000000) );
			sitesList.setCoordinate(coord);
		} 
	  }
	
	  @Override
	  public void endElement(String uri, String localName, String qName)
			  		throws SAXException {
	    currentElement = false;
	    /* set value */
	    if (localName.equalsIgnoreCase("localita")) {
			sitesList.setLocalita(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("indirizzo")) {
			sitesList.setIndirizzo(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("indirizzo2")) {
			sitesList.setIndirizzo2(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("cap")) {
			sitesList.setCap(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("prov")) {
			sitesList.setProv(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("stato")) {
			sitesList.setStato(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("tel")) {
			sitesList.setTel(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("fax")) {
			sitesList.setFax(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("email")) {
			sitesList.setEmail(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("sito")) {
			sitesList.setSito(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("img")) {
			sitesList.setImg(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("lu")) {
			sitesList.setLunedi(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("ma")) {
			sitesList.setMartedi(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("me")) {
			sitesList.setMercoledi(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("gi")) {
			sitesList.setGiovedi(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("ve")) {
			sitesList.setVenerdi(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("sa")) {
			sitesList.setSabato(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("do")) {
			sitesList.setDomenica(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("extra")) {
			sitesList.setExtra(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("proprieta")) {
			sitesList.setVolantino(currentValue);
	    	currentValue = "";
	    } else if (localName.equalsIgnoreCase("volantino")) {
			sitesList.setPromoAttiva(currentValue);
	    	currentValue = "";
	    }
	  }
	
	  @Override
	  public void characters(char[] ch, int start, int length) throws SAXException {
	    // Text split across several calls, at an entity or a buffer boundary, is joined. The end
	    // tag clears the flag, so whitespace after it never adds to the value.
	    if (currentElement) {
	      currentValue += new String(ch, start, length);
	    }
	  }
}
