/*
 * Single-method callback that reports which list position was clicked.
 */
package com.lorritec.baqumall.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
