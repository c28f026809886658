/*
 * Shows one store's details from Intent extras: contact lines, weekly opening hours, up to four
 * images, a flyer button, a back button, and a directions button that opens a maps URL.
 * Coordinates arrive as micro-degree values and are turned into degree strings for that URL. All
 * setup runs inside one try, so any exception, such as a missing extra or a malformed hours
 * string, stops the rest of the setup and prints "Error". insertOre splits each day's string into
 * morning and afternoon times and fills up to four TextViews.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvinor.main.R;

public class StoreDetail extends Activity
{
	HorizontalScrollView img;
	LinearLayout main;
	String userLat;
	String userLon;
	String storeLat;
	String storeLon;
	Bundle bundel;
	Button pdf;
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		
		try{
			
			setContentView(R.layout.storedetail);
			bundel = getIntent().getExtras();
			img = (HorizontalScrollView) findViewById(R.id.scrollDet);
		    main = (LinearLayout) findViewById(R.id.detailStore2);
		    
		    // Dividing by 1,000,000 turns micro-degrees into degrees; for example, "45464211"
		    // becomes about 45.46421 in float precision. A missing key makes toString throw a
		    // NullPointerException, which the outer catch handles.
		    float userLo = Float.valueOf(bundel.get("userLon").toString())/1000000;
	        float userLa = Float.valueOf(bundel.get("userLat").toString())/1000000;
	        float storeLo = Float.valueOf(bundel.get("storeLon").toString())/1000000;
	        float storeLa = Float.valueOf(bundel.get("storeLat").toString())/1000000;

	        userLon=String.valueOf(userLo);
	        userLat=String.valueOf(userLa);
	        storeLon=String.valueOf(storeLo);
	        storeLat=String.valueOf(storeLa);
		    
		    pdf = (Button)findViewById(R.id.buttonPdf);
		    // The flyer button's setup depends on this extra, so a missing "promozione" key aborts
		    // the setup from here on.
		    String promo = bundel.get("promozione").toString();
			// The promo value "0" hides the button. It stays INVISIBLE, not GONE, so the button keeps
			// its space in the layout.
			if (promo.equalsIgnoreCase("0"))
		    {
				pdf.setVisibility(View.INVISIBLE);
		    }
			else
			{
				pdf.setOnClickListener(new View.OnClickListener() 
				 {
		 	 		@Override
		 	 		public void onClick(View v) 
		 	 		{
		 	 			// The flyer index is read from the bundle when the button is tapped, not
		 	 			// when the activity is created.
		 	 			String indexPdf = bundel.get("volantino").toString();
		 	 			Intent intent = new Intent(pdf.getContext(), PdfVolantino.class); 
		 	 			intent.putExtra("volantino", indexPdf);		 	 			
		 	 			pdf.getContext().startActivity(intent); 
		 	 		}
		 		 });
				
			}
					
		    String localita = (String) bundel.get("localita");
			TextView textview=(TextView)findViewById(R.id.testoStore);
			textview.setText(localita);
			
			String indirizzo = (String) bundel.get("indirizzo");
			TextView indi=(TextView)findViewById(R.id.indirizzo);
			indi.setText(indirizzo);
			
			// The address line joins three extras with dashes, for example "12345-Town-PR". A
			// missing key appears as the text "null", because string concatenation turns null into
			// "null".
			String cap = bundel.get("cap") + "-" + bundel.get("localita") + "-" + bundel.get("prov");
			TextView ca=(TextView)findViewById(R.id.cap_citta);
			ca.setText(cap);
			
			String tel = "Tel: " + bundel.get("tel");
			TextView telefono=(TextView)findViewById(R.id.tel);
			telefono.setText(tel);
			
			String fax  = "Fax: " + bundel.get("fax");
			TextView faxs =(TextView)findViewById(R.id.fax);
			faxs.setText(fax);
			
			String email  = "Email: "+ bundel.get("email");
			TextView emails =(TextView)findViewById(R.id.email);
			emails.setText(email);
			
			String sito = "Sito internet: " + bundel.get("sito"); 
			TextView sito1 =(TextView)findViewById(R.id.sito);
			sito1.setText(sito);
			
			insertOre((String) bundel.get("lunedi"),R.id.lun_m_a,R.id.lun_m_c,R.id.lun_p_a,R.id.lun_p_c);
			insertOre((String) bundel.get("martedi"),R.id.mar_m_a,R.id.mar_m_c,R.id.mar_p_a,R.id.mar_p_c);
			insertOre((String) bundel.get("mercoledi"),R.id.mer_m_a,R.id.mer_m_c,R.id.mer_p_a,R.id.mer_p_c);
			insertOre((String) bundel.get("giovedi"),R.id.gio_m_a,R.id.gio_m_c,R.id.gio_p_a,R.id.gio_p_c);
			insertOre((String) bundel.get("venerdi"),R.id.ve_m_a,R.id.ve_m_c,R.id.ve_p_a,R.id.ve_p_c);
			insertOre((String) bundel.get("sabato"),R.id.sa_m_a,R.id.sa_m_c,R.id.sa_p_a,R.id.sa_p_c);
			insertOre((String) bundel.get("domenica"),R.id.do_m_a,R.id.do_m_c,R.id.do_p_a,R.id.do_p_c);
			
			
			String extra = (String) bundel.get("extra");
			TextView ex=(TextView)findViewById(R.id.extra);
			ex.setText(extra);
	        
			
			
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 0;

			try
			{
				LinearLayout prevHolder = (LinearLayout)findViewById(R.id.imgscroll);
				// i runs from 1 to 4, so the "**" in the img template becomes "01" to "04". For
				// example, "shop**.jpg" becomes "shop03.jpg" when i is 3. The template is read
				// again in each pass because replace returns a new string. An empty img adds no
				// images.
				for(int i = 1 ; i < 5 ; i++)
				{
					String url = (String) bundel.get("img");
					if(!url.equalsIgnoreCase(""))
					{
						url = url.replace("**", "0" + String.valueOf(i));
						ImageView image = new ImageView(this);
						ImageLoader remoteImageLoader = new  ImageLoader ();
						// Each image is queued under the key localita plus the index; reading of
						// the queue starts after this loop.
						remoteImageLoader.queuedSetImage(image,localita + String.valueOf(i),url,this,1,0);
						prevHolder.addView(image);
					}
				}
			}catch(Exception e){
				System.out.println("Error");
			}
			
			ImageLoader remoteImageLoader = new  ImageLoader ();
			remoteImageLoader.startQueueRead();
			
			Button next = (Button) findViewById(R.id.Button02);
			next.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Returns RESULT_OK with an empty Intent to the caller and closes this screen.
					setResult(RESULT_OK, intent);
					finish();
				}
				
			});
			
			
			Button percorso = (Button) findViewById(R.id.button1);
			percorso.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// The route runs from the user's position (saddr) to the store's position
					// (daddr), both in the degree strings built above. ACTION_VIEW lets the system
					// pick the app that opens the URL.
					String url="http://maps.google.com/maps?f=q&hl=it&saddr="+userLat+","+userLon+"&daddr="+storeLat+","+storeLon+"&ie=UTF8&0&om=0&output=kml";
				    Intent intent=new Intent(android.content.Intent.ACTION_VIEW, 
				    		Uri.parse(url));
				    startActivity(intent);
				    
				}
				
			});
		}catch(Exception e)
		{
			System.out.println("Error");
		}
	}
	
	/**
	 * orari has the form "open-close;open-close", morning first. ma and mc are the morning open
	 * and close views, and pa and pc are the afternoon ones. An empty string leaves all four views
	 * untouched. A missing ";" makes matPom[1] throw, and a null orari throws a
	 * NullPointerException; both end in the caller's catch.
	 */
	private void insertOre(String orari,int ma,int mc,int pa,int pc)
	{
		TextView apmat;
		TextView cmat;
		TextView appom;
		TextView cpom;
		if(!orari.equalsIgnoreCase(""))
		{
			String[] matPom=orari.split(";");
			String[] apchMat = matPom[0].split("-");
			String[] apchPom = matPom[1].split("-"); 
			// Tests for "Chiuso" ignore case and also accept one leading space, such as a space
			// after ";".
			if(!apchMat[0].equalsIgnoreCase("Chiuso") && !apchMat[0].equalsIgnoreCase(" Chiuso"))
			{
				if(!apchPom[0].equalsIgnoreCase("Chiuso") && !apchPom[0].equalsIgnoreCase(" Chiuso"))
				{
					// For continuous hours, the morning opening goes into ma and the morning
					// closing into pc, while mc and pa stay empty. For example,
					// "08:30-20:00;Orario continuato" gives ma=08:30 and pc=20:00.
					if(apchPom[0].equalsIgnoreCase("Orario continuato"))
					{
						apmat=(TextView)findViewById(ma);
						apmat.setText(apchMat[0]);
						cmat=(TextView)findViewById(pc);
						cmat.setText(apchMat[1]);
					}			
					else
					{
						  apmat=(TextView)findViewById(ma);
						  apmat.setText(apchMat[0]);
						  cmat=(TextView)findViewById(mc);
						  cmat.setText(apchMat[1]);
						  appom=(TextView)findViewById(pa);
						  appom.setText(apchPom[0]);	
						  cpom=(TextView)findViewById(pc);
						  cpom.setText(apchPom[1]);  		
					}  	
				}			
				else
				{
					  // With the afternoon closed, pa shows the closed text and pc is not set.
					  apmat=(TextView)findViewById(ma);
					  apmat.setText(apchMat[0]);
					  cmat=(TextView)findViewById(mc);
					  cmat.setText(apchMat[1]);
					  appom=(TextView)findViewById(pa);
					  appom.setText(apchPom[0]);		  		
				}  	      		
			}
			else
			{
				// With the morning closed, ma shows the closed text and mc is not set; the
				// afternoon part is still written.
				apmat=(TextView)findViewById(ma);
				apmat.setText(apchMat[0]);
				appom=(TextView)findViewById(pa);
				appom.setText(apchPom[0]);
				// An afternoon closed too has no closing time: pc is left untouched.
				if(apchPom.length > 1)
				{
					cpom=(TextView)findViewById(pc);
					cpom.setText(apchPom[1]);
				}
			}  
		}
	}

}
