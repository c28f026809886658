/*
 * Tests the location service and how Talvinor starts and stops it. The first test feeds two fixes
 * to the shadow LocationManager. One 1.8 km from a store gives no notification, one 220 m away
 * gives a notification titled Talvinor, and destroying the service cancels it. The second test
 * checks that pausing Talvinor starts BackServices, and that with Info.prox false a pause stops
 * the service instead.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import talvinor.main.Talvinor;

public class BackServicesTest extends TalvinorRun {

	/**
	 * Builds a network fix at the given coordinates, stamped with the current time.
	 */
	static Location fix(double lat, double lng) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		return location;
	}

	@Test
	public void notifiesWithin500MetresOfAStoreAndCancelsOnDestroy() {
		Application app = RuntimeEnvironment.getApplication();
		ServiceController<BackServices> service = Robolectric.buildService(BackServices.class).create();
		// Expects the service to have parsed three stores when it was created.
		assertEquals(3, service.get().stores.getCoordinate().size());
		ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

		shadowOf(lm).simulateLocation(fix(45.48, 9.19)); // 1.8 km from Milano
		// Runs the main looper so the service handles the fix before the count is checked.
		idle();
		assertEquals(0, notifications.size());

		shadowOf(lm).simulateLocation(fix(45.466, 9.19)); // 220 m from Milano
		idle();
		assertEquals(1, notifications.size());
		assertEquals("Talvinor", shadowOf(notifications.getAllNotifications().get(0)).getContentTitle());

		service.destroy();
		assertEquals(0, notifications.size());
	}

	@Test
	public void talvinorPauseStartsOrStopsServiceByInfoSetting() {
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<Talvinor> controller = ActivityController.of(new Talvinor()).setup();
		controller.pause();
		assertEquals(BackServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		// A static setting, set back to true in finally so later tests see it unchanged.
		Info.prox = false;
		try {
			// Resumes and then pauses again, so the pause handling reads the changed setting.
			controller.resume().pause();
			// The stopped service must equal what Talvinor.getBack returns.
			assertEquals(Talvinor.getBack(), shadowOf(app).getNextStoppedService());
		} finally {
			Info.prox = true;
		}
	}
}
