// Stand-in for the image loader's request options.
package d.a.a.r;

public class e_2 {

	public int placeholder;

	/** Sets the placeholder drawable. */
	public e_2 k(int resourceId) {
		placeholder = resourceId;
		return this;
	}
}
