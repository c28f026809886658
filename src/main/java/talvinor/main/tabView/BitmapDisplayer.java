package talvinor.main.tabView;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

import talvinor.main.R;

/**
 * Puts a downloaded bitmap into an ImageView. When the bitmap is null it falls back by type: 1
 * shows the error drawable and deletes the cached file named name, 0 clears the image, and any
 * other value leaves the view unchanged.
 */
class BitmapDisplayer implements Runnable
{
 Bitmap bitmap;
 ImageView imageView;
 String name;
 Context context;
 final int type;
 
 public BitmapDisplayer(Bitmap b, ImageView i, String n, Context c, int t ){bitmap=b;imageView=i;name=n;context=c; type=t;}
 public void run()
 {
	 if (bitmap!= null)
	        imageView.setImageBitmap(bitmap);
	 else
	 {
	       if (type==1)
	       {
	    	   imageView.setImageResource(R.drawable.error);
	    	   File dir = context.getFileStreamPath(name).getAbsoluteFile();
	    	   dir.delete();
	       }
	       else
	    	   if (type==0)
	        	   imageView.setImageBitmap(null);
	
	       
	 }
 
 }
 
 
}
