/*
 * Shows a product catalogue inside a tab. A downloaded and cached XML feed is parsed by a SAX
 * handler into a static product list, and from it the activity builds a category strip, a
 * horizontal pager of product pages and a thumbnail strip. onCreate calls loadCategory(null)
 * before loadCategoryList because the first loadCategory pass is what fills categoryList from the
 * products. The highlighted thumbnail and category live in fields, and thumbnail taps and the
 * pager's screen-switch listener keep them in step through a shared per-category index. Zoom
 * buttons on each page rescale the main image with a matrix and save its previous state in fields
 * so it can be restored.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;
import talvinor.main.tabView.HorizontalPager.OnScreenSwitchListener;

public class Volantone extends Activity {

	/**
	 * Filled from XMLHandler's static list after parsing; all per-product lists are read at the
	 * same position i, so product i's title, category, images and links come from index i of each
	 * list.
	 */
	ProductList sitesList = null;
	LinearLayout mainContent = null;
	LinearLayout categories = null;
	HorizontalPager realViewSwitcher=null;

	/**
	 * Raw display size in pixels, used to size pages and thumbnails and to choose narrow-screen
	 * padding below 487.
	 */
	int width;
	int height;
	DisplayMetrics displayMetrics;
	ArrayList<String> categoryList;
	/**
	 * True until the first loadCategory pass reaches its trailing block; while true, loadCategory
	 * collects categories and picks the first one when no category is given.
	 */
	boolean firstTime;
	Drawable filo;
	Drawable filocat;
	Drawable scheda;
	Drawable geoL;
	boolean first;
	long xmlModifide;

	/**
	 * One saved matrix and layout pair shared by every page: zoomImage writes them and normImage
	 * restores whatever the most recent zoom saved.
	 */
	Matrix original;
	ViewGroup.LayoutParams origPar;

	/**
	 * Index of the highlighted thumbnail, which is also the index of the pager page it belongs to.
	 */
	int selectedImageId=-1;
	int selectedCatId=-1;
	HorizontalScrollView thumbScroll;
	HorizontalScrollView catScroll;
	Drawable videoL;
	/**
	 * Currently highlighted thumbnail and category; touch handlers clear the previous one's
	 * background before highlighting the new one.
	 */
	ImageView selectedImg;
	ImageView selectedCat;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.volantone);
		first=true;

		// Any exception during setup is caught here, so a failure leaves the screen partly built
		// instead of ending the activity.
		try
		{
			firstTime=true;
			selectedImg=null;
			Display display = getWindowManager().getDefaultDisplay(); 
			width = display.getWidth(); 
			height = display.getHeight();

			// Density and pixel width from these metrics choose where each page's text block sits.
			displayMetrics = new DisplayMetrics();
			((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);

			filo=getResources().getDrawable(R.drawable.filo_red_categoria);
			filocat=getResources().getDrawable(R.drawable.filo_red_categoria);
			geoL=getResources().getDrawable(R.drawable.btn_storefinder);
			videoL=getResources().getDrawable(R.drawable.btn_video);
			scheda=getResources().getDrawable(R.drawable.btn_schedatecnica);

			mainContent=(LinearLayout) findViewById(R.id.maincontent);	
			categories=(LinearLayout)findViewById(R.id.category);
			thumbScroll=(HorizontalScrollView)findViewById(R.id.scroller);
			catScroll=(HorizontalScrollView)findViewById(R.id.categoryScroller);

			//xml parsing
			try 
			{
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();   		
				XMLReader xr = sp.getXMLReader();
				// The parse below reads the file named volantone.xml from app-private storage, so
				// it depends on this call having stored the feed under that name.
				FileDownloader.fileDownloadAndCache("http://catalog.example/data/talvinor.xml.old","volantone.xml", getApplicationContext());

				InputStream xmlFile = getApplicationContext().openFileInput("volantone.xml");

				// The handler publishes its result in the static XMLHandler.sitesList, which is
				// read after the parse rather than through this instance.
				XMLHandler myXMLHandler = new XMLHandler();
				xr.setContentHandler(myXMLHandler);
				xr.parse(new InputSource(xmlFile));

			} 
			catch (Exception e) 
			{ 
				// Parse errors are only printed; sitesList then holds what the handler built
				// before the error, or null if no talvinor element started, and a null list makes
				// the next check throw into the outer catch.
				System.out.println("XML Pasing Excpetion = " + e);   
			} 

			sitesList = XMLHandler.sitesList;



			// With no product titles, a single fallback image replaces the whole layout and none
			// of the catalogue views are set up.
			if(sitesList.getTitolo().isEmpty())
			{
				ImageView empty=new ImageView(this);
				ImageLoader img=new ImageLoader();
				img.setImageAsync(empty, "nonazionale_P.jpg", "http://catalog.example/data/nonazionale_P.jpg", getApplicationContext(), 2, 1);
				empty.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				setContentView(empty);
			}
			else
			{

				Resources res=getResources();

				Button promo= (Button)findViewById(R.id.promozione);
				promo.setText(sitesList.getTestoPromo());
				promo.setTextColor(Color.RED);
				float fontSizePromo = res.getDimension(R.dimen.font_size_promo);
				promo.setTextSize(fontSizePromo);
				// The promo button opens the promotion conditions screen; its text and size come
				// from the feed and a dimension resource.
				promo.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mainContent.getContext(), CondizioniPromo.class);
						mainContent.getContext().startActivity(intent);
					}
				});

				Button fin=(Button)findViewById(R.id.finanziamento);
				fin.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(mainContent.getContext(), Finanziamenti.class);
						mainContent.getContext().startActivity(intent);

					}
				}); 


				realViewSwitcher=(HorizontalPager) findViewById(R.id.horizontal_pager);

				// The listener is attached before any pages are added so every later screen switch
				// moves the thumbnail highlight.
				realViewSwitcher.setOnScreenSwitchListener(onScreenSwitchListener);

				categoryList =new ArrayList<String>();

				// Order matters: this first pass collects categoryList and shows the first
				// category, and loadCategoryList needs that list filled.
				loadCategory(null);
				loadCategoryList();

			}
		}
		catch(Exception e){}
	}


	/**
	 * Builds one CtaImage per collected category, in order of first appearance, with view ids 0 to
	 * n-1. Categories "1" to "10" use a bundled label_<cat> drawable; any other downloads a png
	 * named after the text before the first colon. A touch release on a category other than the
	 * selected one reloads the pages and moves the highlight; every touch event is consumed.
	 */
	private void loadCategoryList()
	{
		CtaImage[] category=new CtaImage[categoryList.size()]; 
		int i=0;


		for(String cat : categoryList)
		{
			if(!(cat.equalsIgnoreCase("1")||cat.equalsIgnoreCase("2")||cat.equalsIgnoreCase("3")||cat.equalsIgnoreCase("4")||cat.equalsIgnoreCase("5")||cat.equalsIgnoreCase("6")||cat.equalsIgnoreCase("7")||cat.equalsIgnoreCase("8")||cat.equalsIgnoreCase("9")||cat.equalsIgnoreCase("10")))
			{

				category[i]=new CtaImage(this, cat);

				// With no colon split[0] is the whole name; for example "sofa:Divani" loads
				// "sofa.png".
				String[] split = cat.split(":");

				ImageLoader img=new ImageLoader();

				img.setImageAsync(category[i], split[0]+".png", "http://catalog.example/data/cat/"+split[0]+".png", getApplicationContext(), 1, 1);		
				category[i].setId(i);
				
				// Screens narrower than 487 px get 5 px side padding per category icon, wider ones
				// 20 px.
				if(width<487){
					category[i].setPadding(5, 0, 5, 0);
				}else{
					category[i].setPadding(20, 0, 20, 0);
				}
				
				category[i].setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) 
						{		
							// touch event completed:
						case MotionEvent.ACTION_UP:
							// Releasing on the category already shown does nothing, which avoids
							// rebuilding identical pages.
							if(!v.equals(selectedCat))
							{
								loadCategory(((CtaImage) v).getCategory());
								selectedCat.setBackgroundColor(Color.TRANSPARENT);

								selectedCat=(ImageView) v;
								selectedCat.setBackgroundDrawable(filocat);


							}
							break;
						default:
							break;
						}			 			       

						return true;
					};
				});


				categories.addView(category[i]);

			} 
			else
			{

				category[i]=new CtaImage(this, cat); 
				category[i].setImageResource(getResources().getIdentifier("label_"+cat,"drawable", getPackageName()));
				category[i].setId(i);
				if(width<487){
					category[i].setPadding(5, 0, 5, 0);
				}else{
					category[i].setPadding(20, 0, 20, 0);
				}

				category[i].setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {

						switch (event.getAction()) 
						{		
							// touch event completed:
						case MotionEvent.ACTION_UP:
							if(!v.equals(selectedCat))
							{
								loadCategory(((CtaImage) v).getCategory());
								selectedCat.setBackgroundColor(Color.TRANSPARENT);

								selectedCat=(ImageView) v;
								selectedCat.setBackgroundDrawable(filocat);


							}
							break;
						default:
							break;
						}			 			       

						return true;
					};
				});


				categories.addView(category[i]);

			}
			i++;
		}
		// Highlights the first category, matching loadCategory's default of categoryList.get(0) on
		// the first pass.
		selectedCat=category[0];
		selectedCat.setBackgroundDrawable(filocat);
	}

	/**
	 * Rebuilds the pager and thumbnail strip for the products whose category equals idCat.
	 * imgIndex counts the matches and becomes the id of each page, page image, store-finder button
	 * and thumbnail, so page n and thumbnail n share an id. The description and video buttons
	 * instead take the product index i, which their handlers use to read sitesList.
	 */
	private void loadCategory(String idCat)
	{

		selectedImg=null;
		Resources res=getResources();
		// Queued image loads are halted before the old views are removed and restarted only after
		// every new view is queued.
		new ImageLoader().stopQueueRead();
		realViewSwitcher.removeAllViews();
		mainContent.removeAllViews();
		realViewSwitcher.destroyDrawingCache();
		mainContent.destroyDrawingCache();

		// Page image is full width and height/3.5 tall; on an 800 px tall screen that is 228 px.
		LayoutParams paramsImg =new LayoutParams(width, (int) (height/3.5));

		int butHeight=(int) res.getDimension(R.dimen.button_height);
		// Width also comes from button_height, so the action buttons are square.
		int butWidth=(int) res.getDimension(R.dimen.button_height);

		LayoutParams paramsBut = new LayoutParams(butHeight, butWidth);

		// Thumbnails take a third of the width and a sixth of the height; 480x800 gives 160x133.
		LayoutParams paramsImgThumb =new LayoutParams(width/3, height/6);
		int imgIndex=0;

		for(int i=0; i<sitesList.getTitolo().size();i++)
		{

			// An exception for one product abandons the rest of its setup and continues with the
			// next product.
			try
			{

				// Categories are collected only on the first pass, without duplicates, in order of
				// first appearance.
				if(firstTime && !categoryList.contains(sitesList.getCategoria().get(i)))
				{
					categoryList.add(sitesList.getCategoria().get(i));
				}


				// At i = 0 the current product's category has just been added, so the default is
				// product 0's category.
				if(idCat==null && firstTime)
				{
					idCat= categoryList.get(0);
				}

				if(sitesList.getCategoria().get(i).equals(idCat))
				{

					FrameLayout layout = new FrameLayout(this);
					FrameLayout.LayoutParams par=new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT );
					layout.setLayoutParams(par);
					layout.setBackgroundColor(Color.TRANSPARENT);
					String imgUrl=sitesList.get_base_url()+sitesList.getUrlimg().get(i);

					ImageView images=new ImageView(this);
					ImageLoader imgLoader=new ImageLoader();
					imgLoader.queuedSetImage(images, sitesList.getUrlimg().get(i), imgUrl, this, 1, 1);				
					images.setLayoutParams(paramsImg);
					images.setId(imgIndex);
					// Tapping the page image toggles both strips together; the enabled flag
					// records whether they are currently shown.
					images.setOnTouchListener(new View.OnTouchListener() {

						public boolean onTouch(View v, MotionEvent event) {
							try
							{
								switch (event.getAction()) 
								{		
								case MotionEvent.ACTION_UP:
									// Tapping the page image toggles both strips together. The
									// enabled flag records the current state.
									if(thumbScroll.isEnabled())
									{
										thumbScroll.setVisibility(View.INVISIBLE);
										thumbScroll.setEnabled(false);
										catScroll.setVisibility(View.INVISIBLE);
										catScroll.setEnabled(false);
									}
									else
									{
										thumbScroll.setVisibility(View.VISIBLE);
										thumbScroll.setEnabled(true);
										catScroll.setVisibility(View.VISIBLE);
										catScroll.setEnabled(true);
									}
								default:
									break;
								}

							}
							catch(Exception e){}

							return true;

						};
					});



					TextView titolo =new TextView(this);
					titolo.setText(sitesList.getTitolo().get(i));
					float fontSizeTitle = res.getDimension(R.dimen.font_size_title);
					titolo.setTextSize(fontSizeTitle);
					titolo.setTextColor(getResources().getColor(R.color.black));
					titolo.setPadding(5, 0, 5, 0);

					TextView descrizione =new TextView(this);
					descrizione.setText(sitesList.getDescrizione().get(i));
					float fontSizeDesc = res.getDimension(R.dimen.font_size_desc);
					descrizione.setTextSize(fontSizeDesc);
					descrizione.setTextColor(getResources().getColor(R.color.black));
					descrizione.setPadding(5, 0, 5, 0);

					LinearLayout layoutButton=new LinearLayout(this);
					layoutButton.setOrientation(LinearLayout.HORIZONTAL);
					layoutButton.setGravity(Gravity.CENTER);

					Button desc= new Button(getApplicationContext());
					desc.setLayoutParams(paramsBut);
					desc.setTextColor(getResources().getColor(R.color.black));
					desc.setId(i);
					desc.setBackgroundDrawable(scheda);
					desc.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Intent intent = new Intent(mainContent.getContext(), Descpription.class);
							// v.getId() is the product index i, so the technical sheet comes from
							// the matching product.
							intent.putExtra("description",  sitesList.getScheda().get(v.getId()));
							mainContent.getContext().startActivity(intent);
						}
					});

					// The tab host is found in the parent activity; the store-finder button
					// switches it to tab index 4.
					final TabHost tabHost=(TabHost)getParent().findViewById(android.R.id.tabhost); 
					Button geo= new Button(getApplicationContext());
					geo.setLayoutParams(paramsBut);
					geo.setTextColor(getResources().getColor(R.color.black));
					geo.setId(imgIndex);
					geo.setBackgroundDrawable(geoL);
					geo.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							tabHost.setCurrentTab(4);
						}
					});

					// A video button is added only when the product has a non-empty video URL, and
					// it goes first in the row.
					if(!(sitesList.getUrlvideo().get(i).equalsIgnoreCase("")))
					{
						Button video= new Button(getApplicationContext());
						video.setLayoutParams(paramsBut);
						video.setTextColor(getResources().getColor(R.color.black));
						video.setId(i);
						video.setBackgroundDrawable(videoL);
						video.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View view) {

								Intent intent = new Intent(mainContent.getContext(), VideoViewControl.class);
								intent.putExtra("video",  sitesList.getUrlvideo().get(view.getId()));
								mainContent.getContext().startActivity(intent);
							}
						});
						layoutButton.addView(video);

					}

					layoutButton.addView(desc);
					layoutButton.addView(geo);
					
					// Narrow screens get extra top padding on the button row and the title.
					if(width<487){
						layoutButton.setPadding(0, 10, 0, 0);
						titolo.setPadding(0, 30, 0, 0);
					}
					
					

					// bottone + e -

					Button zoom =new Button(this);
					// Plus and minus buttons are stacked in one FrameLayout; only one shows at a
					// time, and minus starts hidden.
					zoom.setBackgroundResource(R.drawable.piu);
					zoom.setLayoutParams(new LayoutParams(60, 60));

					Button norm =new Button(this);
					norm.setBackgroundResource(R.drawable.meno);
					norm.setLayoutParams(new LayoutParams(60, 60));


					FrameLayout layoutButtonZoom=new FrameLayout(this);
					layoutButtonZoom.addView(zoom);
					layoutButtonZoom.addView(norm);
					layoutButtonZoom.setPadding(0, 30, 0, 0);

					norm.setVisibility(View.INVISIBLE);


					//layout immagine
					FrameLayout img=new FrameLayout(this);
					// The image container is child 1 of the page and holds the page image as child
					// 0, which the zoom handlers rely on.
					FrameLayout.LayoutParams imm=new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
					imm.gravity=Gravity.TOP;
					img.setLayoutParams(imm);
					img.addView(images);
					img.addView(layoutButtonZoom);
					img.setBackgroundColor(Color.TRANSPARENT);



					// layout accessorio
					LinearLayout accessory=new LinearLayout(this);
					FrameLayout.LayoutParams acc =new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT );
					
					// High-density screens at least 480 px wide put the text block at the bottom
					// with 50 px bottom padding; otherwise screens at least 768 px wide center it
					// with 50 px top padding; every other screen puts it at the bottom. For
					// example 480 px hdpi takes the first branch and 800 px mdpi the second.
					if(displayMetrics.densityDpi==DisplayMetrics.DENSITY_HIGH && displayMetrics.widthPixels>479)
					{
						acc.gravity=Gravity.BOTTOM;
						accessory.setPadding(0, 0, 0, 50);
					}
					
					else if(displayMetrics.widthPixels>767)
					{
						acc.gravity=Gravity.CENTER;
						accessory.setPadding(0, 50, 0, 0);
					}
					
					
					else if(displayMetrics.widthPixels<321 && displayMetrics.densityDpi==DisplayMetrics.DENSITY_MEDIUM)
					{
						acc.gravity=Gravity.BOTTOM;
					}
					
					
					else
					{
						acc.gravity=Gravity.BOTTOM;
					}
					
					
					
					accessory.setLayoutParams(acc);
					accessory.setOrientation(LinearLayout.VERTICAL);
					accessory.setBackgroundColor(Color.TRANSPARENT);
					accessory.addView(titolo);
					accessory.addView(descrizione);
					accessory.addView(layoutButton);



					// The text block is added first, so the image container is drawn above it.
					layout.addView(accessory);
					layout.addView(img);

					layout.setId(imgIndex);


					zoom.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {

							// The button's parent is the zoom-button frame and its grandparent is
							// the image container, whose child 0 is the page image; child 1 of the
							// zoom frame is the minus button.
							FrameLayout lay=(FrameLayout) view.getParent().getParent();

							zoomImage((ImageView)lay.getChildAt(0));
							view.setVisibility(View.INVISIBLE);
							((FrameLayout) view.getParent()).getChildAt(1).setVisibility(View.VISIBLE);

						}
					});

					norm.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {

							FrameLayout lay=(FrameLayout) view.getParent().getParent();

							normImage((ImageView)lay.getChildAt(0));

							view.setVisibility(View.INVISIBLE);
							FrameLayout zoom= (FrameLayout) view.getParent();
							zoom.getChildAt(0).setVisibility(View.VISIBLE);
						}
					});


					// Pages are added in imgIndex order, so pager screen n matches thumbnail id n.
					realViewSwitcher.addView(layout);

					String imgUrl2=sitesList.get_base_url()+sitesList.getUrlthumb().get(i);
					ImageView imagesThumb=new ImageView(this);
					ImageLoader img2=new ImageLoader();
					img2.queuedSetImage(imagesThumb, sitesList.getUrlthumb().get(i), imgUrl2, this, 1, 1);				

					imagesThumb.setId(imgIndex);
					imagesThumb.setLayoutParams(paramsImgThumb);
					imagesThumb.setOnTouchListener(new View.OnTouchListener() {		

						@Override
						public boolean onTouch(View v, MotionEvent event) {

							switch (event.getAction()) 
							{		
								// touch event completed:
							case MotionEvent.ACTION_UP:

								// selectedImg is assigned only after the loop, so this handler
								// expects a highlighted thumbnail to exist already.
								selectedImg.setBackgroundColor(Color.TRANSPARENT);
								v.setBackgroundDrawable(filo);
								realViewSwitcher.setCurrentScreen(v.getId(), false);
								selectedImageId=v.getId();
								selectedImg= (ImageView) v;
								break;
							default:
								break;
							}			 

							return true;
						};
					});
					mainContent.addView(imagesThumb);

					imgIndex++;

				}
			}
			catch(Exception e )
			{

			}

		}
		try
		{
			ImageLoader img2=new ImageLoader();
			img2.startQueueRead();
			firstTime=false;
			// Only thumbnails are added to mainContent, so id 0 is the first thumbnail of this
			// category; if the category has no products the lookup yields nothing and the catch
			// below absorbs the failure.
			selectedImg=(ImageView) mainContent.findViewById(0);

			mainContent.findViewById(0).setBackgroundDrawable(filo);
			realViewSwitcher.scrollTo(0, 0);
			mainContent.scrollTo(0, 0);
		}
		catch(Exception e )
		{

		}
	}

	private final OnScreenSwitchListener onScreenSwitchListener =
			new OnScreenSwitchListener() {
		// The screen index equals a thumbnail id, so the lookup finds that page's thumbnail; the
		// strip then scrolls to put it at the left edge.
		public void onScreenSwitched(int screen) {

			selectedImg.setBackgroundColor(Color.TRANSPARENT);
			selectedImg=(ImageView) mainContent.findViewById(screen);		
			selectedImg.setBackgroundDrawable(filo);
			selectedImageId=selectedImg.getId();
			thumbScroll.scrollTo(selectedImg.getLeft(), 0);
		}						
	};

	/**
	 * Saves copies of the image's current matrix and layout params, then pre-applies a 1.5x scale
	 * and a -120 translation. Because the translation is applied first, content shifts 180 px left
	 * before the existing matrix. The image then grows to full width and height/2.5, for example
	 * 320 px on an 800 px tall screen.
	 */
	private void zoomImage(ImageView image)
	{
		image.setScaleType(ImageView.ScaleType.MATRIX);
		// A copy is taken because the live matrix is edited just below.
		original = new Matrix(image.getImageMatrix());
		origPar=new FrameLayout.LayoutParams(image.getLayoutParams());
		Matrix zoom=image.getImageMatrix();
		zoom.preScale(1.5f, 1.5f);
		zoom.preTranslate(-120f, 0);
		image.setImageMatrix(zoom);
		// The existing params object is changed in place; the saved copy keeps the old size.
		LayoutParams par=image.getLayoutParams();
		par.width=width;
		par.height= (int) (height/2.5);
		image.postInvalidate();

	}

	/**
	 * Restores the matrix and params saved by the most recent zoomImage call; the minus button
	 * that calls this is shown only after a zoom.
	 */
	private void normImage(ImageView image)
	{

		image.setScaleType(ImageView.ScaleType.MATRIX);
		image.setImageMatrix(original);
		image.setLayoutParams(origPar);
		image.postInvalidate();

	}

	/**
	 * Stops queued image loads when the activity goes away.
	 */
	public void onDestroy()
	{
		super.onDestroy();
		new ImageLoader().stopQueueRead();
	}

}
