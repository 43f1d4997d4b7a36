// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener under its minified name (the library
// is not served): called when the user pulls down far enough to refresh.
package b.m.a.b.g;

import b.m.a.b.c.i_2;

public interface c_2 {
    void a(i_2 refreshLayout);
}
