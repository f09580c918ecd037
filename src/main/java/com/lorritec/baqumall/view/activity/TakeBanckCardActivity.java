/*
 * Shows the member's bank cards in a ListView and reacts to the adapter's row callbacks to edit,
 * set as default or delete a card. Adding or editing opens BanckCardActivity with an isChange
 * flag, and edits also pass the selected TakeBank. Setting a default or deleting calls the server,
 * and on success reloads the whole list. The list is also reloaded on every restart after the
 * first and when an event carries the "refresh" extra "bankCard". allBanckList is the shared
 * state: every row callback reads the card at the given position from it.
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
import com.lorritec.baqumall.model.BanckCard;
import com.lorritec.baqumall.model.DefaultAdress;
import com.lorritec.baqumall.model.TakeBank;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.adapter.BanckCardAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡列表
 */
public class TakeBanckCardActivity extends BaseActivity  implements OnAddressClickListener {
    /**
     * Request codes passed to startActivityForResult: REQUESTCODE for adding a card,
     * REQUESTCODE_CHANGE for editing one.
     */
    private static final int REQUESTCODE = 8739;
    public static final int REQUESTCODE_CHANGE = 819;
    /**
     * Starts false. The first onRestart skips the reload and sets it true, and every later
     * onRestart reloads the list.
     */
    private boolean isFirt;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.jia)
    TextView jia;

    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.btn_addAddress)
    TextView btnAddAddress;
    @BindView( R.id.line)
    View line;
    private BanckCardAdapter adapter = null;

    /**
     * Row positions from the adapter callbacks index this list, so it must stay the list last
     * passed to setAddressList; a successful load replaces it with the server's list.
     */
    private List<TakeBank> allBanckList = new ArrayList<>();
    @Override
    protected int getContentViewId() {
        return R.layout.activity_banck_card;
    }

    @Override
    protected void init() {
        initToolBar(2,
                String.valueOf(getResources().getString(R.string.bankcardmanagement)),
                new ToolBarClickListener() {
                    @Override
                    public void returnClick() {//返回
                        finish();
                    }

                    @Override
                    public void menuClick() {//菜单

                    }

                    @Override
                    public void locationClick() {//定位

                    }

                    @Override
                    public void serviceClick() {//客服
                    }

                    @Override
                    public void richScan() {//扫一扫

                    }

                    @Override
                    public void searchClick(EditText edit) {//搜索

                    }



                });
        // The adapter is attached and its callbacks registered before the first load, so rows
        // shown by that load can already be acted on.
        adapter = new BanckCardAdapter(this, 0);
        listView.setAdapter(adapter);
        adapter.setmOnAddressClickListener(this);
        getBanckcardList(holder.getMemberInfo().getId());
    }

    @Override
    protected void initBundleData() {}
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isFirt) {
            getBanckcardList(holder.getMemberInfo().getId());
        }
        isFirt = true;
    }
    @Override
    public void onChangeAddress(int position) {
        Intent intent = new  Intent(this, BanckCardActivity.class);
        intent.putExtra("isChange",true);
        intent.putExtra("TakeBank", allBanckList.get(position));
        startActivityForResult(intent, REQUESTCODE_CHANGE);
    }

    @Override
    public void onEditAddress(int position) {
        Intent intent = new  Intent(this, BanckCardActivity.class);
        intent.putExtra("isChange",true);
        intent.putExtra("TakeBank", allBanckList.get(position));
        startActivityForResult(intent, REQUESTCODE_CHANGE);
    }

    /**设为默认银行卡**/
    @Override
    public void onSetDefaultAddress(int position) {
        // The default flag is compared as the string "true"; a card already marked default only
        // gets a toast and no request.
        if(allBanckList.get(position).getIsdefault().equals("true")){
            Utils.toastError(TakeBanckCardActivity.this, "已经是默认银行卡");
        }else {
            SetDefaultBanck(holder.getMemberInfo().getId(),allBanckList.get(position).getId());
        }
    }

    /**删除银行卡**/
    @Override
    public void onDeleteAddress(int position) {
        // A card with an empty id is ignored, so no delete request is sent for it.
        if(!TextUtils.isEmpty(allBanckList.get(position).getId())){
            DeleteBanck(allBanckList.get(position).getId());
        }
    }

    @OnClick({R.id.btn_addAddress, R.id.rl_bottom})
    public void onViewClicked(View view) {
        // The add button and the bottom bar both open the card screen in add mode.
        switch (view.getId()) {
            case R.id.btn_addAddress:
            case R.id.rl_bottom:
                Intent intent = new Intent(this, BanckCardActivity.class);
                intent.putExtra("isChange",false);
                startActivityForResult(intent, REQUESTCODE);
                break;
        }
    }
    /**
     * 获取银行卡信息
     */
    private void getBanckcardList(String userId) {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        RetrofitUtil.Api().getBanckcard(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BanckCard>() {
                    @Override
                    public void accept(BanckCard banckCard) throws Exception {
                        dismissProgressDialog();
                        if(TextUtils.equals("000",banckCard.getCode())){
                            // Cleared first so a reply with null data leaves the adapter with an
                            // empty list.
                            allBanckList.clear();
                            if(banckCard.getData()!=null){
                                listView.setVisibility(View.VISIBLE);
                                rlBottom.setVisibility(View.VISIBLE);
                                allBanckList = banckCard.getData();
                            }else{
                                // With no data the list is hidden but the bottom bar stays
                                // visible, so adding a card remains possible.
                                listView.setVisibility(View.GONE);
                                rlBottom.setVisibility(View.VISIBLE);
                            }
                            // Runs for both data branches, so the adapter always gets the current
                            // contents of allBanckList after a "000" reply.
                            adapter.setAddressList(allBanckList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        Utils.toastError(TakeBanckCardActivity.this, "银行卡加载失败");
                    }

                });
    }

    /**
     * 设置默认卡
     */
    private void SetDefaultBanck(String userId,String id){
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // The card id is sent under the key recAdrId together with the member id.
        map.put("recAdrId", id);
        map.put("userId", userId);
        RetrofitUtil.Api().setdefaultBanck(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<DefaultAdress>() {
                    @Override
                    public void accept(DefaultAdress defaultAdress) throws Exception {
                        // On success the full list is reloaded so the default markers match the
                        // server; any other code or a failure only shows a toast.
                        if(TextUtils.equals("000",defaultAdress.getCode())){
                            Utils.toastError(TakeBanckCardActivity.this, "默认银行卡设置成功！");
                            dismissProgressDialog();
                            getBanckcardList(holder.getMemberInfo().getId());
                        } else {
                            dismissProgressDialog();
                            Utils.toastError(TakeBanckCardActivity.this, "默认银行卡设置失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        Utils.toastError(TakeBanckCardActivity.this, "默认银行卡设置失败");
                    }
                });
    }

    /**
     * 删除银行卡
     */
    private void DeleteBanck(String id){
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        // Delete sends only the card id under recAdrId, with no member id.
        map.put("recAdrId", id);
        RetrofitUtil.Api().deleteBanck(map).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<DefaultAdress>() {
                    @Override
                    public void accept(DefaultAdress defaultAdress) throws Exception {
                        // A successful delete reloads the list so the removed row disappears and
                        // positions are recomputed.
                        if(TextUtils.equals("000",defaultAdress.getCode())){
                            Utils.toastError(TakeBanckCardActivity.this, "银行卡删除成功！");
                            dismissProgressDialog();
                            getBanckcardList(holder.getMemberInfo().getId());
                        } else {
                            dismissProgressDialog();
                            Utils.toastError(TakeBanckCardActivity.this, "银行卡删除失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissProgressDialog();
                        Utils.toastError(TakeBanckCardActivity.this, "银行卡删除失败");
                    }
                });

    }

    @Override
    public void onEventMainThread(Intent intent) {
        super.onEventMainThread(intent);
        // Only events whose "refresh" extra equals "bankCard" reload the list; any other event is
        // left to the base class.
        if(TextUtils.equals(intent.getStringExtra("refresh"),"bankCard")){
            getBanckcardList(holder.getMemberInfo().getId());
        }

    }
}
