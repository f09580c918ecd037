/*
 * Toolbar button callbacks; only the search click passes anything, the search EditText.
 */
package com.lorritec.baqumall.listener;

import android.widget.EditText;

public interface ToolBarClickListener {
    void returnClick();

    void searchClick(EditText etSearch);

    void locationClick();

    void menuClick();

    void richScan();

    void serviceClick();
}
