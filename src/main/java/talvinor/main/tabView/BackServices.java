/*
 * Watches the network location and posts a notification when the user comes within 500 m of any
 * store listed in stores.xml. onCreate refreshes and parses that file, then registers a listener
 * that checks each fix against every store. A timer re-arms the alert every ten minutes. The
 * listener and the timer task share the repeat flag: a match clears it and the timer sets it back.
 */
package talvinor.main.tabView;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;
import talvinor.main.Talvinor;

public class BackServices extends Service{

    Store stores;
    LocationManager locationManager;
    LocationListener locationListener;
    /**
     * While this is false, location fixes are ignored; after a match, the next alert has to wait
     * for the next timer tick.
     */
    boolean repeat=true;
    
    private NotificationManager mNM;

    // Unique Identification Number for the Notification.
    // We use it on Notification start, and to cancel it.
    private int NOTIFICATION = R.string.local_service_started;
	private Timer timer;
	
	@Override
	public IBinder onBind(Intent intent) {
	    return null;
	}
		
	
	@Override
	 public void onCreate() {
	 super.onCreate();
	 
	 try
		{
		SAXParserFactory spf = SAXParserFactory.newInstance();
	    SAXParser sp = spf.newSAXParser();
	    XMLReader xr = sp.getXMLReader();
	    // niente entità esterne nell'XML scaricato
	    xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    
	    // The cached copy is refreshed first, so the parse reads the server's version when it is
	    // reachable and the earlier copy otherwise.
	    FileDownloader.fileDownloadAndCache("http://catalog.example/data/stores.xml", "stores.xml", getApplicationContext());
	    InputStream xmlFile =  getApplicationContext().openFileInput("stores.xml");
	    
	    XMLHandlerStore myXMLHandler = new XMLHandlerStore();
	    xr.setContentHandler(myXMLHandler);
	    xr.parse(new InputSource(xmlFile));
		} 
		catch (Exception e) {
		System.out.println("XML Parsing Excpetion = " + e);
		}
		    
	    // This reads the handler's static sitesList even when parsing threw, so it then holds
	    // whatever that field held.
	    stores = XMLHandlerStore.sitesList;
		mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	
		 //timer servizi in background
		 timer = new Timer("ProximityTimer");
		 // The first run comes after 600000 ms (ten minutes: 600 s × 1000), then again every ten
		 // minutes; each run only sets repeat back to true.
		 timer.schedule(updateTask, 600000L, 600000L);
	 
	 	 //gestione della posizione
		 locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);
		 // Request We register a listener to receive the location events
		 locationListener = new LocationListener() {
		 @Override
		public void onLocationChanged(Location location){
			 float userLat = (float) location.getLatitude();
			 float userLon = (float) location.getLongitude();
			 		 	
		 	// repeat is tested once here, before the loop, so every store within range in this fix
		 	// still calls showNotification.
		 	if (!stores.getCoordinate().isEmpty() && repeat){
		           	
	    		for (int i=0; i<stores.getCoordinate().size(); i++){
	    			/*Coordinate del POI*/
	    			
	      			float[] res = new float[13];
	      			// Only res[0] is read from the results: the distance in metres.
	      			Location.distanceBetween(userLat, userLon, stores.getCoordDistLat().get(i), stores.getCoordDistLon().get(i), res);
	           			
	      			// The distance is rounded before the comparison: 499.4 m rounds to 499 and
	      			// fires, while 499.6 m rounds to 500 and does not.
	      			if(Math.round(res[0])<500) {
	      									
		      			repeat=false;
		      			showNotification();
		      			}
	    		}
		    }
		}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}
		 
	@Override
	public void onProviderEnabled(String provider) {}
		 
	@Override
	public void onProviderDisabled(String provider) {}
		 
		 };
		 // A minimum time and distance of 0 request every fix from the network provider.
		 locationManager.requestLocationUpdates("network", 0, 0, locationListener);
		 }
	 
	 private TimerTask updateTask = new TimerTask() {
		public void run() {
			
			repeat = true;
		}
	 };
	
		
	 private void showNotification() {
	        // In this sample, we'll use the same text for the ticker and the expanded notification
	        CharSequence text = "Scopri le nuove promozioni dello store più vicino a te";

	        // Set the icon, scrolling text and timestamp
	        Notification notification = new Notification(R.drawable.icon, "Scopri le nuove promozioni dello store più vicino a te", System.currentTimeMillis());

	        // The PendingIntent to launch our activity if the user selects this notification
	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
	                new Intent(this, Talvinor.class), 0);

	        // Set the info for the views that show in the notification panel.
	        notification.setLatestEventInfo(this, "Talvinor", text, contentIntent);

	        mNM.notify(NOTIFICATION, notification);

	    }

	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
	 // START_STICKY asks the system to recreate the service if its process is killed, so the
	 // proximity checks resume.
	 return START_STICKY;
	 }

	 @Override
	 public void onDestroy() {
	 super.onDestroy();

	 //cancella notifica
	 //Ripulisce quando il servizio viene distrutto
	 mNM.cancel(NOTIFICATION);
	 locationManager.removeUpdates(locationListener);

	 timer.cancel();
	 timer=null;


	 }

}
