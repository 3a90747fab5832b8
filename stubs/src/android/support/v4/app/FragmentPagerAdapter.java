// Stands in for the support library's fragment pager adapter: getItem(i) is page i, getCount() the
// page count.
package android.support.v4.app;

public abstract class FragmentPagerAdapter {
	public final FragmentManager fm;

	public FragmentPagerAdapter(FragmentManager fm) {
		this.fm = fm;
	}

	public abstract Fragment getItem(int position);

	public abstract int getCount();
}
