/*
 * Shows the country list fetched from the server and lets the user pick one. The pick goes to
 * getCountryId, which stores the name in holder and the id through AppHolder.setCountryId.
 * countryList() fills countryList once, the adapter shares it, and each entry's check flag marks
 * the one selected row. Leaving by the toolbar arrow or the back key posts country=cn on the
 * default EventBus, plus type=login when the screen was opened with type shopCar.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.OnItemClickListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.model.CountryBean;
import com.lorritec.baqumall.model.CountryListBean;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.CountryAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChoiceCountryActivity extends BaseActivity {
    @BindView(R.id.countryRcycler)
    RecyclerView countryRcycler;
    private CountryAdapter countryAdapter;
    private List<CountryListBean.DataBean> countryList;
    /**
     * Read in initBundleData; only the value "shopCar" changes behavior, adding the login event on
     * exit.
     */
    private String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choice_country;
    }

    @Override
    protected void init() {
        initToolBar(1, String.valueOf(getResources().getString(R.string.choice_country)), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                // The cn value is posted whatever country was picked.
                EventBus.getDefault().post(new Intent().putExtra("country", "cn"));
                if (TextUtils.equals(type, "shopCar")) {
                    EventBus.getDefault().post(new Intent().putExtra("type", "login"));
                }
                finish();
            }

            @Override
            public void menuClick() {

            }

            @Override
            public void locationClick() {

            }

            @Override
            public void serviceClick() {

            }

            @Override
            public void richScan() {

            }
            @Override
            public void searchClick(EditText edit) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        countryRcycler.setLayoutManager(linearLayoutManager);
        countryAdapter = new CountryAdapter(mContext);
        countryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The lookup is sent and the tapped row is marked right away, before any reply, so
                // the list shows the new pick at once.
                getCountryId(countryList.get(position).getName());
                // Every row's flag is set so only the tapped row is checked; tapping position 2 of
                // 5 leaves index 2 true and the other four false.
                for (int i = 0; i < countryList.size(); i++) {
                    if (i == position) {
                        countryList.get(i).setCheck(true);
                    } else {
                        countryList.get(i).setCheck(false);
                    }
                }
                countryAdapter.setDataList(countryList);
                countryAdapter.notifyDataSetChanged();
            }
        });
        countryRcycler.setAdapter(countryAdapter);
        // The list request starts after the adapter is attached, so onNext only has to fill data
        // and refresh.
        countryList();

    }

    @Override
    protected void initBundleData() {
        // Null when the launcher sends no type; TextUtils.equals then returns false, so no login
        // event is posted.
        type = getIntent().getStringExtra("type");

    }

    /**
     * Looks up the server id for a country name; any code other than "000" leaves holder and
     * AppHolder unchanged while the row marked on click stays checked.
     */
    private void getCountryId(String countryName) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("countryName", countryName);
        RetrofitUtil.Api().getCountryId(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CountryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CountryBean countryBean) {
                dismissProgressDialog();
                if (TextUtils.equals(countryBean.getCode(), "000")) {
                    LLog.e(countryBean.getCode());
                    holder.setCountryName(countryName);
                    // Only the first entry of data is used for the id.
                    AppHolder.setCountryId(countryBean.getData().get(0).getId());
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // Restores the marks to the country held in holder, undoing the check made on
                // click; if that name matches no row, none is checked.
                for (int i = 0; i < countryList.size(); i++) {
                    countryList.get(i).setCheck(TextUtils.equals(holder.getCountryName(), countryList.get(i).getName()));
                }
                countryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches all countries with an empty parameter map into a fresh countryList, then checks the
     * row whose name equals holder's country name; a non-"000" reply or an error adds nothing.
     */
    private void countryList() {
        showProgressDialog();
        countryList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        RetrofitUtil.Api().countryList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CountryListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CountryListBean countryListBean) {
                dismissProgressDialog();
                if (TextUtils.equals(countryListBean.getCode(), "000")) {
                    countryList.addAll(countryListBean.getData());
                    for (int i = 0; i < countryList.size(); i++) {
                        if (TextUtils.equals(holder.getCountryName(), countryList.get(i).getName())) {
                            countryList.get(i).setCheck(true);
                        } else {
                            countryList.get(i).setCheck(false);
                        }
                    }
                    countryAdapter.setDataList(countryList);
                    countryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The back key posts the same events as the toolbar arrow and finishes, and super still
     * receives the key afterward.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new Intent().putExtra("country", "cn"));
            if (TextUtils.equals(type, "shopCar")) {
                EventBus.getDefault().post(new Intent().putExtra("type", "login"));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
