// Stand-in for the image loader's request: fetches and decodes off the main thread.
package d.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import d.a.a.n.o.p;
import d.a.a.r.d_2;
import d.a.a.r.e_2;

public class i<R> {

	private final String url;
	private final e_2 options;
	private d_2<R> listener;

	i(String url, e_2 options) {
		this.url = url;
		this.options = options;
	}

	public i<R> r(d_2<R> listener) {
		this.listener = listener;
		return this;
	}

	/** Shows the placeholder, then the fetched image unless the listener took it. */
	public void p(ImageView view) {
		if (options.placeholder != 0) {
			view.setImageResource(options.placeholder);
		}
		view.setTag(url);
		Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				Bitmap bitmap = d.d.a.u.g().j(url).c();
				main.post(() -> deliver(view, new BitmapDrawable(view.getResources(), bitmap)));
			} catch (Exception e) {
				main.post(() -> {
					if (listener != null) {
						listener.b(new p("Failed to load " + url, e), url, null, true);
					}
				});
			}
		}).start();
	}

	@SuppressWarnings("unchecked")
	private void deliver(ImageView view, BitmapDrawable image) {
		boolean handled = listener != null && listener.a((R) image, url, null, d.a.a.n.a.REMOTE, true);
		// A recycled view may have been given another URL since.
		if (!handled && url.equals(view.getTag())) {
			view.setImageDrawable(image);
		}
	}
}
