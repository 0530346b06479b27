// Stand-in for the second image loader (shrunk name d.d.a.u).
package d.d.a;

public class u {

	private static final u loader = new u();

	public static u g() {
		return loader;
	}

	public x j(String url) {
		return new x(url);
	}
}
