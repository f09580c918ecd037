/*
 * Lists the signed-in member's delivery addresses and lets the user add, edit, delete or mark one
 * as default. init attaches a TakeOverAdapter with this activity as its row listener and starts
 * the list request, whose callback replaces allList and hands it to the adapter. Add and edit open
 * AddressActivity for a result, and onRestart fetches the list again on return. Delete and
 * set-default call the server; on code "000" they post a refresh Intent on EventBus and fetch the
 * list again. The row callbacks all index allList by the position the adapter reports.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.OnAddressClickListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.DefaultAdress;
import com.lorritec.baqumall.model.TakeAddress;
import com.lorritec.baqumall.model.addressList;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.TakeOverAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TakeOverAddressActivity extends BaseActivity implements OnAddressClickListener {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_addAddress)
    TextView btnAddAddress;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.jia)
    TextView jia;
    private TakeOverAdapter adapter;
    private String type;
    /**
     * Stays null until the first successful fetch, then is replaced as a whole by each later
     * fetch; the row callbacks read the entry at the adapter's position from it.
     */
    private List<TakeAddress> allList = null;
    /**
     * Holds the list-request subscriptions so onDestroy can stop their callbacks once the screen
     * is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getContentViewId() {

        return R.layout.activity_take_over_address;
    }

    @Override
    protected void init() {
        initToolBar(2, getResources().getString(R.string.address_management) + "", new ToolBarClickListener() {
            @Override
            public void returnClick() {
                TakeOverAddressActivity.this.finish();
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
        adapter = new TakeOverAdapter(this, 0);
        listView.setAdapter(adapter);
        adapter.setmOnAddressClickListener(this);
        // The request is asynchronous, and its callback runs later on the main thread, so allList
        // has not been filled yet when the next line runs; on first start the adapter gets the
        // fetched list from the callback instead.
        getAddressList(holder.getMemberInfo().getId());
        adapter.setAddressList(allList);

    }

    @Override
    protected void initBundleData() {
        type = getIntent().getStringExtra("activity");
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again whenever the user comes back from another screen, such as AddressActivity
        // after an add or edit, so the list shows the server's current state.
        getAddressList(holder.getMemberInfo().getId());
    }

    @Override
    protected void onDestroy() {
        // clear disposes every subscription added so far but leaves the container usable.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onChangeAddress(int position) {
        // Opens AddressActivity in change mode with the selected TakeAddress as an extra, tagged
        // with REQUESTCODE_CHANGE; onEditAddress below does exactly the same.
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("isChange", true);
        intent.putExtra("TakeAddress", allList.get(position));
        startActivityForResult(intent, REQUESTCODE_CHANGE);
    }

    @Override
    public void onEditAddress(int position) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("isChange", true);
        intent.putExtra("TakeAddress", allList.get(position));
        startActivityForResult(intent, REQUESTCODE_CHANGE);
    }

    @Override
    public void onSetDefaultAddress(int position) {
        // The default flag is the string "true"; an address that is already the default only gets
        // a toast, and no request is sent.
        if (allList.get(position).getIsDefault().equals("true")) {
            Utils.toastError(this, "已经是默认地址");
        } else {
            SetDefaultAddress(holder.getMemberInfo().getId(), allList.get(position).getId());
        }
    }


    @Override
    public void onDeleteAddress(int position) {
        // A row whose id is empty or null sends no request, so nothing happens.
        if (!TextUtils.isEmpty(allList.get(position).getId())) {
            DeleteAddress(allList.get(position).getId());
        }
    }

    @OnClick({R.id.rl_bottom, R.id.jia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the plus label and the bottom bar fall through to the same case, which opens
            // AddressActivity in add mode (isChange false) under REQUESTCODE.
            case R.id.jia:
            case R.id.rl_bottom:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("isChange", false);
                startActivityForResult(intent, REQUESTCODE);
                break;


        }
    }

    /**
     * The two request codes tell an add result (REQUESTCODE) from a change result
     * (REQUESTCODE_CHANGE); only the change code is public.
     */
    private static final int REQUESTCODE = 8739;
    public static final int REQUESTCODE_CHANGE = 819;

    /**
     * 获取收货地址列表
     */
    private void getAddressList(String userId) {
        // The dialog is dismissed in both the success and the error callback, so it never outlives
        // the request.
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        disposables.add(RetrofitUtil.Api().TakeOverAdress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<addressList>() {


                    @Override
                    public void accept(addressList addressResult) throws Exception {
                        dismissProgressDialog();
                        // Only code "000" counts as success; any other code leaves the list as it
                        // was and shows nothing. Success with null data shows an error toast
                        // instead.
                        if (TextUtils.equals("000",addressResult.getCode() )){
                            if (addressResult.getData() == null) {
                                Utils.toastError(TakeOverAddressActivity.this, "暂无数据！");
                            } else {
                                allList = addressResult.getData();

                                // The adapter receives the same list object that allList now
                                // points to, so the position-based callbacks and the displayed
                                // rows match.
                                adapter.setAddressList(allList);

                                adapter.notifyDataSetChanged();
                            }

                        }

                    }
                }, throwable -> {
                    dismissProgressDialog();
                }));
    }

    /**
     * SetDefaultAddress 设置默认地址
     */
    private void SetDefaultAddress(String userId, String id) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The server identifies the address by recAdrId and the member by userId.
        map.put("recAdrId", id);
        map.put("userId", userId);
        RetrofitUtil.Api().setdefaultAdress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<DefaultAdress>() {
                    @Override
                    public void accept(DefaultAdress defaultAdress) throws Exception {
                        dismissProgressDialog();

                        if (TextUtils.equals("000",defaultAdress.getCode() )){
                            //让收货地址重新获取，然后让下单重新获取
                            Intent intent = new Intent();
                            intent.putExtra("intent", "refresh");
                            // Any EventBus subscriber for Intent receives this object carrying
                            // intent=refresh.
                            EventBus.getDefault().post(intent);
                            Utils.toastError(TakeOverAddressActivity.this, "默认地址设置成功！");
                            dismissProgressDialog();

                            // Fetching again makes the list show which row is now the default.
                            getAddressList(holder.getMemberInfo().getId());

                        }


                    }
                }, throwable -> {
                    dismissProgressDialog();
                });


    }

    /**
     * DeleteAddress 删除地址
     */
    private void DeleteAddress(String id) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Deleting sends only recAdrId, without the userId that set-default also sends.
        map.put("recAdrId", id);
        RetrofitUtil.Api().deleteAdress(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Consumer<DefaultAdress>() {
                    @Override
                    public void accept(DefaultAdress defaultAdress) throws Exception {
                        dismissProgressDialog();

                        if (TextUtils.equals("000",defaultAdress.getCode() )){
                            //让收货地址重新获取，然后让下单重新获取
                            Intent intent = new Intent();
                            intent.putExtra("intent", "refresh");
                            EventBus.getDefault().post(intent);
                            Utils.toastError(TakeOverAddressActivity.this, "地址删除成功！");
                            dismissProgressDialog();
                            // After the fetch the deleted row is gone, so later positions refer to
                            // the new list.
                            getAddressList(holder.getMemberInfo().getId());


                        }


                    }
                }, throwable -> {
                    dismissProgressDialog();
                });


    }
}
