/*
 * Shows four category image tiles and opens QiugouActivity for the one tapped. The tiles are
 * purchase, used, lcl and recreation, as the request keys name them. Each tile's picture comes
 * from its own classify request. A tile only changes from its local placeholder when that request
 * returns code "000", and then it takes the first entry's image URL. Tapping a tile passes a
 * numeric flag from 1 to 4 to the next screen.
 */
package com.lorritec.baqumall.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LookingActivity extends BaseActivity {

    @BindView(R.id.qiugou)
    ImageView qiugou;
    @BindView(R.id.ershou)
    ImageView ershou;
    @BindView(R.id.pinxiang)
    ImageView pinxiang;
    @BindView(R.id.yule)
    ImageView yule;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_looking;
    }

    @Override
    protected void init() {
        // Toolbar style 2 with the Title string. Return goes through onBackPressed instead of a
        // direct finish.
        initToolBar(2, getResources().getString(R.string.Title), new ToolBarClickListener() {
            @Override
            public void returnClick() {
                LookingActivity.this.onBackPressed();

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

    }

    @Override
    protected void initBundleData() {

        // The four requests run independently, and each callback writes only its own ImageView, so
        // the order they finish in does not matter. A failure is only logged and leaves that
        // tile's drawable in place.
        RetrofitUtil.Api().qiuGouClassify("purchase")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouClassify -> {
                    if ("000".equals(qiuGouClassify.getCode())) {
                        // Only the first data entry is read; its image URL replaces the
                        // buy_classify1 placeholder.
                        Glide.with(this).load(qiuGouClassify.getData().get(0).getImageUrl()).placeholder(R.drawable.buy_classify1).into(qiugou);
                    }
                }, throwable -> LLog.d(throwable.getMessage())); //抛出异常了就调用 accept(Throwable t)


        RetrofitUtil.Api().qiuGouClassify("used")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouClassify -> {
                    if ("000".equals(qiuGouClassify.getCode())) {
                        Glide.with(this).load(qiuGouClassify.getData().get(0).getImageUrl()).placeholder(R.drawable.buy_classify2).into(ershou);
                    }
                }, throwable -> LLog.d(throwable.getMessage())); //抛出异常了就调用 accept(Throwable t)


        RetrofitUtil.Api().qiuGouClassify("lcl")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouClassify -> {
                    if ("000".equals(qiuGouClassify.getCode())) {
                        Glide.with(this).load(qiuGouClassify.getData().get(0).getImageUrl()).placeholder(R.drawable.buy_classify3).into(pinxiang);
                    }
                }, throwable -> LLog.d(throwable.getMessage())); //抛出异常了就调用 accept(Throwable t)


        RetrofitUtil.Api().qiuGouClassify("recreation")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(qiuGouClassify -> {
                    if ("000".equals(qiuGouClassify.getCode())) {
                        Glide.with(this).load(qiuGouClassify.getData().get(0).getImageUrl()).placeholder(R.drawable.buy_classify4).into(yule);
                    }
                }, throwable -> LLog.d(throwable.getMessage())); //抛出异常了就调用 accept(Throwable t)

    }

    /**
     * Each tile maps to a fixed flag: qiugou 1, ershou 2, pinxiang 3, yule 4. Any other id falls
     * through the empty default.
     */
    @OnClick({R.id.qiugou, R.id.ershou, R.id.pinxiang, R.id.yule})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.qiugou://求购 1
                nextActivity(1);
                break;
            case R.id.ershou://二手 2
                nextActivity(2);
                break;
            case R.id.pinxiang://拼箱 3
                nextActivity(3);
                break;
            case R.id.yule://娱乐 4
                nextActivity(4);
                break;
            default:
        }

    }

    /**
     * The flag goes out as an int extra under "flag", and it is the only thing that tells
     * QiugouActivity which category was chosen.
     */
    private void nextActivity(int flag) {
        Intent i = new Intent(LookingActivity.this, QiugouActivity.class);
        i.putExtra("flag", flag);
        startActivity(i);

    }
}
