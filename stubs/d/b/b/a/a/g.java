// Stand-in for the ad SDK's banner: an empty view, as no ad is ever found.
package d.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

public class g extends FrameLayout {

	public g(Context context) {
		super(context);
	}

	/**
	 * Ignores the unit id, whereas the SDK's banner stores it.
	 */
	public void f(String unitId) {
	}

	/** Loads: finds no ad, so the banner stays empty. */
	public void c(d_2 request) {
	}
}
