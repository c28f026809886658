/*
 * Replaces MyLocationOverlay's own drawing of the position with one drawable centred on the
 * current fix. The drawable is loaded once in the constructor and reused on every draw.
 */
package talvinor.main.tabView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;

import talvinor.main.R;

/**
 * Location overlay that draws the user's position itself, centred on the fix, with the
 * ic_maps_indicator_current_position drawable.
 */
public class FixedMyLocationOverlay extends MyLocationOverlay {

	Drawable marker;

	public FixedMyLocationOverlay(Context context, MapView mapView) {
		super(context, mapView);
		marker = context.getResources().getDrawable(R.drawable.ic_maps_indicator_current_position);
	}

	@Override
	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
		// Converts the fix to screen pixels for the current map projection. Passing null makes the
		// projection return a new Point.
		Point p = mapView.getProjection().toPixels(myLocation, null);
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		// Centres the marker on the fix. The right and bottom edges use w - w / 2 so odd sizes
		// keep their full extent: w = 21 gives left p.x - 10 and right p.x + 11.
		marker.setBounds(p.x - w / 2, p.y - h / 2, p.x + w - w / 2, p.y + h - h / 2);
		marker.draw(canvas);
	}
}
