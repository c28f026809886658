// Stand-in for the Google Maps add-on of Android 2.x, which no registry serves and which renders
// map tiles: a plain ViewGroup that keeps a centre and a zoom, draws its overlays over a blank
// ground, hands a tap to them (topmost first) and places its children at points of the map.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 1;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setBackgroundColor(Color.rgb(230, 236, 220));
	}

	/** The stand-in draws no zoom controls. */
	public void setBuiltInZoomControls(boolean on) {}

	public MapController getController() { return controller; }

	public List<Overlay> getOverlays() { return overlays; }

	public Projection getProjection() { return new Projection(this); }

	public GeoPoint getMapCenter() { return center; }

	public int getZoomLevel() { return zoom; }

	/**
	 * Draws each overlay only once with shadow false; the add-on also makes a shadow pass first.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : overlays)
			overlay.draw(canvas, this, false);
	}

	/**
	 * Any ACTION_UP is a tap and a drag never pans, unlike the add-on's MapView, which scrolls the
	 * map under a finger.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			GeoPoint p = getProjection().fromPixels((int) event.getX(), (int) event.getY());
			for (int i = overlays.size() - 1; i >= 0; i--)
				if (overlays.get(i).onTap(p, this))
					break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	/** A child stands with its bottom centre on its point (BOTTOM_CENTER). */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			Point p = getProjection().toPixels(((LayoutParams) child.getLayoutParams()).point, null);
			int w = child.getMeasuredWidth();
			// alignment is never read here; the add-on places a child by it.
			child.layout(p.x - w / 2, p.y - child.getMeasuredHeight(), p.x + w - w / 2, p.y);
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = 81;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
