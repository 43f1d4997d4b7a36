// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (the library is not served): the text
// footer shown while pulling up to load more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsFooter extends InternalClassics {
    public ClassicsFooter(Context context) {
        // There is no no-more-data text here, unlike the library's ClassicsFooter, which can show
        // that state.
        super(context, new String[]{"上拉加载更多", "上拉加载更多", "释放立即加载", "正在加载...", "加载完成"});
    }
}
