// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (the library is not served): the text
// header shown while pulling down to refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.internal.InternalClassics;

public class ClassicsHeader extends InternalClassics {
    public ClassicsHeader(Context context) {
        // There is no last-update time line under the title here, unlike the library's
        // ClassicsHeader.
        super(context, new String[]{"下拉可以刷新", "下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"});
    }
}
