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
		webview.loadUrl("http://catalog.example/data/popup/Disclaimer.html");
		setContentView(webview);
		
		
	}
}
