/*
 * ListView adapter for a bank card list: setAddressList swaps in the data and redraws, and getView
 * inflates or reuses a row through the ViewHolder kept in the view's tag, then fills it with the
 * name, card number and bank. A check box shows whether the card is the default. The edit, row,
 * check box and delete controls each report the row position to one OnAddressClickListener, which
 * does the actual work; the adapter never changes the list itself.
 */
package com.lorritec.baqumall.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.OnAddressClickListener;
import com.lorritec.baqumall.model.TakeBank;

import java.util.List;

public class BanckCardAdapter extends BaseAdapter {
    /**
     * Caches the row's child views so a recycled row skips findViewById.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvCard;
        TextView tvAddrDeail;
        CheckBox defaultAddress;
        TextView delete;
        TextView rl_edit;
        RelativeLayout item_left;
    }
    /**
     * Single receiver for all four row actions; null means taps do nothing.
     */
    private OnAddressClickListener mOnAddressClickListener = null;

    private int mRightWidth;

    private Context context = null;
    private List<TakeBank> addressList = null;

    public BanckCardAdapter(Context context, int rightWidth) {
        this.context = context;
        this.mRightWidth = rightWidth;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show after the next
     * notifyDataSetChanged.
     */
    public void setAddressList(List<TakeBank> addressList) {
        this.addressList = addressList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list never set counts as empty, so the ListView asks for no rows before setAddressList
        // is called.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return addressList.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int positon, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // against the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_branckcard, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvAddrDeail = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tvCard = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.item_left = (RelativeLayout) convertView.findViewById(R.id.ll_list_left);
            holder.defaultAddress = (CheckBox) convertView.findViewById(R.id.cb_default_address);
            holder.delete = (TextView) convertView.findViewById(R.id.iv_delete);
            holder.rl_edit = (TextView) convertView.findViewById(R.id.iv_edit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //设置默认银行卡的显示内容
        if (addressList != null && addressList.get(positon) != null && addressList.get(positon).getIsdefault().equals("true")) {
            holder.defaultAddress.setChecked(true);
            holder.defaultAddress.setText("默认银行卡");
        } else {
            holder.defaultAddress.setChecked(false);
            holder.defaultAddress.setText("设为默认");
        }


        holder.tvName.setText(addressList.get(positon).getName());
        holder.tvCard.setText(addressList.get(positon).getCardNumber());
        holder.tvAddrDeail.setText(addressList.get(positon).getBank());


        // Listeners are set again on every call, so a reused row reports its current position, not
        // the one it was first built for.
        holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnAddressClickListener != null) {
                    mOnAddressClickListener.onEditAddress(positon);
                }
            }
        });

        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mOnAddressClickListener != null) {
                    mOnAddressClickListener.onChangeAddress(positon);
                }
            }
        });

        // The check box toggles its own look on click, but getView resets it from the data, so the
        // listener must update the list and call setAddressList for the change to stay.
        holder.defaultAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnAddressClickListener != null) {
                    mOnAddressClickListener.onSetDefaultAddress(positon);
                }

            }
        });
        /**
         * 删除当前银行卡
         */
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnAddressClickListener != null) {
                    mOnAddressClickListener.onDeleteAddress(positon);
                }
            }
        });
        return convertView;
    }

    public void setmOnAddressClickListener(OnAddressClickListener mOnAddressClickListener) {
        this.mOnAddressClickListener = mOnAddressClickListener;
    }

}
