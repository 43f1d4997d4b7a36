// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener under its minified name (the library
// is not served): called when the user pulls up at the end of the content to load more.
package b.m.a.b.g;

import b.m.a.b.c.i_2;

public interface b_2 {
    void H(i_2 refreshLayout);
}
