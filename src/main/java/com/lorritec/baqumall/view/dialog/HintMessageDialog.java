/*
 * Shows a two-button AlertDialog that sends the cancel and confirm presses to a
 * HintDialogListener, and keeps the last dialog shown so that dismiss can close it.
 */
package com.lorritec.baqumall.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A question with a cancel and a confirm button; the buttons call the HintDialogListener, which
 * dismisses the dialog itself.
 */
public class HintMessageDialog {

    private final Context context;
    /**
     * The most recently shown dialog; each show call replaces it, so dismiss reaches only the
     * latest one.
     */
    private AlertDialog dialog;

    public HintMessageDialog(Context context) {
        this.context = context;
    }

    public void showsettingButtons(String title, String message, HintDialogListener listener, String cancel, String submit) {
        show(title, message, listener, cancel, submit);
    }

    public void showHintDialogForSetHead(String message, HintDialogListener listener, String cancel, String submit) {
        // A null title makes the builder show no title bar, only the message.
        show(null, message, listener, cancel, submit);
    }

    private void show(String title, String message, final HintDialogListener listener, String cancel, String submit) {
        // Cancelable false stops the back key and outside taps from closing it, so the user can
        // leave only through one of the two buttons.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.cancelListener();
                    }
                })
                .setPositiveButton(submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.submitListener();
                    }
                })
                .show();
    }

    public void dismiss() {
        // Null before the first show, so dismiss does nothing until a dialog exists.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
