/*
 * Keeps a copy of a remote file in the app's private files directory. It downloads the file when
 * no copy exists, or when the local modification time differs from the server's Last-Modified
 * time. Each download stamps the file with that server time, which is what makes the next
 * comparison match.
 */
package talvinor.main.tabView;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {

	public static void fileDownloadAndCache(String url, String FileName, Context con){
		
		//controllo per la lastModifed del file
	
		
		try {
			
				// Opening and closing the file only tests that a cached copy exists; a missing
				// copy throws FileNotFoundException, which leads straight to a download.
				InputStream in = con.openFileInput(FileName);
				in.close();
				File fileXml = new File(con.getFilesDir().getPath()+"/"+FileName);
				URL urlToFile = new URL(url);
				URLConnection urlConnection = urlToFile.openConnection();
				urlConnection.connect();
		
				
				//controlla data ultima modifica
				 long lastModified = urlConnection.getLastModified();
				 // The check is exact equality in milliseconds, so any change to the server's
				 // date, earlier or later, triggers a new download.
				 if (fileXml.lastModified() == lastModified)
					   System.out.println("File non modificato");
				 else
				 {
					   System.out.println("File modificato");
					   downloadAndCache(url, FileName, con);
				 }		   			
		} 
			catch (FileNotFoundException e) {
				downloadAndCache(url, FileName, con);
			} 
			catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		
	}

	
	
	private static void downloadAndCache(String Url, String FileName, Context con) {

		FileOutputStream fos = null;
		try {

		    URL urlToFile = new URL(Url);
			URLConnection urlConnection = urlToFile.openConnection();
			urlConnection.connect();
			
			InputStream iS = urlConnection.getInputStream();
			
			//creazione file
			String PATH = con.getFilesDir().toString();
			File outXML = new File(PATH, FileName);
			fos = new FileOutputStream(outXML);
		   
			byte[] buf = new byte[1024];
		   
			int len1 = 0;
			while ((len1 = iS.read(buf)) > 0)
			{
			   fos.write(buf,0, len1);
			}
		   
			fos.close();	  
			// The file takes the server's date rather than the download time, so Home's 31-day
			// cleanup can judge a fresh copy as old; only its four named files are exempt from it.
			outXML.setLastModified(urlConnection.getLastModified());
			iS.close();
		} catch (IOException e) {
			e.printStackTrace();
			// A partial file would pass for the cached copy while the server can't be reached.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e1) {
				}
				con.deleteFile(FileName);
			}
		}

		
	}



}
