/*
 * Single-method callback that receives the index of the selected picker item.
 */
package com.lorritec.baqumall.utils.TimePicker;

/**
 * Desc     PickerView的选中事件
 */

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
