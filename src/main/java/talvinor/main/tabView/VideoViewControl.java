/*
 * Plays a product video in a VideoView with standard media controls. The prepared listener is set
 * before setVideoURI, so it is already in place when the player becomes ready. Playback is started
 * from that listener, not from onCreate. The catalogue is re-parsed before the address is built,
 * because the address reads the parsed result.
 */
package talvinor.main.tabView;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import talvinor.main.R;

/**
 * Plays a product's video: the catalogue's videoUrl followed by the "video" extra. The videoUrl is read
 * from the cached catalogue (volantone.xml), since XMLHandler.sitesList holds whatever XML was parsed
 * last (Speciali's speciale.xml has none). The loading view is hidden once the video is prepared.
 */
public class VideoViewControl extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		String video = (String) this.getIntent().getExtras().get("video");
		final View loading = findViewById(R.id.videoLoad);
		final VideoView videoView = (VideoView) findViewById(R.id.VideoView);
		videoView.setMediaController(new MediaController(this));
		// Hides the loading view and starts playback only once the media is prepared.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				loading.setVisibility(View.GONE);
				videoView.start();
			}
		});
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			xr.setContentHandler(new XMLHandler());
			// Reads only the local file; nothing is downloaded here, so the file must already have
			// been cached.
			xr.parse(new InputSource(openFileInput("volantone.xml")));
		} catch (Exception e) {
			// Failures are only printed; the next line still reads XMLHandler.sitesList.
			System.out.println("XML Pasing Excpetion = " + e);
		}
		// Joined with no separator, so the base address must end exactly where the video name
		// begins.
		videoView.setVideoURI(Uri.parse(XMLHandler.sitesList.get_video_url() + video));
		videoView.requestFocus();
	}
}
