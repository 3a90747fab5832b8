// Stands in for the support library's fragment pager adapter: a(i) is page i, b() the page count.
package android.support.v4.app;

public abstract class q {
	public final l fm;

	public q(l fm) {
		this.fm = fm;
	}

	public abstract Fragment a(int position);

	public abstract int b();
}
