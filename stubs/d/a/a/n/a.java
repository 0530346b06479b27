// Stand-in for the image loader's data source.
package d.a.a.n;

public enum a {
	REMOTE
}
