// Stand-in for the image loader's request manager.
package d.a.a;

import android.graphics.drawable.Drawable;

import d.a.a.r.e_2;

public class j {

	private e_2 options = new e_2();

	/** Sets the default options of this loader's requests. */
	public j r(e_2 options) {
		this.options = options;
		return this;
	}

	public i<Drawable> o(String url) {
		return new i<Drawable>(url, options);
	}
}
