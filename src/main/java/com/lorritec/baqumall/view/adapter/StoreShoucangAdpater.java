/*
 * Shows the user's favorited shops as a list and lets the host screen act on taps and send a
 * cancel-favorite request. onBindItemHolder fills each row with the logo, name and description of
 * the bean at that position. It also forwards taps on the row and on its button to the listener
 * set through setItemClickListern, passing the row position. setColltion is called separately with
 * a user id and shop id; it posts them to the favorites endpoint on an IO thread and shows a toast
 * with the result on the main thread.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.StoreShoucangBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StoreShoucangAdpater extends ListBaseAdapter<StoreShoucangBean.DataBean> {
    public StoreShoucangAdpater(Context context) {
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_store_shoucang;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // The chained call needs a member to be present in AppHolder on every bind; the id is only
        // logged when the button is tapped.
        final String userId = AppHolder.getInstance().getMemberInfo().getId();
        LinearLayout classifyChildConstraint = holder.getView(R.id.li_orderlistChild);
        ImageView item_img = holder.getView(R.id.item_img);
        TextView shop_name = holder.getView(R.id.shop_name);
        TextView tv_itemSku = holder.getView(R.id.tv_itemSku);
        TextView chakanpinglun = holder.getView(R.id.chakanpinglun);
        LinearLayout line = holder.getView(R.id.line);
        // A null entry still takes a row, but only its divider line is touched (hidden); no data
        // or listeners are set for it.
        if (mDataList.get(position) != null) {
            line.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(mContext, mDataList.get(position).getCOMPANY_LOGO(), item_img, R.drawable.product_img);
            shop_name.setText(mDataList.get(position).getShoper_name());
            tv_itemSku.setText(mDataList.get(position).getShoper_content());
            // The lambda captures the position value from bind time, so the listener gets the
            // index the row had when it was last bound.
            chakanpinglun.setOnClickListener(v -> {
                LLog.d("getShopId == "+mDataList.get(position).getShopId());
                LLog.d("getShopId =22= "+userId);
                if (itemClickListern != null) {
                    itemClickListern.onBtnClick(position);
                    LLog.d("position 22 == "+position);
                }
                LLog.d("qwerqwer");
            });
            classifyChildConstraint.setOnClickListener(v -> {
                if (itemClickListern != null) {
                    itemClickListern.onItemClick(position);
                }
            });
        }else {
            line.setVisibility(View.GONE);
        }
    }
    /**
     * Stays null until setItemClickListern is called; until then both tap handlers do nothing.
     */
    private onItemClickListern itemClickListern;
    public void setItemClickListern(onItemClickListern itemClickListern) {
        this.itemClickListern = itemClickListern;
    }
    public interface onItemClickListern {
        void onBtnClick(int postison);
        void onItemClick(int postion);
    }
    /**
     * Builds the form map sent with the request; IsShopGood "shop" goes with type "2", and the
     * country id comes from AppHolder at call time.
     */
    public void setColltion(String uid, String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", uid);
        map.put("shopId",id);
        map.put("type","2");//2店铺
        map.put("IsShopGood","shop");
        map.put("countryId", AppHolder.getCountryId());
        RetrofitUtil.Api().putShopColltion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(huilvBean -> {
                    // Only the code "000" counts as success; any other code shows the failure
                    // toast, while a network error is only logged and shows no toast.
                    if ("000".equals(huilvBean.getCode())){
                        Utils.toastError(mContext, "取消成功！！");
                        LLog.d("qwerqwer222222");
                    }else {
                        Utils.toastError(mContext, "取消失败！！");
                    }
                }, throwable -> {
                    LLog.d(throwable.getMessage());
                });
    }

}
