// Stand-in for the app-compat activity base (shrunk name c.b.k.c), on the platform Activity.
package c.b.k;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class c_2 extends Activity {

	/** Sets the toolbar as the action bar. */
	public void C(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** The action bar, or null when there is none. */
	public a v() {
		ActionBar actionBar = getActionBar();
		return actionBar == null ? null : new a(actionBar);
	}
}
