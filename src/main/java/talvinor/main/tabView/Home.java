/*
 * Removes stale cached files, then shows home.jpg filling the tab, refreshed from the server
 * first. A touch anywhere on the image switches the parent TabHost to its second tab.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Home extends Activity
{
	FrameLayout prevHolder;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//cancellazione dei file in cache più vecchi di 31 giorni, tranne quelli principali
		File dir = getApplicationContext().getFilesDir();
	    File[] files = dir.listFiles();

	    // Deletes files last modified more than 31 days ago (2678400000 ms = 31 × 86400000),
	    // except the four named files; files downloaded by FileDownloader carry the server's date,
	    // not the download time.
	    for (File f : files){
					
				   if (f.lastModified()+2678400000L<System.currentTimeMillis())
					   if (f.getName().compareTo("volantone.xml")!=0)
						   if (f.getName().compareTo("stores.xml")!=0)
							   if (f.getName().compareTo("speciale.xml")!=0)
								   if (f.getName().compareTo("home.jpg")!=0)
									   f.delete();
				   }
			
		prevHolder = new FrameLayout(this);

		final ImageView image = new ImageView(this);
		
		
		// This call finishes its check or download before the file is read; if it fails with no
		// earlier copy, openFileInput throws and the image stays empty.
		FileDownloader.fileDownloadAndCache("http://catalog.example/data/home.jpg", "home.jpg", getApplicationContext());
		try {
			InputStream in = getApplicationContext().openFileInput("home.jpg");
			// decodeStream returns null for data it cannot decode, which leaves the view without
			// an image.
			Bitmap myBitmap = BitmapFactory.decodeStream(in);
			in.close();
			image.setImageBitmap(myBitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		ViewGroup.LayoutParams imgParams = new ViewGroup.LayoutParams(
		        ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		image.setLayoutParams(imgParams);
		
		//componente TabHost per switchare da una tab all'altra da un altra activity
		final TabHost tabHost = (TabHost) this.getParent().findViewById(android.R.id.tabhost);
		//quando l'utente tocca fa un setCurrentTab 1
		image.setOnTouchListener(new View.OnTouchListener() {
	    	public boolean onTouch(View v, MotionEvent event) {

	    		// Index 1 is the Volantone tab in Talvinor's order; returning true consumes the
	    		// touch.
	    		tabHost.setCurrentTab(1);
	    		return true;			
	    	}
		});	 
        
		prevHolder.addView(image);
		
		ViewGroup.LayoutParams layParams = new ViewGroup.LayoutParams(
		          ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		
		prevHolder.setLayoutParams(layParams);
		setContentView(prevHolder);
	}
}
