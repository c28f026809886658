/*
 * Shows, in a full-screen WebView, the page whose URL arrives in the launching intent's
 * "description" extra, with JavaScript, built-in zoom and a zoomed-out, single-column initial
 * layout.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Descpription extends Activity {
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		//Passaggio del URL da parte dell'intent
		String urlDesc = (String) this.getIntent().getExtras().get("description");
		
		//gestione WebView
		WebView webview = new WebView(this);
		WebSettings options = webview.getSettings();
		
		//Attivazione Zoom e JavaScript
		options.setBuiltInZoomControls(true);
		webview.getSettings().setJavaScriptEnabled(true);
		//Impostazioni iniziale di zoom
		options.setLoadWithOverviewMode(true);
		options.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		options.setBuiltInZoomControls(true);
		        
		setContentView(webview);
		webview.loadUrl(urlDesc);
		
	}
}
