/*
 * Callback handed the search EditText so the caller can configure it.
 */
package com.lorritec.baqumall.listener;

import android.widget.EditText;

public interface SearchInitListener {
    void initSearch(EditText etSearch);
}
