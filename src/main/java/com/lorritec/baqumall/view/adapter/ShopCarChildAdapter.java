/*
 * Binds one store group's items in the shopping cart: check box, picture, localized name and
 * stock, spec text, price, old price, dollar and AED amounts, and quantity. The two rates, the
 * group's position and the group's subtotal TextView are fixed at construction, so each group
 * needs its own adapter instance. Quantity, check and delete buttons forward to an
 * OnAddReduceClickListener with the child position, the group position and the views it may
 * update. A tap on the row body goes to a separate OnItemClickListener. The adapter only reads
 * mDataList and never modifies it.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ShopCarBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.widget.TextViewDel;

import java.math.BigDecimal;

/**
 * 分组中的子项
 */
public class ShopCarChildAdapter extends ListBaseAdapter<ShopCarBean.DataBean.CartListBean> {

    /**
     * Rates multiplied with the item price for the dollar and AED labels; a rate left at 0.0 shows
     * zero amounts.
     */
    private double USD_Huilv = 0.0;
    private double ADE_huilv = 0.0;
    /**
     * Overwritten with the bound item's quantity on each bind, so it holds the value of whichever
     * row was bound last.
     */
    private int goodNum = 0;
    /**
     * Index of this group in the outer list, sent back in every callback so the listener can
     * locate an item as group plus child.
     */
    private int parentPosition;
    private ShopCarChildAdapter.OnAddReduceClickListener onAddReduceClickListener;
    private ShopCarChildAdapter.OnItemClickListener onItemClickListener;

    /**
     * Subtotal view belonging to the parent group row, passed to the add, reduce, check and delete
     * callbacks so the listener can refresh it.
     */
    private TextView shopCarSubtotalMoney;

    public ShopCarChildAdapter(Context context, double USD_Huilv, double ADE_huilv, int parentPosition, TextView shopCarSubtotalMoney) {
        super(context);
        this.USD_Huilv = USD_Huilv;
        this.ADE_huilv = ADE_huilv;
        this.parentPosition = parentPosition;
        this.shopCarSubtotalMoney = shopCarSubtotalMoney;

    }

    @Override
    public int getLayoutId() {

        return R.layout.layout_shopcar_child_item;
    }

