/*
 * Shows a product spec picker as a full-width dialog anchored to the bottom of the screen. Each
 * goodsSpecl call inflates a new layout into the one Dialog and fills the picture, name and
 * struck-through old price. It then hands the spec, price and count views to GoodsSpeclListener so
 * the caller can fill them. The quantity and confirm buttons forward to the other two listeners.
 * Those two listeners are read only when a click happens, while GoodsSpeclListener must be set
 * before goodsSpecl runs.
 */
package com.lorritec.baqumall.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;

import java.math.BigDecimal;

public class FromBottomDialog {

    private Context context;
    /**
     * One Dialog per instance, created in the constructor and reused by every goodsSpecl call, so
     * dismiss never finds it null.
     */
    private Dialog bottomDialog;
    /**
     * Read only inside goodsSpecl, so it has no effect unless it is set before that call.
     */
    private GoodsSpeclListener goodsSpeclListener;


    public void setGoodsSpeclListener(GoodsSpeclListener goodsSpeclListener) {
        this.goodsSpeclListener = goodsSpeclListener;
    }

    public FromBottomDialog(Context context) {

        this.context = context;
        // The animation style serves here as the dialog theme and is applied again as the window
        // animation before show.
        bottomDialog = new Dialog(context, R.style.BottomDialog_Animation);
    }

    /**
     * Inflates a new content view on every call, replacing the previous one, wires the buttons and
     * then shows the dialog.
     */
    public void goodsSpecl(double price, double oldPrice, String dPrice, String aPrice, double praiseRate, String pic, String name, double countryBili) {
        // The dialog's content is later widened to this full screen width.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;  // 屏幕宽度(像素)

        // The layout is inflated with no parent, so its root layout params are not applied; its
        // width is set below instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_specs_goods_bottom_dialog, null);
        NewTagFlowLayout specsFlowLayout1 = contentView.findViewById(R.id.specsFlowLayout1);
        NewTagFlowLayout specsFlowLayout2 = contentView.findViewById(R.id.specsFlowLayout2);
        TextView specsType2 = contentView.findViewById(R.id.specsType2);
        TextView specsType1 = contentView.findViewById(R.id.specsType1);
        ImageView goodsSpecsPicItem1 = contentView.findViewById(R.id.goodsSpecsPicItem1);
        TextView goodsSpecsNameItem1 = contentView.findViewById(R.id.goodsSpecsNameItem1);
        TextView goodsSpecsPriceItem1 = contentView.findViewById(R.id.goodsSpecsPriceItem1);
        TextViewDel goodsSpecsOldPriceItem1 = contentView.findViewById(R.id.goodsSpecsOldPriceItem1);
        TextView goodsSpecsItemDolor = contentView.findViewById(R.id.goodsSpecsItemDolor);
        TextView goodsSpecsItemAED = contentView.findViewById(R.id.goodsSpecsItemAED);
        TextView goodsSpecsItemHighPraiseNum1 = contentView.findViewById(R.id.goodsSpecsItemHighPraiseNum1);
        TextView goodsSpecsSalesNumItem1 = contentView.findViewById(R.id.goodsSpecsSalesNumItem1);
        TextView goodsSpecsRaduceTv = contentView.findViewById(R.id.goodsSpecsRaduceTv);
        TextView goodsSpecsAddTv = contentView.findViewById(R.id.goodsSpecsAddTv);
        TextView goodsSpecsNumTv = contentView.findViewById(R.id.goodsSpecsNumTv);
        TextView goodsSpecsDeterMineTv = contentView.findViewById(R.id.goodsSpecsDeterMineTv);
        ImageView goodsSpecsBlackBg = contentView.findViewById(R.id.goodsSpecsBlackBg);
        ImageView specialClose = contentView.findViewById(R.id.specialClose);

        // The content is set before its layout params are read below, because setContentView is
        // what attaches those params.
        bottomDialog.setContentView(contentView);
        // product_img_small is the drawable passed to the image loader along with the picture.
        GlideUtils.loadImageView(context, pic, goodsSpecsPicItem1, R.drawable.product_img_small);
        goodsSpecsNameItem1.setText(name);


        LLog.e("price = " + price);
        LLog.e("countryBili = " + countryBili);
        LLog.e("aPrice = " + aPrice);
        LLog.e("dPrice = " + dPrice);
        LLog.e("oldPrice = " + oldPrice);
        //金额
        String ARate = String.valueOf(new BigDecimal(String.valueOf(oldPrice)).multiply(new BigDecimal(String.valueOf(countryBili))));
        // The double is joined to the text as is, so 12.5 shows as "￥ 12.5" and 12.0 shows as "￥
        // 12.0".
        goodsSpecsOldPriceItem1.setText("￥ " + oldPrice);
        // The close icon dismisses the Dialog directly, while the dark background goes through
        // dismiss(); both close the same window.
        specialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        // The caller fills the spec lists, labels, sales count, quantity and price views; without
        // a listener those views keep their layout defaults.
        if (goodsSpeclListener != null){
            goodsSpeclListener.init(specsFlowLayout1,specsFlowLayout2,specsType1,specsType2,goodsSpecsSalesNumItem1,goodsSpecsNumTv,goodsSpecsPriceItem1,goodsSpecsOldPriceItem1,goodsSpecsItemDolor,goodsSpecsItemAED);
        }

        goodsSpecsRaduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the quantity TextView is passed, so the caller does the counting and any
                // limits; a click with no listener set does nothing.
                if (goodsSpeclOnclickListener != null) {
                    goodsSpeclOnclickListener.reduce(goodsSpecsNumTv);
                }
            }
        });
        goodsSpecsAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsSpeclOnclickListener != null) {
                    goodsSpeclOnclickListener.add(goodsSpecsNumTv);
                }
            }
        });
        goodsSpecsDeterMineTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming only notifies the caller; the dialog stays open unless the caller
                // dismisses it.
                if (addShopCarLinstener != null) {
                    addShopCarLinstener.addShopCar();
                }
            }
        });
        goodsSpecsBlackBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The params are changed in place and set again so that the new width is applied.
        layoutParams.width = widthPixels;
        contentView.setLayoutParams(layoutParams);
        // The window is pinned to the bottom of the screen, which makes the sheet rise from there.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Can be called by the caller, for example after addShopCar, and also by the background tap.
     */
    public void dismiss() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    public interface GoodsSpeclListener {
        /**
         * The views are passed in every time goodsSpecl runs, because each call inflates new ones;
         * views from an earlier call no longer belong to the dialog.
         */
        void init(NewTagFlowLayout layout1,NewTagFlowLayout layout2 , TextView type1, TextView type2, TextView salesNum, TextView numTv, TextView price, TextViewDel oldPrice,TextView dolor,TextView aed);
    }

    /**
     * Receives the quantity TextView on the add and reduce taps.
     */
    private GoodsSpeclOnclickListener goodsSpeclOnclickListener;

    public void setGoodsSpeclOnclickListener(GoodsSpeclOnclickListener goodsSpeclOnclickListener) {
        this.goodsSpeclOnclickListener = goodsSpeclOnclickListener;
    }

    public interface GoodsSpeclOnclickListener {
        void add(TextView tv);

        void reduce(TextView tv);
    }

    /**
     * Notified when the confirm button is tapped; with no listener set, the tap does nothing.
     */
    private AddShopCarLinstener addShopCarLinstener;

    public void setAddShopCarLinstener(AddShopCarLinstener addShopCarLinstener) {
        this.addShopCarLinstener = addShopCarLinstener;
    }

    public interface AddShopCarLinstener {
        void addShopCar();
    }
}
