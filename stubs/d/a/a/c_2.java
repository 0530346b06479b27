// Stand-in for the image loader's entry point (shrunk name d.a.a.c).
package d.a.a;

import android.content.Context;

public class c_2 {

	public static j t(Context context) {
		return new j();
	}
}
