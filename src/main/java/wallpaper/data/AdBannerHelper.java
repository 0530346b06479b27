/*
 * Builds a fresh banner on the activity, gives it the unit id from string resources, makes it the
 * container's only child and then requests an ad.
 */
package wallpaper.data;

import android.app.Activity;
import android.widget.FrameLayout;

import com.obsafen.lovewallpaper.R;

import d.b.b.a.a.g;

public class AdBannerHelper {

	private final Activity activity;
	private final FrameLayout container;

	public AdBannerHelper(Activity activity, FrameLayout container) {
		this.activity = activity;
		this.container = container;
	}

	/** Puts a banner into the container and loads it. */
	public void setupBanner() {
		g banner = new g(activity);
		banner.f(activity.getString(R.string.admodBannerID));
		// Clearing the container first keeps repeated setup calls from stacking banners.
		container.removeAllViews();
		container.addView(banner);
		banner.c(new d.b.b.a.a.d_2.a().d());
	}
}
