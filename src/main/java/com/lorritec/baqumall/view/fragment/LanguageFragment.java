/*
 * Fragment with empty view and data setup: it supplies its layout id, keeps one shared instance
 * returned by getInstance, and shows a toast labelled 语音 when onDoubleClick is called.
 */
package com.lorritec.baqumall.view.fragment;

import android.view.View;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.utils.Utils;

/**
 * <p>语音</p>
 *
 */
public class LanguageFragment extends BaseFragment {

    public static final String TAG = "LanguageFragment";
    private static LanguageFragment instance = null;


    /**
     * Creates the fragment on the first call only, then keeps returning that same object.
     */
    public static LanguageFragment getInstance() {
        if (instance == null) {
            instance = new LanguageFragment();
        }
        return instance;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.layout_fragment_language;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    public void onDoubleClick() {
        Utils.toastError(mContext, "语音");
    }
}
