/*
 * Camera QR scanner that turns the decoded text into navigation. Camera permission is requested in
 * init. Once it is granted, cameraComplete starts spotting and registers this activity as the
 * delegate, and the lifecycle methods open and close the camera around it. onScanQRCodeSuccess
 * splits the text on commas: three or more fields open a goods or shop page, and two fields open a
 * shop or the registration screen with an invite code. Text it cannot use restarts spotting so
 * that scanning goes on.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.utils.LLog;

public class RichScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxingview)
    ZXingView mQRCodeView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rich_scan;
    }

    @Override
    protected void init() {
        initToolBar(1, String.valueOf(getResources().getString(R.string.rich_scan)), new ToolBarClickListener() {
            @Override
            public void returnClick() {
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

        requestStorageAndCameraPermissions();

    }

    @Override
    protected void initBundleData() {

    }
    //权限请求结果
    @Override
    public void cameraComplete(boolean hasCameraPermission) {
        super.cameraComplete(hasCameraPermission);
        // Without the permission, neither spotting nor the delegate is set up, so no scan result
        // reaches onScanQRCodeSuccess.
        if (hasCameraPermission) {
            mQRCodeView.startSpot();
            mQRCodeView.setDelegate(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mQRCodeView.startSpot();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        mQRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // A 200 ms buzz confirms that a usable code was read. It fires only for the two accepted
        // field counts.
        vibrator.vibrate(200);
    }
    //二维码返回商品/店家
    @Override
    public void onScanQRCodeSuccess(String result) {
        if(!TextUtils.isEmpty(result)){
            LLog.e("result = " + result);
            // Example: "12,0,2,5,9.9" gives id 12, goods type and group source, with group size 5
            // and price 9.9. It leads to GoodsInfoActivity with the group flag, groupNum 5 and
            // bulkprice 9.9.
            String[] params = result.split(",");
            if(params.length >= 3){
                vibrate();
                String id = params[0];  //商品/店ID
                String type = params[1];  //跳转去 商品还是店铺
                String source = params[2];  //商品的来源 1 秒杀 2 团购
                // Only type "0" means goods. Any other value in the second field opens the shop
                // page with the id as companysId.
                if(TextUtils.equals(type, "0")){
                    //商品
                    Intent intent = new Intent(mContext, GoodsInfoActivity.class).putExtra("goodsId", id);
                    // A source other than "1" or "2" opens the goods page with no extra flag.
                    if(TextUtils.equals(source, "1")){
                        intent.putExtra("isFlash", true);
                    }else if(TextUtils.equals(source, "2")){
                        //团购
                        intent.putExtra("group", true);
                        // A group code needs both a group size and a price. With fewer than five
                        // fields, or with either value not a number, no page opens and scanning
                        // restarts.
                        if(params.length < 5){
                            mQRCodeView.startSpot();
                            return;
                        }
                        String  groupNum = params[3];
                        String bulkprice = params[4];
                        try {
                            intent.putExtra("groupNum", Integer.valueOf(groupNum));
                            intent.putExtra("bulkprice", Double.valueOf(bulkprice));
                        } catch (NumberFormatException e) {
                            mQRCodeView.startSpot();
                            return;
                        }
                    }
                    startActivity(intent);
                    // Returning after a page is opened skips the startSpot at the end; onResume
                    // restarts spotting when the user comes back.
                    return;
                }else{
                    //店铺
                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", id));
                    return;
                }
            }
            else if(params.length == 2){
                //type = 1 店铺，其他为邀请码
                vibrate();
                String telcode = params[0];
              String type = params[1];
                // For two-field codes, "7,1" opens shop 7, while "7,0" or any other second field
                // treats 7 as an invite code and prefills it on RegisterActivity.
                if(TextUtils.equals(type, "1")){
                    startActivity(new Intent(mContext, ShopAcitivty.class).putExtra("companysId", telcode));
                }else{
                    startActivity(new Intent(mContext, RegisterActivity.class).putExtra("telCode", telcode));
                }
            }

        }
        // Reached for empty text, for unmatched field counts and after two-field codes, so the
        // scanner keeps looking for the next code.
        mQRCodeView.startSpot();
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
    }
}
