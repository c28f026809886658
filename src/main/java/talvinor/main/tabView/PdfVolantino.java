/*
 * Turns the volantino extra into a PDF address and hands it to whichever app views PDFs. It then
 * finishes at once, so it never shows a screen of its own.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens a store's flyer PDF, named by the "volantino" extra, in the device's PDF viewer.
 */
public class PdfVolantino extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String volantino = (String) this.getIntent().getExtras().get("volantino");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The extra goes into the path as given, between the folder and the .pdf suffix.
		intent.setDataAndType(Uri.parse("http://catalog.example/data/volantini/" + volantino + ".pdf"), "application/pdf");
		startActivity(intent);
		finish();
	}
}
