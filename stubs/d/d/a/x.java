// Stand-in for the second image loader's request.
package d.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class x {

	private final String url;

	x(String url) {
		this.url = url;
	}

	/** Fetches and decodes the image on the calling thread. */
	public Bitmap c() throws IOException {
		// Runs even on the main thread, where the library's blocking fetch throws.
		try (InputStream input = new URL(url).openStream()) {
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			if (bitmap == null) {
				throw new IOException("Not an image: " + url);
			}
			return bitmap;
		}
	}
}
