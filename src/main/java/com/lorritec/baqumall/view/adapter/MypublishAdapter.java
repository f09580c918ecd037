/*
 * Binds a user's published posts into rows built from item_collection_recommend. Each row shows
 * the title, a phone number, the formatted creation time and the first picture. Tapping the row
 * opens a detail screen chosen by that post's own buy type. Tapping the delete icon only reports
 * the row position to the listener set through setItemClickListern, so the owner does the actual
 * removal. The phone and type strings given to the constructor are kept for binding, and the
 * adapter-level type decides which phone number a row shows.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.MypublishList;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.activity.AmuseDeatilActivity;
import com.lorritec.baqumall.view.activity.QiuGouDetailActivity;

/***
 * 我发布的求购信息Adapter
 * */
public class MypublishAdapter extends ListBaseAdapter<MypublishList.DataBean> {


    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * When the adapter is created with type "4", moblie is shown in place of each item's own
     * phone. The type field is read only for that choice and plays no part in click routing.
     */
    private String moblie,type;

    public MypublishAdapter(Context context, String moblie, String type) {
        super(context);
        this.context = context;
        this.moblie = moblie;
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_collection_recommend;
    }

    @Override
    public void onBindItemHolder(final SuperViewHolder holder, final int position) {

        final MypublishList.DataBean dataBean = getDataList().get(position);


        ImageView PicImg = holder.getView(R.id.img_headImage);
        ImageView delete = holder.getView(R.id.delete);


        TextView NameTv = holder.getView(R.id.tv_title);

        TextView Namecontent = holder.getView(R.id.tv_content);

        TextView Namedate = holder.getView(R.id.tv_date);

        RelativeLayout Re_bg = holder.getView(R.id.Re_collectionbg);

        //求购 1   二手 2   拼箱 3
        Re_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local reads the item's buy type and hides the field of the same name, so
                // navigation follows each post rather than the adapter's type.
                String type = dataBean.getBuyType();
                String name = dataBean.getTitle();
                String wantBuyId = dataBean.getId();
                // Type "4" goes to a separate detail screen that needs only the post id. Types 1,
                // 2 and 3 share one detail screen and differ only in the title text and the dFlag
                // number passed along; a second-hand post, for example, opens it with dFlag 2.
                if (TextUtils.equals(type, "4")) {
                    mContext.startActivity(new Intent(mContext, AmuseDeatilActivity.class)
                    .putExtra("wantBuyId",wantBuyId));
                } else {
                    Intent intent = new Intent(mContext, QiuGouDetailActivity.class);
                    switch (type) {
                        case "1":
                            intent.putExtra("title", "求购详情");
                            intent.putExtra("dFlag", 1);
                            intent.putExtra("wantBuyId", wantBuyId);

                            break;
                        case "2":
                            intent.putExtra("title", "二手商品详情");
                            intent.putExtra("dFlag", 2);
                            intent.putExtra("wantBuyId", wantBuyId);

                            break;
                        case "3":
                            intent.putExtra("title", "拼箱详情");
                            intent.putExtra("dFlag", 3);
                            intent.putExtra("wantBuyId", wantBuyId);

                            break;
                    }
                    mContext.startActivity(intent);
                }
            }
        });


        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position passed on is the one captured when this row was bound.
                    onItemClickListener.onBtnClick(position);
                }
            }
        });


        NameTv.setText(dataBean.getTitle());

        // With adapter type "4" every row shows the same number given to the constructor;
        // otherwise each row shows its own item's mobile.
        if (TextUtils.equals("4", type)) {
            Namecontent.setText(moblie);
        } else
            Namecontent.setText(mDataList.get(position).getMobile());
        // A creation time of 0 is treated as absent and the date text is not touched. Any other
        // value is formatted as year-month-day hour:minute.
        if (dataBean.getCreateDate() != 0) {
            Namedate.setText(Utils.getDataFormatString(dataBean.getCreateDate(), "yyyy-MM-dd HH:mm"));
        }
        // Only the first picture is used. With an empty picture list, an empty address is passed
        // together with the ic_default_image placeholder resource.
        if (dataBean.getPicUrl().size() > 0) {
            GlideUtils.loadImageView(context, dataBean.getPicUrl().get(0).getPicUrl(), PicImg, R.drawable.ic_default_image);
        } else {
            GlideUtils.loadImageView(context, "", PicImg, R.drawable.ic_default_image);
        }

    }






    /**
     * Registers the receiver of delete taps; until one is set, taps on the delete icon do nothing.
     */
    public void setItemClickListern(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




    /**
     * Callback for the delete icon; poistion is the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onBtnClick(int poistion);

    }

}
