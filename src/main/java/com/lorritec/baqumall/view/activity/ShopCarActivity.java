/*
 * Hosts the cart fragment on its own screen and passes "type" "ac" in the fragment's arguments.
 */
package com.lorritec.baqumall.view.activity;

import android.os.Bundle;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.view.fragment.ShopCarFragment;

/**
 * The cart outside the main tabs: hosts ShopCarFragment with "type" "ac", which shows its return
 * arrow.
 */
public class ShopCarActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_car;
    }

    /**
     * Nothing is read from the intent.
     */
    @Override
    protected void initBundleData() {
    }

    @Override
    protected void init() {
        // Checking the container first means that when the activity is re-created, the fragment
        // the FragmentManager restored is reused rather than a second one being added.
        if (getSupportFragmentManager().findFragmentById(R.id.shopCarFrame) == null) {
            ShopCarFragment shopCarFragment = new ShopCarFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "ac");
            shopCarFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.shopCarFrame, shopCarFragment).commit();
        }
    }
}
