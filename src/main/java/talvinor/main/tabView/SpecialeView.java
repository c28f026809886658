/*
 * Activity that shows one web page in a full-screen WebView with zoom, JavaScript and a wide
 * viewport. The page is named by the "html" extra and appended to a fixed base address. It stays
 * hidden behind a progress dialog until TVNowClient reports it finished. Links to .mp4 or .3gp
 * files are handed to a video player instead of the WebView.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SpecialeView extends Activity {
	DisplayMetrics displayMetrics;
	WebView webview;
	private ProgressDialog m_ProgressDialog = null;

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras with "html"; its value is appended to the base address
		// unchanged.
		String urlDesc = (String)this.getIntent().getExtras().get("html");
		webview = new WebView(this);
		WebSettings options = webview.getSettings();
		options.setBuiltInZoomControls(true);
		options.setLoadWithOverviewMode(true);
		options.setJavaScriptEnabled(true);
		options.setUseWideViewPort(true);
		webview.setWebViewClient(new TVNowClient());
		
		webview.loadUrl("http://shop.example/data/speciale05/images/" + urlDesc);
		setContentView(webview);
		// Hidden and covered by a dialog until onPageFinished, so the page appears only once
		// loaded.
		webview.setVisibility(WebView.INVISIBLE);
		m_ProgressDialog = ProgressDialog.show(this, "Please wait...", "Retrieving data ...", true);
	}
	/**
	 * Classe per il corretto caricamento della pagina
	 */
	private class TVNowClient extends WebViewClient {
	
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Only the URL's ending is checked, so a video link with a query string after the
			// extension stays in the WebView.
			if(url.endsWith(".mp4") || url.endsWith(".3gp")) {
			    Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setDataAndType(Uri.parse(url), "video/*");
			    view.getContext().startActivity(intent);
			    return true;
			}
			else {
				return super.shouldOverrideUrlLoading(view, url);
			}
	    }
		/**
		 * metodo sovrascritto per la corretta visualizzazione della pagina,
		 * viene utilizzata una progressDialog
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			// Dismisses the dialog shown in onCreate and reveals the page.
			m_ProgressDialog.dismiss();
	        view.setVisibility(WebView.VISIBLE);
    	
	    }
	 }
	
}
