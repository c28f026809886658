/*
 * Shows the page returned by getPage in a WebView with JavaScript, built-in zoom and a zoomed-out,
 * single-column layout; overriding getPage alone changes the page while keeping these settings.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Discalimer extends Activity {
	
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		WebView webview = new WebView(this);
		WebSettings options = webview.getSettings();
		
		
		webview.getSettings().setJavaScriptEnabled(true);
		//Settiamo delle impostazioni per renderla compatibile con diversi dispositivi
		options.setLoadWithOverviewMode(true);
		options.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		options.setBuiltInZoomControls(true);
		webview.loadUrl(getPage());
		setContentView(webview);
		
		
	}
	
	/** The page shown; the promo-conditions and financing screens show theirs. */
	protected String getPage() {
		// The URL is fixed and remote, so the screen needs network access every time it opens.
		return "http://catalog.example/data/popup/Disclaimer.html";
	}
}
