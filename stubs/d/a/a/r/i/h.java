// Stand-in for the image loader's target type.
package d.a.a.r.i;

public interface h<R> {
}
