/*
 * Map screen that shows stores from a downloaded, cached XML feed. It first centres on a fixed
 * point at zoom 7, then parses the feed with XMLHandlerStore and takes the result from its static
 * sitesList. Each store record is copied into a PinDetail and an OverlayItem, which go to one of
 * two overlays depending on the promotion flag. A location overlay is added, and on its first fix
 * both overlays receive the user's position and the map zooms to it. Location updates are turned
 * on in onResume and off in onPause.
 */
package talvinor.main.tabView;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;

public class StoreLocator extends MapActivity
{
    MapView mapView;
    Drawable drawable;
    Drawable drawableOn;
    Drawable drawableUsr;
    MyItemizedOverlay itemizedOverlayOff;
    MyItemizedOverlay itemizedOverlayOn;
    MapController mapController;
    List<Overlay> mapOverlays;
    Store stores;
    MyLocationOverlay myLocationOverlay;
    
    LinearLayout linearLayout;
    
    ArrayList <PinDetail> storesOn = new ArrayList<PinDetail>();
    ArrayList <PinDetail> storesOff = new ArrayList<PinDetail>();

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        setContentView(R.layout.store);
        
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        
        // These values are micro-degrees: 41893056 is 41.893056° latitude and 12482778 is
        // 12.482778° longitude. The point is the start centre and also the overlays' user
        // coordinate until a fix arrives.
        int lat = 41893056;
        int lng = 12482778;
        GeoPoint p = new GeoPoint(lat, lng);
       
        mapController.animateTo(p);
        mapController.setZoom(7);
        
        
        try 
        {
        /* Get a SAXParser from the SAXPArserFactory. */ 
        	SAXParserFactory spf = SAXParserFactory.newInstance(); 
        	SAXParser sp = spf.newSAXParser(); 
        	 
        	/* Get the XMLReader of the SAXParser we created. */ 
        	XMLReader xr = sp.getXMLReader(); 
        	/* Do not resolve external entities from the downloaded document. */
        	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	/* Create a new ContentHandler and apply it to the XML-Reader*/ 
        	String url="http://content.example/data/stores.xml";
        	String filename = "stores.xml";
        	
        	FileDownloader.fileDownloadAndCache(url, filename,getApplicationContext());
        	InputStream xmlFile = getApplicationContext().openFileInput( filename );
        	
        	XMLHandlerStore myXMLHandler = new XMLHandlerStore(); 
            xr.setContentHandler(myXMLHandler); 
            
        	/* Parse the cached xml file. */ 
        	xr.parse(new InputSource(xmlFile) );
        }
        catch (Exception e)
        { 
        	System.out.println("XML Parsing Excpetion = " + e); 
        	} 
          
        // This runs even after a parse error. If sitesList is null, getCoordinate below throws a
        // NullPointerException and onCreate fails.
        stores = XMLHandlerStore.sitesList;    
    	mapOverlays = mapView.getOverlays();
        drawable = this.getResources().getDrawable(R.drawable.poioff);
        drawableOn = this.getResources().getDrawable(R.drawable.poion);

        itemizedOverlayOff = new MyItemizedOverlay(drawable, mapView);
        itemizedOverlayOn = new MyItemizedOverlay(drawableOn, mapView);
 
