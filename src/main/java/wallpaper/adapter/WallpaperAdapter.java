/*
 * Feeds a grid with one ImageView per Wallpaper. Recycled views are reused, and each view is asked
 * to load serverUrl plus the row's image path, with the noimage drawable as the placeholder. The
 * list is kept by reference, so the count and the items follow the caller's list.
 */
package wallpaper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obsafen.lovewallpaper.R;

import d.a.a.r.e_2;

import java.util.ArrayList;

import wallpaper.app.AppConstants;
import lib.wallpaper.app.model.Wallpaper;

public class WallpaperAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<Wallpaper> wallpapers;

	public WallpaperAdapter(Context context, ArrayList<Wallpaper> wallpapers) {
		this.context = context;
		this.wallpapers = wallpapers;
	}

	@Override
	public int getCount() {
		return wallpapers.size();
	}

	@Override
	public Wallpaper getItem(int position) {
		return wallpapers.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position also serves as the id, so ids stay stable only while the list order does.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// This is set only on new views, because recycled ones already carry it.
			imageView.setAdjustViewBounds(true);
		}
		e_2 options = new e_2();
		options.k(R.drawable.noimage);
		d.a.a.j imgLoader = d.a.a.c_2.t(context);
		imgLoader.r(options);
		imgLoader.o(AppConstants.serverUrl + getItem(position).getImagePath()).p(imageView);
		return imageView;
	}
}
