// Stand-in for the image loader's load failure.
package d.a.a.n.o;

public class p extends Exception {

	public p(String message, Throwable cause) {
		super(message, cause);
	}
}
