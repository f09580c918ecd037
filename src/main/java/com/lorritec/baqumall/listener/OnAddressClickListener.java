/*
 * Per-row address actions, each given the adapter position of the tapped address.
 */
package com.lorritec.baqumall.listener;

public interface OnAddressClickListener {
    void onSetDefaultAddress(int positon);
    void onEditAddress(int position);
    void onDeleteAddress(int position);
    void onChangeAddress(int position);
}
