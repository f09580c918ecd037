/*
 * Binds the contact-service list: each row shows a label chosen by the stored language and a
 * contact value, and a tap acts on the value according to the entry's description string. A
 * chat-app entry opens that app's chat URI if its package is installed, and otherwise shows an
 * error toast. Two other descriptions open the phone dialer with the value prefilled. Any other
 * description, including the mailbox one, does nothing on tap.
 */
package com.lorritec.baqumall.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.ContactServiceBean;
import com.lorritec.baqumall.utils.Store;
import com.lorritec.baqumall.utils.Utils;

import java.util.List;

/**
 * 联系客服列表 Adapter
 */
public class ContactServiceAspater extends ListBaseAdapter<ContactServiceBean.DataBean> {

    List<String> list;

    public ContactServiceAspater(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contactservice;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout contact_layout = holder.getView(R.id.contact_layout);
        TextView user_name = holder.getView(R.id.user_name);

        TextView date = holder.getView(R.id.date);

        // Exact "zh" shows getLabel; any other locale shows getLabelEng.
        if(TextUtils.equals(Store.getLanguageLocal(mContext), "zh")){
            user_name.setText(mDataList.get(position).getLabel());
        }else
        {
            user_name.setText(mDataList.get(position).getLabelEng());
        }



        date.setText(mDataList.get(position).getValue());

        contact_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Descriptions are matched exactly and case-sensitively; one differing in case
                // falls through every branch, and the tap does nothing.
                if (!mDataList.get(position).getDescription().equals("邮箱")) {


                    if (mDataList.get(position).getDescription().equals("qq")) {
                        // The package check comes first, so the custom chat scheme is only
                        // launched when its app is installed.
                        if (Utils.checkApkExist(mContext, "com.tencent.mobileqq")) {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + mDataList.get(position).getValue() + "&version=1")));
                        } else {
                            Utils.toastError(mContext, "本机未安装QQ应用");
                        }
                    } else if (mDataList.get(position).getDescription().equals("skype")) {


                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent tellIntent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + mDataList.get(position).getValue()));
                        mContext.startActivity(tellIntent);

                    }else if (mDataList.get(position).getDescription().equals("电话")) {
                    Intent tellIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mDataList.get(position).getValue()));
                    mContext.startActivity(tellIntent);
                }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // Counts directly on mDataList, so the list must be non-null when the RecyclerView lays
        // out.
        return mDataList.size();
    }
}
