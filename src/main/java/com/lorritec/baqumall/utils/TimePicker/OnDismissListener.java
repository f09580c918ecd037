/*
 * Single-method callback that receives an Object when a picker is dismissed.
 */
package com.lorritec.baqumall.utils.TimePicker;

/**
 * Desc     PickerView的消失事件
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
