/*
 * Downloads and caches an XML feed, parses it with a SAX handler, then builds one page in a
 * horizontal pager for each parsed entry. Each page holds a remote image between two arrow images,
 * and tapping the image opens SpecialeView with that entry's thumb value as the "html" extra. The
 * parsed data comes from the static field XMLHandler.sitesList, so the parse must finish before
 * loadCategory runs. A parse failure is only printed, and the second block still runs with
 * whatever sitesList holds.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;

public class Speciali extends Activity {
	ProductList sitesList = null;
	HorizontalPager realViewSwitcher = null; 
	boolean first=true;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speciali);
        
        try {
        	 /* Get a SAXParser from the SAXPArserFactory. */ 
        	SAXParserFactory spf = SAXParserFactory.newInstance(); 
        	SAXParser sp = spf.newSAXParser(); 
        	 
        	/* Get the XMLReader of the SAXParser we created. */ 
        	XMLReader xr = sp.getXMLReader(); 
        	/* Do not resolve external entities from the downloaded document. */
        	xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
        	xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        	/* Create a new ContentHandler and apply it to the XML-Reader*/ 
        	String url="http://content.example/data/speciale.xml";
        	String filename = "speciale.xml";
        	
        	// The feed is cached under filename in the app's private storage and reopened below
        	// with openFileInput, so both calls must use the same name.
        	FileDownloader.fileDownloadAndCache(url, filename,getApplicationContext());
        	InputStream xmlFile = getApplicationContext().openFileInput( filename );
        	XMLHandler myXMLHandler = new XMLHandler(); 
        	xr.setContentHandler(myXMLHandler); 
        	
        	/* Parse the cached xml file. */ 
        	xr.parse(new InputSource(xmlFile) );
        }
        catch (Exception e) { 
        	System.out.println("XML Pasing Excpetion = " + e); 
        	} 

        try{
        	/* The handler now provides the parsed data to us. */ 
        	sitesList = XMLHandler.sitesList;
        	realViewSwitcher = (HorizontalPager)findViewById(R.id.horizontal_pager_spec);  
        	loadCategory("");
        }
        catch (Exception e){
        	System.out.println("Generic error = " + e);
        }
	}
	
	private void loadCategory (String idCat){
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth(); 
		int height = display.getHeight();
		
		// The image is the screen size minus 120 px in each direction, with weight 1. For example,
		// a 480x800 display gives a 360x680 image.
		ViewGroup.LayoutParams imgPar = new LinearLayout.LayoutParams(width-120, height-120,1);	
	   	// The loop count comes from the titolo list, while urlimg and urlthumb are read with the
	   	// same index. All three lists must be parallel and at least this long.
	   	for (int i=0;i<sitesList.getTitolo().size();i++){
	   		try{
	   			LinearLayout myLinear = new LinearLayout(this);
	            myLinear.setOrientation(LinearLayout.HORIZONTAL);
	            myLinear.setBackgroundColor(Color.WHITE);
	            ImageView images = new ImageView(this);
	            // The view id is the entry index. onClick reads it back with v.getId() to pick the
	            // entry's thumb value, so this id must stay equal to i.
	            images.setId(i);
	            ImageLoader remoteImageLoader = new  ImageLoader ();
	            // The urlimg value serves both as the cache key and as the file name appended to
	            // the fixed image URL prefix.
	            remoteImageLoader.setImageAsync  (images,sitesList.getUrlimg().get(i),"http://content.example/data/speciale05/images/" + sitesList.getUrlimg().get(i),this.getApplicationContext(),2,1);
	            images.setLayoutParams(imgPar);
	            
	            images.setOnClickListener(new View.OnClickListener() {
	 				
	 				@Override
	 				public void onClick(View v) {
	 					 Intent intent = new Intent(realViewSwitcher.getContext(), SpecialeView.class); 
	 					 intent.putExtra("html", sitesList.getUrlthumb().get(v.getId()));
	 					 realViewSwitcher.getContext().startActivity(intent); 
	 				}
	 	 			
	 	 		});

	            ImageView des = new ImageView(this);
	            ImageView sin = new ImageView(this);
	            des.setImageResource(R.drawable.des);
	            sin.setImageResource(R.drawable.sin);
	            // The arrows get a top padding of half the screen height, which pushes them down
	            // beside the image. For example, an 800 px tall screen gives 400 px of padding.
	            des.setPadding(5,height/2,5,0);
	            sin.setPadding(5,height/2,5,0);
	            LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
	            sin.setLayoutParams(paramsX);
	            LinearLayout.LayoutParams paramsY = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1);
	            des.setLayoutParams(paramsY);
	            
	            // Adding the views in the order sin, image, des places sin on the left and des on
	            // the right.
	            myLinear.addView(sin);
	            myLinear.addView(images);
	            myLinear.addView(des);
	            myLinear.setId(i);

	            // Each row becomes one pager page, in list order. If any step for an entry throws,
	            // the empty catch skips that page and the loop continues.
	            realViewSwitcher.addView(myLinear);
	        }
	        catch (Exception e){
	        }
	   	}
	}
}
