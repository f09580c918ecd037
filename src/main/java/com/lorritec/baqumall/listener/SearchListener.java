/*
 * Passes the search field itself rather than its text, so the implementer reads or changes it.
 */
package com.lorritec.baqumall.listener;

import android.widget.EditText;

/**
 * 搜索listener
 */
public interface SearchListener {
    void search(EditText etSearch);
}
