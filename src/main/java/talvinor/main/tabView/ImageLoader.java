/*
 * Loads images into ImageView widgets one at a time from a queue shared by every ImageLoader, and
 * caches each download as a file in the app's private storage. queuedSetImage shows a loading
 * drawable and appends a request. startQueueRead takes the first request and hands it to
 * setImageAsync, whose AsyncTask decodes the image on a background thread. In onPostExecute it
 * shows the image through a BitmapDisplayer and starts the next queued request, so the chain runs
 * until the queue is empty. stopQueueRead empties the queue and cancels the task in flight.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import talvinor.main.R;

public class ImageLoader {
	
	Context c;
	int option;
	/**
	 * Static, so requests from all instances share one queue; every access locks on the list
	 * itself, and that lock also guards newTask.
	 */
	private static LinkedList<ImageToLoad> imagesToLoad = new LinkedList<ImageToLoad>();
	int type;
	ImageToLoad curImage=null;
	/**
	 * The task currently loading, set after execute() and cleared in onPostExecute; stopQueueRead
	 * cancels it when present.
	 */
	AsyncTask newTask; 
	
	/**
	 * Only enqueues, so a request added while no task is running waits until startQueueRead is
	 * called again.
	 */
	public void queuedSetImage(ImageView imageView, String fileN, String imageUrl, 
			   Context con,int opt, int typeimg) {
		// The placeholder shows at once, before the request reaches the head of the queue.
		imageView.setImageResource(R.drawable.loading);
		synchronized(imagesToLoad) {
			ImageToLoad data = new ImageToLoad(imageView, fileN, imageUrl, con, opt, typeimg);
			imagesToLoad.add(data);
			imagesToLoad.notifyAll();		
		}
	}
	public void startQueueRead() {
		synchronized(imagesToLoad) {
			// Only one request is started here; the rest follow one by one from onPostExecute.
			if (imagesToLoad.size() != 0) {
				curImage = imagesToLoad.remove();
				setImageAsync(curImage.view, curImage.name, curImage.url, curImage.context, curImage.option, curImage.typeimg);
				curImage=null;
			}
		}
	}
	public void stopQueueRead() {
		synchronized(imagesToLoad) {
			imagesToLoad.clear();
			if (newTask != null) {
				newTask.cancel(true);
			}
		}
	}
	
    /**
     * Stores the context, sample size and type in fields, which the task's background step and
     * onPostExecute read, then starts an AsyncTask for the download.
     */
    public void setImageAsync(final ImageView imageView, final String fileN,
                   final String imageUrl, final Context con,int opt,int ty) {
            c=con;
            option = opt;
            type=ty;
            
            AsyncTask task = new AsyncTask() {
                
                @Override
                protected void onPreExecute()
                {
                	imageView.setImageResource(R.drawable.loading);
                }

                @Override
                protected void onPostExecute(Object bitmap) {
                    // BitmapDisplayer receives the decoded bitmap, which is null if downloadImage
                    // failed.
                    BitmapDisplayer bd = new BitmapDisplayer((Bitmap) bitmap, imageView, fileN, c, type);
                    // The cast requires the ImageView to have been created with an Activity
                    // context.
                    Activity activity = (Activity)imageView.getContext();     
                    activity.runOnUiThread(bd);
                    newTask=null;
                    synchronized(imagesToLoad) {
                    	// Chains the next request, so each load starts only after the previous one
                    	// has been handed to the display.
                    	if (imagesToLoad.size() != 0) {
                    		ImageToLoad curImage = imagesToLoad.remove();
        					setImageAsync(curImage.view, curImage.name, curImage.url, curImage.context, curImage.option, curImage.typeimg);            					
                    	}
                    }
                }

                @Override
                protected Bitmap doInBackground(Object... urls) {
                        Bitmap bitmap;
                    
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        // inSampleSize shrinks the decoded image: a value of 4 gives a quarter of
                        // the width and height, so a 1024x768 picture decodes to 256x192.
                        opt.inSampleSize=option; 
                        bitmap = downloadImage(fileN, imageUrl, opt, c);

                        return bitmap;
                }
            };

            task.execute();
            // Published under the queue lock so stopQueueRead sees the task it needs to cancel.
            synchronized(imagesToLoad) {
            	this.newTask = task;
            }

    }
    /**
     * Returns the image stored as fileName in the app's private files, downloading it from fileUrl
     * first only when that file cannot be opened; any IOException is printed and yields null.
     */
    private static Bitmap downloadImage(String fileName, String fileUrl, 
			BitmapFactory.Options options, Context context) {
		
		Bitmap bmImg = null;
		
		URL myFileUrl = null ;

		try {
			myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		try {
			
			try {
				// Opening and closing the file only tests that it exists; FileNotFoundException is
				// the cue to download.
				InputStream check = context.openFileInput(fileName);
				check.close();
			}
			catch(FileNotFoundException e) {
				HttpURLConnection conn = (HttpURLConnection)myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				FileOutputStream fos = null;
				try {
					InputStream is = conn.getInputStream();
					// MODE_PRIVATE overwrites any existing file of that name.
					fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);

					// Copies the response in 64-byte pieces until read returns -1 at the end of
					// the stream.
					byte[] buffer = new byte[64];
					int len1 = 0;
					while ( (len1 = is.read(buffer)) > 0 ) {
						fos.write(buffer, 0, len1);
					}
					fos.close();
					is.close();
				} catch (IOException e1) {
					// A partial file would pass for the cached image on the next load.
					if (fos != null) {
						fos.close();
						context.deleteFile(fileName);
					}
					// Rethrown so the outer handler prints it and no decode is tried.
					throw e1;
				} finally {
					// Runs on success and failure alike, releasing the connection.
					conn.disconnect();
				}
				
			}
			// Both a cached and a freshly downloaded image are decoded from the stored file, with
			// the caller's sample size.
			InputStream in = new FlushedInputStream(context.openFileInput(fileName));
			bmImg = BitmapFactory.decodeStream (in, null, options);
			in.close();
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return bmImg ;
	}
    /**
     * Holds the arguments of one queued request so they can be passed to setImageAsync later.
     */
    private class ImageToLoad
    {
        public final ImageView view;
        public final String name;
        public final String url;
        public final Context context;
        public final int option;
        public final int typeimg;
        public ImageToLoad(ImageView imageView, String fileN, String imageUrl, 
        		Context con,int opt, int typeimg)
        {
            view = imageView;
            name = fileN;
            url = imageUrl;
            context = con;
            option = opt;
            this.typeimg = typeimg;
        }
    }
	
 }
