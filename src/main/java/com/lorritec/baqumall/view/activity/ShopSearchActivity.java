/*
 * Lets the member pick one of a shop's goods classes or type a keyword, and returns the choice as
 * the activity result. init wires the search field's editor action and both adapter click
 * listeners to back, which sets RESULT_OK and closes the screen. It then loads the classes for the
 * "companyId" extra into the list. A class pick returns its id with an empty key; a typed search
 * returns an empty class id with the text.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.ShopGoodsClassBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.ShopSearchParentAdapter;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searching inside one shop ("companyId"): its goods classes (shop/shopCat) or a typed keyword.
 * Hands back "data" (the chosen class id, "" for all) and "key" (the keyword) to ShopAcitivty.
 */
public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.shopSearchRecycler)
    RecyclerView shopSearchRecycler;

    private String companyId;
    private ShopSearchParentAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initBundleData() {
        companyId = getIntent().getStringExtra("companyId");
    }

    @Override
    protected void init() {
        // Reacts to any editor action, not only the search key, and consumes it by returning true;
        // an empty field returns an empty key.
        setSearchInitListener(edit -> edit.setOnEditorActionListener((v, actionId, event) -> {
            back("", edit.getText().toString().trim());
            return true;
        }));
        initToolBar(3, "", new ToolBarClickListener() {
            @Override
            public void returnClick() {
                finish();
            }

            @Override
            public void searchClick(EditText etSearch) {
            }

            @Override
            public void locationClick() {
            }

            @Override
            public void menuClick() {
            }

            @Override
            public void richScan() {
            }

            @Override
            public void serviceClick() {
            }
        });
        adapter = new ShopSearchParentAdapter(mContext);
        // Both adapter listeners return the clicked id with an empty key.
        adapter.setOnClickListener(id -> back(id, ""));
        adapter.setOnClickListener1(id -> back(id, ""));
        shopSearchRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        shopSearchRecycler.setAdapter(adapter);
        getShopCat();
    }

    /**
     * Both result extras are always set, so the caller can read "data" and "key" without null
     * checks.
     */
    private void back(String catId, String key) {
        setResult(RESULT_OK, new Intent().putExtra("data", catId).putExtra("key", key));
        finish();
    }

    private void getShopCat() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId);
        RetrofitUtil.Api().getShopCat(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ShopGoodsClassBean bean) -> {
                    // When data is null the list stays empty, but a typed search still works.
                    if (bean.getData() != null) {
                        adapter.setDataList(bean.getData());
                        adapter.notifyDataSetChanged();
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }
}
