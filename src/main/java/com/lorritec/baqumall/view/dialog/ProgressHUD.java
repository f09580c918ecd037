/*
 * Builds a dialog in code with no title: a rounded, padded vertical box with a spinner and, when a
 * message is given, a line of text, on a transparent window. show sets it all up, displays it and
 * returns it for the caller to dismiss later.
 */
package com.lorritec.baqumall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dark box with a spinner and an optional message, shown over the screen while loading.
 */
public class ProgressHUD extends Dialog {

    /**
     * Private, so the static show is the only way to get one.
     */
    private ProgressHUD(Context context) {
        super(context);
    }

    public static ProgressHUD show(Context context, String message, boolean indeterminate, boolean cancelable,
                                   DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are dp turned into pixels; at density 2.0 the padding is 32 px and the corner
        // radius 16 px.
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(indeterminate);
        box.addView(spinner);
        // A null or empty message adds no text view, leaving only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            // Only top padding, half the box padding, separating the text from the spinner.
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        dialog.setContentView(box);
        // The window background is made transparent so only the rounded box shows, not the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        // Outside taps never close it; with cancelable true only the back key cancels, which calls
        // cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
