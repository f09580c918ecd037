// Stand-in for SmartRefreshLayout 1.x's classic header (1.x is not served): a line of text above the content.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setDrawableSize(float size) {
        return this;
    }
}
