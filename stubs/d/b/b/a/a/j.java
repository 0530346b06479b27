// Stand-in for the ad SDK's entry point: there is no ad service here.
package d.b.b.a.a;

import android.content.Context;

public class j {

	public static void b(Context context, String appId) {
	}
}
