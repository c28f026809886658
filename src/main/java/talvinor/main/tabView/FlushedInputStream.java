/*
 * Wraps a stream so that skip keeps calling the inner skip until the requested count is reached or
 * the stream ends.
 */
package talvinor.main.tabView;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream whose skip goes on until n bytes are skipped or the stream ends, for
 * BitmapFactory.decodeStream, which gives up when a single skip falls short.
 */
class FlushedInputStream extends FilterInputStream {

	public FlushedInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long skipped = 0;
		while (skipped < n) {
			// Asks only for the bytes still to go. With n = 100 and steps of 60 then 40, the loop
			// stops at exactly 100.
			long step = in.skip(n - skipped);
			if (step == 0) {
				// skip may stop short before the end: read one byte to tell which
				if (read() < 0)
					break;
				step = 1;
			}
			skipped += step;
		}
		// Less than n only when the stream ended first. An n of zero or less returns 0 without
		// touching the stream.
		return skipped;
	}
}
