// Stand-in for the Google Maps add-on of Android 2.x: follows the network provider's fixes and
// draws the user's position.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.ArrayList;

public class MyLocationOverlay extends Overlay implements LocationListener {
	private final MapView mapView;
	private final LocationManager locationManager;
	private final ArrayList<Runnable> firstFix = new ArrayList<Runnable>();
	private Location lastFix;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
		locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean enableMyLocation() {
		// Only the network provider and always true, while the real overlay also uses GPS and
		// reports whether any provider was enabled.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
		return true;
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public GeoPoint getMyLocation() {
		if (lastFix == null) return null;
		return new GeoPoint((int) (lastFix.getLatitude() * 1e6), (int) (lastFix.getLongitude() * 1e6));
	}

	/** Runs the runnable at once when there is a fix, else on the first one. */
	public boolean runOnFirstFix(Runnable runnable) {
		if (lastFix != null) {
			runnable.run();
			return true;
		}
		firstFix.add(runnable);
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		lastFix = location;
		// Runs them on the listener's thread; the real overlay gives them their own thread.
		for (Runnable runnable : firstFix)
			runnable.run();
		firstFix.clear();
		mapView.postInvalidate();
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (lastFix != null)
			drawMyLocation(canvas, mapView, lastFix, getMyLocation(), lastFix.getTime());
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		Point p = mapView.getProjection().toPixels(myLocation, null);
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		canvas.drawCircle(p.x, p.y, 8, paint);
	}
}
