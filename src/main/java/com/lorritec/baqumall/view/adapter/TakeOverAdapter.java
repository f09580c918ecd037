/*
 * Supplies a ListView with one row per saved delivery address. setAddressList swaps in the backing
 * list and refreshes the view. getView binds name, phone, zip code and address text, and sets the
 * default-address checkbox from the row's isDefault flag. Edit, select, set-default and delete
 * taps are all passed, with the row position, to one OnAddressClickListener. The adapter keeps no
 * edit or selection state of its own; every change must come back through setAddressList or a data
 * refresh.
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
import com.lorritec.baqumall.model.TakeAddress;

import java.util.List;

public class TakeOverAdapter extends BaseAdapter {

    private Context context = null;

    private int mRightWidth;

    public TakeOverAdapter(Context context, int rightWidth) {
        this.context = context;
        mRightWidth = rightWidth;
    }

    private List<TakeAddress> addressList = null;
    private OnAddressClickListener mOnAddressClickListener = null;

    /**
     * The list is held by reference and may be null, in which case getCount reports 0 and no rows
     * are built.
     */
    public void setAddressList(List<TakeAddress> addressList) {
        this.addressList = addressList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the ListView never asks getView or getItem for a
        // position.
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int positon, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up once per inflated row and stored in a tagged ViewHolder; recycled
        // rows reuse those lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_takeaddr, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvAddrDeail = (TextView) convertView.findViewById(R.id.tv_addr);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.item_left = (RelativeLayout) convertView.findViewById(R.id.ll_list_left);
            holder.defaultAddress = (CheckBox) convertView.findViewById(R.id.cb_default_address);
            holder.delete = (TextView) convertView.findViewById(R.id.iv_delete);
            holder.rl_edit = (TextView) convertView.findViewById(R.id.iv_edit);
            holder.mailbox = (TextView) convertView.findViewById(R.id.tv_mailbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "true" marks the default address; any other value shows the
        // unchecked "set as default" state. Both branches set checked state and text, so a
        // recycled row never keeps the previous row's look.
        if (addressList!=null&&addressList.get(positon).getIsDefault().equals("true")) {
            holder.defaultAddress.setChecked(true);
            holder.defaultAddress.setText("默认地址");
        }else{
            holder.defaultAddress.setChecked(false);
            holder.defaultAddress.setText("设为默认");
        }
        holder.tvName.setText(addressList.get(positon).getReceiveName());
        holder.tvPhone.setText(addressList.get(positon).getMobile());
        // The label text comes from the zip_code string resource, followed by ":" and the zip
        // value.
        holder.mailbox.setText(context.getResources().getText(R.string.zip_code)+":"+addressList.get(positon).getZip());
        holder.tvAddrDeail.setText(addressList.get(positon).getReceiveAddress());
        // Listeners are replaced on every bind so a recycled row reports its current position; the
        // null check runs at tap time, so the listener may be set after rows are shown.
        holder.rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressClickListener!=null)
                    mOnAddressClickListener.onEditAddress(positon);
            }
        });
        holder.item_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnAddressClickListener!=null)
                    mOnAddressClickListener.onChangeAddress(positon);
            }
        });
        // A click also toggles the CheckBox on screen, but isDefault is not changed here; the
        // listener must update the data and refresh for the new default to stick.
        holder.defaultAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressClickListener != null)
                    mOnAddressClickListener.onSetDefaultAddress(positon);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddressClickListener!=null)
                    mOnAddressClickListener.onDeleteAddress(positon);
            }
        });
        return convertView;
    }

    public void setmOnAddressClickListener(OnAddressClickListener mOnAddressClickListener) {
        this.mOnAddressClickListener = mOnAddressClickListener;
    }

    /**
     * Caches the row's child views so getView avoids repeated findViewById calls on recycled rows.
     */
    class ViewHolder {
        TextView tvName, tvPhone, tvAddrDeail,mailbox,delete,rl_edit;
        CheckBox defaultAddress;
        RelativeLayout item_left;
    }
}
