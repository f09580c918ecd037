// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (1.x is not served): Translate, the header and footer push the content aside.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
