/*
 * Shows one shared balloon view on the map for whichever overlay item was tapped last. onTap
 * records the index, builds the balloon on first use and reuses it later, fills in the title and
 * snippet, and adds it to the MapView again, anchored at the item's point. The click listeners
 * read currentIndex only when clicked, so the balloon always reports the latest tap. Subclasses
 * react by overriding onBalloonTap.
 */
package talvinor.main.tabView;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import talvinor.main.R;

/**
 * Item overlay that shows a balloon with the tapped item's title and snippet over the map. A tap on
 * the balloon calls onBalloonTap with the item's index; the close button hides it.
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {

	private MapView mapView;
	private View balloonView;
	/**
	 * Height of the default marker, used as bottom padding so the balloon clears the pin.
	 */
	private int markerHeight;
	/**
	 * Index from the latest onTap. The inner layout's listener reads it when clicked, not when it
	 * is created.
	 */
	private int currentIndex;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
		markerHeight = defaultMarker.getIntrinsicHeight();
	}

	/**
	 * Does nothing and returns false by default; subclasses override it to act on the tapped
	 * item's index.
	 */
	protected boolean onBalloonTap(int index) {
		return false;
	}

	/**
	 * Final, so subclasses cannot change how the balloon is handled. It always returns true to
	 * claim the tap.
	 */
	@Override
	protected final boolean onTap(int index) {
		currentIndex = index;
		Item item = getItem(index);
		if (balloonView == null) {
			balloonView = LayoutInflater.from(mapView.getContext()).inflate(R.layout.balloon_overlay, null);
			// the balloon stands above the pin, not over it
			balloonView.setPadding(0, 0, 0, markerHeight);
			balloonView.findViewById(R.id.balloon_inner_layout).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBalloonTap(currentIndex);
				}
			});
			balloonView.findViewById(R.id.close_img_button).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					balloonView.setVisibility(View.GONE);
				}
			});
		} else {
			// The balloon is already a child of the map, so it is removed before being added again
			// at the new item's point.
			mapView.removeView(balloonView);
		}
		((TextView) balloonView.findViewById(R.id.balloon_item_title)).setText(item.getTitle());
		((TextView) balloonView.findViewById(R.id.balloon_item_snippet)).setText(item.getSnippet());
		balloonView.setVisibility(View.VISIBLE);
		// BOTTOM_CENTER puts the balloon's bottom edge on the item's point, and the padding then
		// lifts the visible part above the marker.
		mapView.addView(balloonView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
		return true;
	}
}
