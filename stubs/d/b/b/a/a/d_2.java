// Stand-in for the ad SDK's request.
package d.b.b.a.a;

public class d_2 {

	public static class a {

		public d_2 d() {
			return new d_2();
		}
	}
}
