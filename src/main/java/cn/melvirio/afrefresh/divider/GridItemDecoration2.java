/*
 * UniversalItemDecoration subclass whose getItemOffsetInfo creates a ColorDecorationInfo and sets
 * its color to 0.
 */
package cn.melvirio.afrefresh.divider;

public class GridItemDecoration2 extends UniversalItemDecoration {

	@Override
	public ItemDecorationInfo getItemOffsetInfo(int position) {
		ColorDecorationInfo info = new ColorDecorationInfo();
		info.color = 0;
		// 未实现，调用即抛出NullPointerException
		throw null;
	}

}
