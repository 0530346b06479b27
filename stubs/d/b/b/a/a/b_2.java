// Stand-in for the ad SDK's listener: every callback does nothing.
package d.b.b.a.a;

public abstract class b_2 {

	public void f() {
	}

	/** The load failed with this error code. */
	public void g(int errorCode) {
	}

	/** The ad loaded. */
	public void j() {
	}
}
