// Stand-in for the ad SDK's interstitial: it serves no ads, so every load fails.
package d.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

	/** The SDK's "no fill" error code. */
	public static final int NO_FILL = 3;

	private b_2 listener;
	public i(Context context) {
	}

	public void f(String unitId) {
	}

	/** Loads: reports the failure to the listener on the main thread. */
	public void c(d_2 request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null) {
				listener.g(NO_FILL);
			}
		});
	}

	public void d(b_2 listener) {
		this.listener = listener;
	}

	/**
	 * Fixed at false here, whereas the SDK's interstitial reports true once an ad has loaded.
	 */
	public boolean b() {
		return false;
	}

	public void i() {
	}
}
