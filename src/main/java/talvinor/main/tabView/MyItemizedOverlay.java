/*
 * Map overlay that draws a marker for each OverlayItem and, when a marker's balloon is tapped,
 * opens StoreDetail with that store's data. Markers live in m_overlays and reach the base class
 * through createItem and size. The PinDetail list in stores supplies the details by the same
 * index, and userCoord adds the user's position. setStores and setUserCoord must therefore be
 * called, with stores in the same order as the added markers, before a balloon can be tapped.
 */
package talvinor.main.tabView;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

public class MyItemizedOverlay extends BalloonItemizedOverlay<OverlayItem> {
	
	private ArrayList<OverlayItem> m_overlays = new ArrayList<OverlayItem>();
	ArrayList<PinDetail> stores;
	GeoPoint userCoord;
	private Context c;
	
	public MyItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		  // boundCenterBottom anchors the marker image's bottom center on its point, as for a pin.
		  super(boundCenterBottom(defaultMarker), mapView);
		  c = mapView.getContext();
	}
	
	public void addOverlay(OverlayItem overlay) {
	    m_overlays.add(overlay);
	    // populate() makes the base class re-read the items through size() and createItem(), so
	    // the new marker is drawn.
	    populate();
	}
	   
	public ArrayList<OverlayItem> getOverlay() {
		// Returns the live list; adding to it directly skips populate().
		return this.m_overlays;
	}
	
	public void setStores( ArrayList<PinDetail> sto) {
		this.stores = sto;
	}
	
	public void setUserCoord(GeoPoint usrCoord) {
		this.userCoord=usrCoord;
	}
	
	public ArrayList<PinDetail> getStores() {
		return this. stores;
	}

	
    
	@Override
	protected OverlayItem createItem(int i) {
		return m_overlays.get(i);
	}

	@Override
	public int size() {
		return m_overlays.size();
	}
	


	@Override
    protected boolean onBalloonTap(int index) {
		
			
			Intent myIntent=new Intent(c,StoreDetail.class);
			// index is the tapped marker's position in m_overlays and is used directly on stores;
			// tapping the third marker sends the third PinDetail's fields.
			myIntent.putExtra("localita", stores.get(index).getLocalita());
			myIntent.putExtra("indirizzo",  stores.get(index).getIndirizzo());
			myIntent.putExtra("indirizzo2", stores.get(index).getIndirizzo2());
			myIntent.putExtra("cap", stores.get(index).getCap());
			myIntent.putExtra("prov", stores.get(index).getProv());
			myIntent.putExtra("stato", stores.get(index).getStato());
			myIntent.putExtra("tel", stores.get(index).getTel());
			myIntent.putExtra("fax", stores.get(index).getFax());
			myIntent.putExtra("email", stores.get(index).getEmail());
			myIntent.putExtra("sito", stores.get(index).getSito());
			myIntent.putExtra("img", stores.get(index).getImg());
			myIntent.putExtra("lunedi", stores.get(index).getLunedi());
			myIntent.putExtra("martedi", stores.get(index).getMartedi());
			myIntent.putExtra("mercoledi", stores.get(index).getMercoledi());
			myIntent.putExtra("giovedi", stores.get(index).getGiovedi());
			myIntent.putExtra("venerdi", stores.get(index).getVenerdi());
			myIntent.putExtra("sabato", stores.get(index).getSabato());
			myIntent.putExtra("domenica", stores.get(index).getDomenica());
			myIntent.putExtra("extra", stores.get(index).getExtra());
			myIntent.putExtra("volantino", stores.get(index).getVolantino());
			myIntent.putExtra("promozione", stores.get(index).getPromo());
			myIntent.putExtra("storeLat", stores.get(index).getStoreLat());
			myIntent.putExtra("storeLon", stores.get(index).getStoreLon());
			// User coordinates travel as integer microdegrees, so 45.4642 degrees is sent as
			// 45464200.
			myIntent.putExtra("userLon", this.userCoord.getLongitudeE6());
			myIntent.putExtra("userLat", this.userCoord.getLatitudeE6());
			c.startActivity(myIntent);
		
       // Returning true marks the tap as handled.
       return true;
    }

}