        int i = 0;
        // The array is sized by the number of coordinates. Every other list is read with the same
        // index i, so each must have at least that many entries, or get(i) throws
        // IndexOutOfBoundsException.
        OverlayItem[] mapItems = new OverlayItem[stores.getCoordinate().size()];
        for(GeoPoint coord : stores.getCoordinate())
    	{
        	PinDetail pin = new PinDetail();
        	pin.setLocalita(stores.getLocalita().get(i));
        	pin.setIndirizzo(stores.getIndirizzo().get(i));
        	pin.setIndirizzo2(stores.getIndirizzo2().get(i));
        	pin.setCap(stores.getCap().get(i));
        	pin.setProv(stores.getProv().get(i));
        	pin.setStato(stores.getStato().get(i));
        	pin.setTel(stores.getTel().get(i));
        	pin.setFax(stores.getFax().get(i));
        	pin.setEmail(stores.getEmail().get(i));
        	pin.setSito(stores.getSito().get(i));
        	pin.setImg(stores.getImg().get(i));
        	pin.setLunedi(stores.getLunedi().get(i));
        	pin.setMartedi(stores.getMartedi().get(i));
        	pin.setMercoledi(stores.getMercoledi().get(i));
        	pin.setGiovedi(stores.getGiovedi().get(i));
        	pin.setVenerdi(stores.getVenerdi().get(i));
        	pin.setSabato(stores.getSabato().get(i));
        	pin.setDomenica(stores.getDomenica().get(i));
        	pin.setExtra(stores.getExtra().get(i));
        	pin.setVolantino(stores.getVolantino().get(i));
        	pin.setPromo(stores.getPromoAttiva().get(i));
        	pin.setStoreLat(stores.getCoordinate().get(i).getLatitudeE6());
        	pin.setStoreLon(stores.getCoordinate().get(i).getLongitudeE6());
        	mapItems[i] = new OverlayItem(coord, stores.getLocalita().get(i), stores.getIndirizzo().get(i));
        	// A value of "0", ignoring case, sends the store to the off overlay with its pin; any
        	// other value sends it to the on overlay.
        	if(stores.getPromoAttiva().get(i).equalsIgnoreCase("0"))
        	{
        		storesOff.add(pin);
        		itemizedOverlayOff.addOverlay(mapItems[i]);
        	}
        	else
        	{
        		storesOn.add(pin);
        		itemizedOverlayOn.addOverlay(mapItems[i]);
        	}
    		i += 1;	
    	}
        
        // The off overlay is always added, even when it is empty, while the on overlay is added
        // only if it has stores.
        itemizedOverlayOff.setStores(storesOff);
        mapOverlays.add(itemizedOverlayOff);
        
        if(!storesOn.isEmpty())
	    {
	    	itemizedOverlayOn.setStores(storesOn);
	    	mapOverlays.add(itemizedOverlayOn);
	    	
	    }
        
        myLocationOverlay = new FixedMyLocationOverlay(this, mapView);
        mapView.getOverlays().add(myLocationOverlay);
        mapView.postInvalidate();
        
        // Until a fix arrives, both overlays use the fixed start point as the user's position.
        itemizedOverlayOff.setUserCoord(p);
        itemizedOverlayOn.setUserCoord(p);
        myLocationOverlay.runOnFirstFix(gotoLocation());
    }
    
    /**
     * Builds the task that runs on the first fix. It passes the current location to both overlays
     * and then centres the map on it.
     */
    Runnable gotoLocation() {
        return new Runnable() {
          @Override
          public void run() {
            // our location
        	itemizedOverlayOff.setUserCoord(myLocationOverlay.getMyLocation());
        	itemizedOverlayOn.setUserCoord(myLocationOverlay.getMyLocation());
            
            zoomToMyLocation();
          }
        };
      
    }
    
    /**
     * A known location centres the map at zoom 12. Without a fix, getMyLocation returns null and a
     * toast is shown instead.
     */
    private void zoomToMyLocation() {
        GeoPoint myLocationGeoPoint = myLocationOverlay.getMyLocation();
        if(myLocationGeoPoint != null) {
            mapView.getController().animateTo(myLocationGeoPoint);
            mapView.getController().setZoom(12);
        } else {
            Toast.makeText(this, "Cannot determine location", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Turns on location updates whenever the screen returns to the foreground. If no fix
        // exists yet, the following zoomToMyLocation shows the toast.
        myLocationOverlay.enableMyLocation();
        zoomToMyLocation();

    }
    @Override 
    protected void onPause() {
        super.onPause();
        // Turns off location updates while the screen is not in the foreground; onResume turns
        // them on again.
        myLocationOverlay.disableMyLocation();
    }
    
    @Override
    protected boolean isRouteDisplayed() 
    {
      // MapActivity requires this method. It returns false because this screen draws no route.
      return false;
    }
}