    @Override
    public int getItemCount() {
        // The count is read straight from mDataList, which must be non-null by the time the
        // RecyclerView asks for it.
        return mDataList.size();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        CheckBox shopCarChildCb = holder.getView(R.id.shopCarChildCb);
        ImageView shopCarChildPic = holder.getView(R.id.shopCarChildPic);
        TextView shopCarChildName = holder.getView(R.id.shopCarChildName);
        TextView shopCarChildSales = holder.getView(R.id.shopCarChildSales);
        TextView shopCarChildNum = holder.getView(R.id.shopCarChildNum);
        TextView shopCarChildNumAdd = holder.getView(R.id.shopCarChildNumAdd);
        TextView shopCarSpecialTv = holder.getView(R.id.shopCarSpecialTv);

        TextView shopCarPrice = holder.getView(R.id.shopCarPrice);
        TextViewDel shopCarOldPrice = holder.getView(R.id.shopCarOldPrice);
        ImageView view = holder.getView(R.id.shopCarChildBg1);
        TextView shopCarChildDolor = holder.getView(R.id.shopCarChildDolor);
        TextView shopCarChildAED = holder.getView(R.id.shopCarChildAED);
        ImageView imageView7 = holder.getView(R.id.imageView7);
        ConstraintLayout shopCarCst = holder.getView(R.id.shopCarCst);

        TextView shopCarStoreTv = holder.getView(R.id.shopCarStoreTv);

        shopCarCst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both positions were captured at bind time, so the listener should resolve them
                // against the current group and child lists.
                if (onItemClickListener != null) {
                    LLog.e("1111111111111111111111111111111");
                    onItemClickListener.onItemClick(position, parentPosition);
                }
            }
        });

        /**库存*/
        String language = Store.getLanguageLocal(mContext);
        // Only "zh" yields the Chinese stock label; any other value, null included, shows
        // "inventory:".
        if (TextUtils.equals(language, "zh")) {
            shopCarStoreTv.setText("库存: " + mDataList.get(position).getGoods().getGoodsItem().getStore());
        } else {
            shopCarStoreTv.setText("inventory: " + mDataList.get(position).getGoods().getGoodsItem().getStore());
        }

        /**图片*/
        GlideUtils.loadImageView(mContext, mDataList.get(position).getGoods().getDefaultPicSrc(), shopCarChildPic, R.drawable.product_img);
        /**名字*/
        String language1 = Store.getLanguageLocal(mContext);
        if (TextUtils.equals(language1, "zh")) {
            shopCarChildName.setText(mDataList.get(position).getGoods().getName());
        } else {
            shopCarChildName.setText(mDataList.get(position).getGoods().getEnName());
        }

        shopCarSpecialTv.setText(mDataList.get(position).getGoods().getGoodsItem().getSkuJsonHz());

        /**价格*/
        double price = mDataList.get(position).getGoods().getPrice();
        goodNum = mDataList.get(position).getGoodsNum();
        LLog.e("price = " + price);
        // When getIsFlashSale is the string "0", the label shows the price plus the jifen value
        // with a points suffix. Any other value, null included, shows the price alone.
        if ("0".equals(mDataList.get(position).getGoods().getIsFlashSale())) {
            shopCarPrice.setText("￥" + Utils.get3Double(price));
            shopCarPrice.setText("￥ " + Utils.get3Double(price) + "+" + Utils.get3Double(mDataList.get(position).getGoods().getJifen()) + "积分");
        } else {
            shopCarPrice.setText("￥" + Utils.get3Double(price));
        }

        /**原价*/
        shopCarOldPrice.setText("￥" + Utils.get3Double(mDataList.get(position).getGoods().getYuanjia()));

        /**美元 阿联酋*/
        BigDecimal bgA = new BigDecimal(String.valueOf(price));
        // Rates go through String.valueOf so BigDecimal uses the doubles' printed form. Example:
        // price 100.0 times rate 0.1372 gives 13.72000 (scale 1 + 4).
        BigDecimal rgA = new BigDecimal(String.valueOf(USD_Huilv));
        BigDecimal dBd = bgA.multiply(rgA);
        BigDecimal rgB = new BigDecimal(String.valueOf(ADE_huilv));
        BigDecimal aBd = bgA.multiply(rgB);
        // The products return to doubles through their string form before Utils.get3Double formats
        // them.
        double dollar = Double.valueOf(String .valueOf(dBd));
        double aed = Double.valueOf(String .valueOf(aBd));

        shopCarChildDolor.setText("$" + Utils.get3Double(dollar));
        shopCarChildAED.setText("AED" + Utils.get3Double(aed));

        /**数量*/
        shopCarChildNum.setText(mDataList.get(position).getGoodsNum() + "");

        /**是否单项选中*/
        shopCarChildCb.setChecked(mDataList.get(position).isChecked());

        /***点击加减操作**/
        shopCarChildNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddReduceClickListener != null) {
                    // Passes the quantity view, the check box and the subtotal view so the
                    // listener can update them directly after changing the count.
                    onAddReduceClickListener.add(shopCarChildNum, position, parentPosition, shopCarChildCb, shopCarSubtotalMoney);
                }
            }
        });

        shopCarChildSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddReduceClickListener != null) {
                    // Same arguments as add, so the reduce handler can refresh the same three
                    // views.
                    onAddReduceClickListener.reduce(shopCarChildNum, position, parentPosition, shopCarChildCb, shopCarSubtotalMoney);
                }
            }
        });

        shopCarChildCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddReduceClickListener != null) {
                    // CompoundButton toggles itself before its click listener runs, so the
                    // listener sees the new checked state. The next bind resets the box from
                    // isChecked, so the listener must update the model to keep the change.
                    onAddReduceClickListener.onCheck(shopCarChildCb, position, parentPosition, shopCarSubtotalMoney);
                }
            }
        });


        imageView7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddReduceClickListener != null) {
                    // Delete receives no views beyond the subtotal; the listener must remove the
                    // item and refresh the list itself.
                    onAddReduceClickListener.delete(position, parentPosition, shopCarSubtotalMoney);
                }
            }
        });

    }

    public void setOnAddReduceClickListener(ShopCarChildAdapter.OnAddReduceClickListener onAddReduceClickListener) {
        this.onAddReduceClickListener = onAddReduceClickListener;
    }

    /**
     * Callbacks through which the owner applies cart changes; each one receives the child position
     * and the group position captured at bind time.
     */
    public interface OnAddReduceClickListener {
        void add(TextView goodsNumTv, int position, int parentPosition, CheckBox shopCarChildCb, TextView shopCarSubtotalMoney);

        void reduce(TextView goodsNumTv, int position, int parentPosition, CheckBox shopCarChildCb, TextView shopCarSubtotalMoney);

        void onCheck(CheckBox shopCarChildCb, int position, int parentPosition, TextView shopCarSubtotalMoney);

        void delete(int position, int parentPosition, TextView shopCarSubtotalMoney);
    }

    public void setOnItemClickListener(ShopCarChildAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Row-body tap callback with the child and group positions.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, int parentPosition);
    }

}
