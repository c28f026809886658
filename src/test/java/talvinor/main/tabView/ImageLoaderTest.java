/*
 * Tests ImageLoader against the stub catalogue and a raw local socket. Queued loads must wait for
 * startQueueRead and finish one at a time. stopQueueRead must drop loads already queued. A
 * response cut off midway must leave a null bitmap and no cached file. The tests poll with sleeps
 * and waitFor because downloads run off the main thread.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;

import talvinor.main.R;

public class ImageLoaderTest extends TalvinorRun {

	static final String PROD = "http://catalog.example/data/prod/";

	@Test
	public void queuedLoadsAreShownOneAfterAnother() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView first = new ImageView(activity);
		ImageView second = new ImageView(activity);
		ImageLoader loader = new ImageLoader();
		loader.stopQueueRead(); // what other screens left queued
		loader.queuedSetImage(first, "q1.jpg", PROD + "p1.jpg", activity, 1, 1);
		loader.queuedSetImage(second, "q2.jpg", PROD + "p2.jpg", activity, 1, 1);
		// Until its image is loaded, a queued view shows the loading drawable.
		assertEquals(R.drawable.loading, shadowOf(second.getDrawable()).getCreatedFromResId());
		loader.startQueueRead();

		File q1 = new File(activity.getFilesDir(), "q1.jpg");
		// Polls for up to 10 s, 500 times 20 ms, for the first file.
		for (int i = 0; i < 500 && !q1.exists(); i++)
			Thread.sleep(20);
		// Extra wait, so that a second load started too early would already have written its file.
		Thread.sleep(200);
		// the second waits until the first is shown on the main thread
		assertFalse(new File(activity.getFilesDir(), "q2.jpg").exists());
		waitFor(() -> shadowOf(second.getDrawable()).getCreatedFromResId() != R.drawable.loading);
		assertTrue(shadowOf(first.getDrawable()).getCreatedFromResId() != R.drawable.loading);
	}

	@Test
	public void stopQueueReadDropsTheQueuedLoads() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView image = new ImageView(activity);
		// Three separate instances are used; the assertions need them all to act on one shared
		// queue.
		new ImageLoader().queuedSetImage(image, "q3.jpg", PROD + "p3.jpg", activity, 1, 1);
		new ImageLoader().stopQueueRead();
		new ImageLoader().startQueueRead();
		Thread.sleep(300);
		idle();
		assertFalse(new File(activity.getFilesDir(), "q3.jpg").exists());
		assertEquals(R.drawable.loading, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void aDownloadCutMidwayLeavesNoCachedFile() throws Exception {
		// Port 0 picks any free port, on the loopback address only, with a backlog of 1.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try (Socket s = server.accept()) {
				s.getInputStream().read(new byte[4096]);
				// Sends the headers and one chunk of 16 bytes, hex 10, then closes without the
				// final zero-size chunk, so the body ends early.
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n10\r\n0123456789abcdef\r\n".getBytes());
			} catch (Exception e) {
			}
		}).start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView photo = new ImageView(activity);
		new ImageLoader().setImageAsync(photo, "cut.jpg", "http://" + server.getInetAddress().getHostAddress() + ":" + server.getLocalPort() + "/cut.jpg", activity, 1, 0);
		// A failed load leaves the view with a drawable whose bitmap is null.
		waitFor(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap() == null);
		server.close();
		// The partial download must not stay in the cache.
		assertFalse(new File(activity.getFilesDir(), "cut.jpg").exists());
	}
}
