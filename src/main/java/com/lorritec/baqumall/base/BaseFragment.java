/*
 * Abstract base for the app's fragments. onCreateView inflates the layout id a subclass returns
 * from attachLayoutId, binds ButterKnife views, then calls initView and initData in that order,
 * and the BaseFListener methods forward to the same hooks. onCreate must run first, since it fills
 * mContext and holder, which the progress dialog and the popup menus use. initToolBar builds one
 * of eight toolbar layouts by inflating ViewStubs in the fragment's view, and routes each button
 * tap through clickListener to a ToolBarClickListener callback. Search fields reach listeners
 * registered through setSearchListener and setSearchIntentClickListener.
 */
package com.lorritec.baqumall.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.listener.BaseFListener;
import com.lorritec.baqumall.listener.SearchIntentClickListener;
import com.lorritec.baqumall.listener.SearchListener;
import com.lorritec.baqumall.listener.ToolBarClickListener;
import com.lorritec.baqumall.model.AppHolder;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.view.dialog.ProgressHUD;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends RxFragment implements BaseFListener {
    /**
     * Host activity, set in onCreate and null before it; the progress HUD and the popup menus are
     * built with it.
     */
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Holds only the most recently shown HUD, which is the one dismissProgressDialog closes.
     */
    protected ProgressHUD mProgressHUD;
    /**
     * AppHolder singleton, fetched once in onCreate for subclasses to use.
     */
    protected AppHolder holder;
    private SearchIntentClickListener searchIntentClickListener;
    private SearchListener searchListener;

    protected abstract int attachLayoutId();

    protected abstract void initView(View view);

    /**
     * Runs from onCreateView after initView, so it can rely on views that initView has set up; the
     * throws clause names an unchecked exception, so callers need not catch it.
     */
    protected abstract void initData() throws NullPointerException;

    @Override
    public int getContentViewIdBase() {
        return attachLayoutId();
    }

    @Override
    public void initViewBase(View view) {
        initView(view);
    }

    @Override
    public void initDataBase() {
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because a fragment's onCreate follows its attachment to the
        // activity.
        mContext = getActivity();
        holder = AppHolder.getInstance();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(attachLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Binding comes before initView so ButterKnife fields are filled when the subclass reads
        // them; initView and initData run on every view creation, including when the fragment
        // comes back from the back stack.
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran, for example when the fragment was created
        // but its view never was.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void showProgressDialogBase() {
        showProgressDialog();
    }

    public void showProgressDialog() {
        showProgressWithText(true, "加载中...");
    }

    @Override
    public void dismissProgressDialogBase() {
        dismissProgressDialog();
    }

    /**
     * The text argument is ignored when hiding.
     */
    public void dismissProgressDialog() {
        showProgressWithText(false, "加载中...");
    }

    /**
     * @param b    显示或关闭圆形加载对话框
     * @param text 显示加载的内容
     */
    public void showProgressWithText(boolean b, String text) {
        // Each show builds a new HUD and overwrites mProgressHUD, so two shows without a dismiss
        // in between leave the first HUD open with no reference to it; hiding when nothing was
        // shown does nothing.
        if (b) {
            mProgressHUD = ProgressHUD.show(mContext, text, true, true, null);
        } else {
            if (mProgressHUD != null) {
                mProgressHUD.dismiss();
            }
        }
    }

    /**
     * Empty handler delivered on the main thread; subclasses that register with EventBus override
     * it to react to string events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String event) {
    }

    /**
     * Types: 1 back and title; 2 back, title and hidden menu; 3 back, hidden menu and a search bar
     * with hidden scan; 4 hidden location, service and tappable search text; 5 like 3 with a
     * service icon; 6 service and search field, no back; 7 back, hidden menu and tappable search
     * text; 8 hidden back, title and hidden menu. Other types inflate nothing. Call it once per
     * view, because an inflated ViewStub removes itself and a second call finds null stubs.
     */
    protected void initToolBar(int type, String title, ToolBarClickListener toolBarClickListener, View view) {
        ViewStub viewStubReturn = view.findViewById(R.id.viewStubReturn);
        ViewStub viewStubTitle = view.findViewById(R.id.viewStubTitle);
        ViewStub viewStubMenu = view.findViewById(R.id.viewStubMenu);
        ViewStub viewStubSearch = view.findViewById(R.id.viewStubSearch);
        ViewStub viewStubSearch1 = view.findViewById(R.id.viewStubSearch1);
        // The view must contain every stub the chosen type inflates; stubs that type does not use
        // stay uninflated and take no space.
        switch (type) {
            case 1: {
                View view1 = viewStubReturn.inflate();
                View view2 = viewStubTitle.inflate();
                ImageView toolbarReturn = view1.findViewById(R.id.toolbarReturn);
                TextView titleTv = view2.findViewById(R.id.toolbarTitle);
                toolbarReturn.setImageResource(R.drawable.back);
                titleTv.setText(title);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                break;
            }
            case 2: {
                View view1 = viewStubReturn.inflate();
                View view2 = viewStubTitle.inflate();
                View view3 = viewStubMenu.inflate();
                ImageView toolbarReturn = view1.findViewById(R.id.toolbarReturn);
                TextView titleTv = view2.findViewById(R.id.toolbarTitle);
                final ImageView menuImg = view3.findViewById(R.id.toolbarMenu);
                toolbarReturn.setImageResource(R.drawable.back);
                titleTv.setText(title);
                menuImg.setImageResource(R.drawable.meau);
                menuImg.setVisibility(View.GONE);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                clickListener(menuImg, 2, toolBarClickListener);
                // This listener replaces the one clickListener just set, so a tap opens the popup
                // from Utils rather than calling menuClick; the button stays GONE until a subclass
                // shows it.
                menuImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showPopupWindow(menuImg,mContext);
                    }
                });
                break;
            }
            case 3: {
                View view7 = viewStubReturn.inflate();
                View view5 = viewStubMenu.inflate();
                View view6 = viewStubSearch.inflate();
                ImageView mRichScan = view6.findViewById(R.id.toolbarRichScan);
                ImageView mReturn = view7.findViewById(R.id.toolbarReturn);
                final ImageView mMenu = view5.findViewById(R.id.toolbarMenu);
                mRichScan.setVisibility(View.GONE);
                mReturn.setImageResource(R.drawable.back);
                mMenu.setImageResource(R.drawable.meau);
                mMenu.setVisibility(View.GONE);
                clickListener(mReturn, 1, toolBarClickListener);
                clickListener(mMenu, 2, toolBarClickListener);
                // As in type 2, this replaces the menuClick listener with the popup.
                mMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LLog.e("0000000000000000000000");
                        Utils.showPopupWindow(mMenu,mContext);
                    }
                });
                break;
            }
            case 4: {
                View view1 = viewStubReturn.inflate();
                View view3 = viewStubMenu.inflate();
                View view8 = viewStubSearch1.inflate();
                final TextView toolbarSearch1 = view8.findViewById(R.id.toolbarSearch1);
                // searchIntentClickListener is read at tap time, so it may be set before or after
                // initToolBar.
                toolbarSearch1.setOnClickListener(v -> {
                    if (searchIntentClickListener != null) {
                        searchIntentClickListener.searchIntent();
                    }
                });
                ImageView toolbarReturn = view1.findViewById(R.id.toolbarReturn);
                ImageView menuImg = view3.findViewById(R.id.toolbarMenu);
                ImageView richScanImg = view8.findViewById(R.id.toolbarRichScan);
                richScanImg.setVisibility(View.GONE);
                richScanImg.setImageResource(R.drawable.richscan);
                // The back slot is reused as a location button: codes 3, 4 and 5 route taps to
                // locationClick, serviceClick and richScan.
                toolbarReturn.setImageResource(R.drawable.location);
                toolbarReturn.setVisibility(View.GONE);
                menuImg.setImageResource(R.drawable.service);
                clickListener(toolbarReturn, 3, toolBarClickListener);
                clickListener(menuImg, 4, toolBarClickListener);
                clickListener(richScanImg, 5, toolBarClickListener);
                break;
            }
            case 5: {
                View view11 = viewStubReturn.inflate();
                View view9 = viewStubMenu.inflate();
                View view10 = viewStubSearch.inflate();
                ImageView menu = view9.findViewById(R.id.toolbarMenu);
                ImageView return_ = view11.findViewById(R.id.toolbarReturn);
                ImageView richScanImg = view10.findViewById(R.id.toolbarRichScan);
                richScanImg.setVisibility(View.GONE);
                richScanImg.setImageResource(R.drawable.richscan);
                return_.setImageResource(R.drawable.back);
                return_.setVisibility(View.GONE);
                menu.setImageResource(R.drawable.service);
                clickListener(return_, 1, toolBarClickListener);
                clickListener(menu, 4, toolBarClickListener);
                clickListener(richScanImg, 5, toolBarClickListener);
                if (searchListener != null) {
                    searchListener.search(view10.findViewById(R.id.toolbarSearch));
                }
                break;
            }
            case 6: {
                View view12 = viewStubMenu.inflate();
                View view13 = viewStubSearch.inflate();
                ImageView menu1 = view12.findViewById(R.id.toolbarMenu);
                ImageView richscanImg = view13.findViewById(R.id.toolbarRichScan);
                richscanImg.setVisibility(View.GONE);
                richscanImg.setImageResource(R.drawable.richscan);
                menu1.setImageResource(R.drawable.service);
                EditText toolbarSearch = view13.findViewById(R.id.toolbarSearch);
                // searchListener is read only once, here. Call setSearchListener before
                // initToolBar with type 5 or 6, or the EditText is never handed over.
                if (searchListener != null) {
                    searchListener.search(toolbarSearch);
                }
                clickListener(menu1, 4, toolBarClickListener);
                clickListener(richscanImg, 5, toolBarClickListener);
                break;
            }
            case 7: {
                View view7 = viewStubReturn.inflate();
                View view5 = viewStubMenu.inflate();
                View view8 = viewStubSearch1.inflate();
                TextView toolbarSearch1 = view8.findViewById(R.id.toolbarSearch1);
                toolbarSearch1.setOnClickListener(v -> {
                    if (searchIntentClickListener != null) {
                        searchIntentClickListener.searchIntent();
                    }
                });
                ImageView toolbarReturn = view7.findViewById(R.id.toolbarReturn);
                final ImageView mMenu = view5.findViewById(R.id.toolbarMenu);
                ImageView richScanImg = view8.findViewById(R.id.toolbarRichScan);
                richScanImg.setVisibility(View.GONE);
                toolbarReturn.setImageResource(R.drawable.back);
                mMenu.setImageResource(R.drawable.meau);
                mMenu.setVisibility(View.GONE);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                clickListener(mMenu, 2, toolBarClickListener);
                // As in type 2, the popup listener replaces the menuClick one.
                mMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showPopupWindow(mMenu,mContext);
                    }
                });
                break;
            }
            case 8: {
                View view1 = viewStubReturn.inflate();
                View view2 = viewStubTitle.inflate();
                View view5 = viewStubMenu.inflate();
                ImageView toolbarReturn = view1.findViewById(R.id.toolbarReturn);
                // The back button is hidden and gets no icon here, but it stays wired to
                // returnClick if a subclass shows it.
                toolbarReturn.setVisibility(View.GONE);
                TextView titleTv = view2.findViewById(R.id.toolbarTitle);
                final ImageView mMenu = view5.findViewById(R.id.toolbarMenu);
                titleTv.setText(title);
                mMenu.setImageResource(R.drawable.meau);
                mMenu.setVisibility(View.GONE);
                clickListener(toolbarReturn, 1, toolBarClickListener);
                clickListener(mMenu, 2, toolBarClickListener);
                mMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showPopupWindow(mMenu,mContext);
                    }
                });
                break;
            }
        }

    }


    /**
     * Read only when the search text of type 4 or 7 is tapped, so it takes effect even if set
     * after initToolBar.
     */
    public void setSearchIntentClickListener(SearchIntentClickListener searchIntentClickListener) {
        this.searchIntentClickListener = searchIntentClickListener;
    }

    /**
     * Maps a code to a ToolBarClickListener callback, chosen when the tap happens; the listener
     * must be non-null by the time a wired button can be tapped. Code 6 casts the tapped view to
     * EditText, so it fits edit fields only, and unknown codes do nothing.
     */
    private void clickListener(View view, int type, ToolBarClickListener toolBarClickListener) {
        view.setOnClickListener(v -> {
            switch (type) {
                case 1:
                    //返回
                    toolBarClickListener.returnClick();
                    break;
                case 2:
                    //菜单
                    toolBarClickListener.menuClick();
                    break;
                case 3:
                    //定位
                    toolBarClickListener.locationClick();
                    break;
                case 4:
                    //客服
                    toolBarClickListener.serviceClick();
                    break;
                case 5:
                    //扫一扫
                    toolBarClickListener.richScan();
                    break;
                case 6:
                    //搜索
                    toolBarClickListener.searchClick((EditText) view);
                    break;
            }
        });
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
