// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface under its minified name (the
// library is not served): what the refresh and load-more listeners are handed.
package b.m.a.b.c;

public interface i_2 {
    /** Ends a refresh after delayed ms. */
    i_2 j(int delayed);

    /** Ends a load-more after delayed ms. */
    i_2 h(int delayed);
}
