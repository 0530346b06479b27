// Stand-in for the app-compat action bar: wraps the platform one.
package c.b.k;

import android.app.ActionBar;

public class a {

	private final ActionBar actionBar;

	a(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void u() {
		actionBar.show();
	}

	public void k() {
		actionBar.hide();
	}
}
