/*
 * Shows the Bitmap passed at construction in its image_switch view, using the alert_dialog style
 * and closing when touched outside.
 */
package com.lorritec.baqumall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorritec.baqumall.R;

public class ErweimaDialog extends Dialog {

    private Bitmap urlImage;
    Context context;

    private ImageView imageView;
    private boolean flag;
    public ErweimaDialog(Context context,Bitmap urlImage) {
        super(context, R.style.alert_dialog);

        this.context=context;
        this.urlImage=urlImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_erweima);

        setCanceledOnTouchOutside(true);


        initView();
        // initView must run first, because imageView is only looked up there.
        imageView.setImageBitmap(urlImage);



    }


private void initView( ){

    imageView = (ImageView) findViewById(R.id.image_switch);
}
}
