/*
 * Callback that fills one row's view holder for the given position.
 */
package com.lorritec.baqumall.listener;

import com.lorritec.baqumall.base.SuperViewHolder;

public interface OnInitAdapterLinstener {
    public abstract void init(SuperViewHolder superViewHolder, int position);
}
