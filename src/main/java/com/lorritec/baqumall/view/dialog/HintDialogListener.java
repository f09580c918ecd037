/*
 * Callback interface with one hook for submit and one for cancel.
 */
package com.lorritec.baqumall.view.dialog;

public interface HintDialogListener {
    void submitListener();

    void cancelListener();
}
