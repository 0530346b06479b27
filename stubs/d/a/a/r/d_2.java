// Stand-in for the image loader's request listener: true means the image was handled.
package d.a.a.r;

import d.a.a.n.o.p;
import d.a.a.r.i.h;

public interface d_2<R> {

	boolean b(p e, Object model, h<R> target, boolean isFirstResource);

	boolean a(R resource, Object model, h<R> target, d.a.a.n.a dataSource, boolean isFirstResource);
}
