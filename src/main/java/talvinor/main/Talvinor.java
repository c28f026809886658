/*
 * Hosts six tabs, each showing an activity started from its own Intent: Home, Volantone,
 * VolantinoLocale, Speciali, StoreLocator and an icon-only Info tab. Every time it pauses, it
 * starts or stops the BackServices proximity service according to Info.getProx(). It uses one
 * service Intent kept in a static field, which getBack also hands out.
 */
package talvinor.main;

import android.app.TabActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

import talvinor.main.tabView.BackServices;
import talvinor.main.tabView.Home;
import talvinor.main.tabView.Info;
import talvinor.main.tabView.Speciali;
import talvinor.main.tabView.StoreLocator;
import talvinor.main.tabView.VolantinoLocale;
import talvinor.main.tabView.Volantone;

public class Talvinor extends TabActivity {
	/**
	 * This is static so that getBack can return it without an instance; it stays null until the
	 * first onCreate has run.
	 */
	static Intent back;
	boolean prox = true;
        
    public void onCreate(Bundle savedInstanceState) {
        try
        {
        super.onCreate(savedInstanceState);
        
        //Per i servizi in background
        back = new Intent(Talvinor.this, BackServices.class);
            
       setContentView(R.layout.main);

       Resources res = getResources(); // Resource object to get Drawables
       TabHost tabHost = getTabHost();  // The activity TabHost
       TabHost.TabSpec spec;  // Resusable TabSpec for each tab
       Intent intent;  // Reusable Intent for each tab

       // Create an Intent to launch an Activity 
       intent = new Intent().setClass(this, Home.class);

       // Initialize a TabSpec for each tab and add it to the TabHost
       spec = tabHost.newTabSpec("Home").setIndicator("Home",res.getDrawable(R.drawable.ic_tab_home)).setContent(intent);       
       // The order of addTab fixes the tab indices: Home is 0 and Volantone is 1, the index that
       // Home's touch handler switches to.
       tabHost.addTab(spec);
       
               
       // Do the same for the other tabs
       intent = new Intent().setClass(this, Volantone.class);
       spec = tabHost.newTabSpec("volantone").setIndicator("Volantone",res.getDrawable(R.drawable.ic_tab_volantone)).setContent(intent);
       tabHost.addTab(spec);
      
       intent = new Intent().setClass(this, VolantinoLocale.class);
       spec = tabHost.newTabSpec("volantino_locale").setIndicator("Locali",res.getDrawable(R.drawable.ic_tab_volantino)).setContent(intent);
       tabHost.addTab(spec);
       
       intent = new Intent().setClass(this, Speciali.class);
       spec = tabHost.newTabSpec("speciali").setIndicator("Speciali",res.getDrawable(R.drawable.ic_tab_speciali)).setContent(intent);
       tabHost.addTab(spec);
       
       intent = new Intent().setClass(this, StoreLocator.class);
       spec = tabHost.newTabSpec("store_locator").setIndicator("Store",res.getDrawable(R.drawable.ic_tab_storelocator)).setContent(intent);
       tabHost.addTab(spec);
       
       //Info
       intent = new Intent().setClass(this, Info.class);
       // The empty label leaves the btninfo drawable as this tab's only indicator.
       spec = tabHost.newTabSpec("Info").setIndicator("", res.getDrawable(R.drawable.btninfo)).setContent(intent);
       tabHost.addTab(spec);

       tabHost.setCurrentTab(0);
        }
        catch (ActivityNotFoundException e){
        	
        }
        
    }
    
	/**
	 * This runs each time the tabs leave the foreground, so the service follows the latest Info
	 * setting; calling startService on a running service only delivers another onStartCommand.
	 */
	@Override 
    public void onPause(){
    	super.onPause();
		
    	//gestione servizi in backgroung per la proximityalert
		if (Info.getProx()) 
			{ startService(back); }
		else 
			{ stopService(back); }
    }
    
	public static Intent getBack(){
		return back;
	}
	
}
