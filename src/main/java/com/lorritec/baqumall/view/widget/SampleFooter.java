/*
 * Builds everything in code: a padded RelativeLayout holding one full-width EditText. The fixed id
 * lets code that holds the footer find the message box with findViewById.
 */
package com.lorritec.baqumall.view.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorritec.baqumall.R;

/**
 * The order-confirm list's footer: the buyer's message box (R.id.makeSureOrderDes).
 */
public class SampleFooter extends RelativeLayout {

    public SampleFooter(Context context) {
        super(context);
        // 10dp of padding: 20 px at xhdpi.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        EditText des = new EditText(context);
        des.setId(R.id.makeSureOrderDes);
        des.setHint("买家留言");
        des.setTextSize(14);
        setPadding(pad, pad, pad, pad);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(des, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns this footer itself.
     */
    public SampleFooter getView() {
        return this;
    }
}
