/*
 * Declares base fragment hooks: the layout id, view and data setup, and progress dialog control.
 */
package com.lorritec.baqumall.listener;

import android.view.View;

public interface BaseFListener {
    int getContentViewIdBase();

    void initViewBase(View view);

    void initDataBase();

    void showProgressDialogBase();

    void dismissProgressDialogBase();
}
