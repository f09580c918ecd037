/*
 * Maps a popup's gravity to its slide-in or slide-out animation resource.
 */
package com.lorritec.baqumall.utils.TimePicker;

import android.view.Gravity;

import com.lorritec.baqumall.R;

/**
 * 根据 gravity 返回弹出/收起动画资源，只支持底部
 */
public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isInAnimation ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
            default:
                break;
        }
        // Any gravity other than Gravity.BOTTOM, for example Gravity.TOP, falls through to this -1
        // result.
        return INVALID;
    }
}
