/*
 * Builds the member page: a header filled from getMembers over a CustomViewPager of a
 * DistributorFragment and a BuyerFragment, switched by a pair of radio buttons. Selecting a page
 * checks its radio and clicking a radio selects its page, so the two stay in step. getMembers runs
 * on the first data load and on each activityChangeFragment call, storing the member in holder and
 * keeping the QR bitmap in rq for saveImageToGallery.
 */
package com.lorritec.baqumall.view.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.BaseActivity;
import com.lorritec.baqumall.base.BaseFragment;
import com.lorritec.baqumall.model.MembersBean;
import com.lorritec.baqumall.utils.GlideUtils;
import com.lorritec.baqumall.utils.LLog;
import com.lorritec.baqumall.utils.RQcodeUtil;
import com.lorritec.baqumall.utils.Utils;
import com.lorritec.baqumall.utils.webutils.RetrofitUtil;
import com.lorritec.baqumall.view.activity.MyAccountActivity;
import com.lorritec.baqumall.view.adapter.JasonViewPagerAdapter;
import com.lorritec.baqumall.view.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Me tab: the member's header (avatar, name, id, rating, referral QR and link) over two pages,
 * the distributor overview (radio_one) and the buyer overview (radio_two, fragemnt02). A long press
 * on the QR asks the activity for storage; MainActivity then calls saveImageToGallery.
 */
public class UserFragment extends BaseFragment {

    @BindView(R.id.userimg)
    ImageView userimg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tv_userId)
    TextView tv_userId;
    @BindView(R.id.rqImg)
    ImageView rqImg;
    @BindView(R.id.tv_lianjie)
    TextView tv_lianjie;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.UserRating)
    RatingBar UserRating;
    @BindView(R.id.account_managemengt)
    TextView accountManagemengt;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.radio_one)
    RadioButton mRadioOne;
    @BindView(R.id.radio_two)
    RadioButton mRadioTwo;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;

    /**
     * The same instance is the second page of the pager.
     */
    public BuyerFragment fragemnt02;
    /**
     * Last QR bitmap drawn by getMembers; null until a member with a non-empty qrCode has loaded.
     */
    private Bitmap rq;

    public static UserFragment getInstance() {
        return new UserFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initView(View view) {
        fragemnt02 = BuyerFragment.newInstance("", "");
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DistributorFragment.newInstance("", ""));
        fragments.add(fragemnt02);
        // The child fragment manager makes both pages children of this fragment rather than of the
        // activity.
        viewpager.setAdapter(new JasonViewPagerAdapter(getChildFragmentManager(), fragments));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? mRadioOne : mRadioTwo).setChecked(true);
            }
        });
        // Page 1, the buyer page, is the starting page; mRadioTwo is checked here to match it.
        viewpager.setCurrentItem(1);
        mRadioTwo.setChecked(true);
        // Returning true consumes the long press; this only asks for storage and saves nothing
        // yet.
        rqImg.setOnLongClickListener(v -> {
            ((BaseActivity) getActivity()).requestStoragePermissions();
            return true;
        });
    }

    @Override
    protected void initData() throws NullPointerException {
        getMembers();
    }

    /** The profile changed somewhere else: show it again. */
    public void activityChangeFragment() {
        getMembers();
    }

    private void getMembers() {
        Map<String, String> map = new HashMap<>();
        // Needs a member already stored in holder; its id is the only parameter.
        map.put("userId", holder.getMemberInfo().getId());
        RetrofitUtil.Api().getMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((MembersBean membersBean) -> {
                    if (TextUtils.equals("000", membersBean.getCode())) {
                        // The returned member replaces what holder had, so later reads of holder
                        // see the update.
                        holder.setMemberInfo(membersBean.getData());
                        GlideUtils.loadCircleImageView(mContext, membersBean.getData().getImg(), userimg, R.drawable.avatar);
                        username.setText(membersBean.getData().getFirstname());
                        // Shown as "ID:" followed by the member id, e.g. "ID:1024".
                        tv_userId.setText("ID:" + membersBean.getData().getId());
                        UserRating.setRating(membersBean.getData().getRank());
                        String qrCode = membersBean.getData().getQrCode();
                        tv_url.setText(qrCode);
                        // An empty qrCode leaves the previous QR image and rq as they were, while
                        // tv_url shows the empty text.
                        if (!TextUtils.isEmpty(qrCode)) {
                            rq = RQcodeUtil.getRQcode(qrCode, 300);
                            rqImg.setImageBitmap(rq);
                        }
                    }
                }, throwable -> LLog.d(throwable.getMessage()));
    }

    /** Puts the shown QR into the gallery (MainActivity calls this once storage is granted). */
    public void saveImageToGallery() {
        // Nothing is saved when no QR has loaded or the fragment is no longer attached to an
        // activity.
        if (rq == null || getActivity() == null) {
            return;
        }
        // insertImage returns the new image's URI as a string, or null when the insert fails; the
        // current time in the title gives each save its own name, and s_user_link is the
        // description.
        String url = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), rq,
                "qr" + System.currentTimeMillis(), getString(R.string.s_user_link));
        // Both outcomes go through toastError, with the message chosen by whether a URI came back.
        Utils.toastError(mContext, getString(url != null ? R.string.s_user_qr_saved : R.string.s_user_qr_not_saved));
    }

    @OnClick({R.id.userimg, R.id.account_managemengt, R.id.radio_one, R.id.radio_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userimg:
            // The avatar and the account row both open MyAccountActivity.
            case R.id.account_managemengt:
                startActivity(new Intent(mContext, MyAccountActivity.class));
                break;
            case R.id.radio_one:
                // The page listener then checks the matching radio.
                viewpager.setCurrentItem(0);
                break;
            case R.id.radio_two:
                viewpager.setCurrentItem(1);
                break;
        }
    }
}
