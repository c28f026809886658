/*
 * Checks the cache rule of FileDownloader.fileDownloadAndCache. The first call must write the
 * served page. A cached file whose modified time equals the one it had after download is kept,
 * even with other contents. A file one minute older is downloaded again. The test steers each case
 * only through the cached file's modified time.
 */
package talvinor.main.tabView;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FileDownloaderTest extends TalvinorRun {

	@Test
	public void downloadsAgainOnlyWhenTheServerCopyChanged() throws IOException {
		Context context = RuntimeEnvironment.getApplication();
		String url = "http://catalog.example/data/popup/Disclaimer.html";
		File cached = new File(context.getFilesDir(), "page.html");
		FileDownloader.fileDownloadAndCache(url, "page.html", context);
		byte[] served = Files.readAllBytes(new File("stubs/content/data/popup/Disclaimer.html").toPath());
		assertEquals(new String(served, "UTF-8"), read(cached));
		// The modified time right after download serves as the server's time for the later cases.
		long serverTime = cached.lastModified();

		write(cached, "local copy");
		// Writing the file changed its time, so it is set back to the server time.
		cached.setLastModified(serverTime);
		FileDownloader.fileDownloadAndCache(url, "page.html", context);
		assertEquals("local copy", read(cached));

		// One minute earlier makes the server copy look newer.
		cached.setLastModified(serverTime - 60000);
		FileDownloader.fileDownloadAndCache(url, "page.html", context);
		assertEquals(new String(served, "UTF-8"), read(cached));
	}

	static void write(File file, String text) throws IOException {
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
	}

	static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}
}
