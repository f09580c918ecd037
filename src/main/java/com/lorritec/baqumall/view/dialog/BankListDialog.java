/*
 * Shows a bottom-anchored dialog that lists bank cards, labels each row with the bank name and the
 * card's last four digits, and puts a check image on the row whose card number equals the number
 * given to the constructor. The constructor stores the listener and the list, and puts the
 * preselected number in the static bankNum1 so that the static nested adapter can read it while
 * binding. onCreateDialog sizes the window, looks up the views, fills the LRecyclerView through
 * the adapter and wires row clicks. A tap on a row passes its position to the caller's listener
 * and closes the dialog, while the close icon only dismisses it.
 */
package com.lorritec.baqumall.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lorritec.baqumall.R;
import com.lorritec.baqumall.base.ListBaseAdapter;
import com.lorritec.baqumall.base.SuperViewHolder;
import com.lorritec.baqumall.model.BankListBean;
import com.lorritec.baqumall.utils.Utils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class BankListDialog extends DialogFragment {
    private ImageView bank_delete;

    @BindView(R.id.recycler)
    LRecyclerView recycler;
    @BindView(R.id.bank_delete)
    ImageView bankDelete;
    BankListAdpater bankListAdpater;
    List<BankListBean.DataBean> bankList = new ArrayList<>();
    OnItemChooseLitener listener;
    private TextView no_bank;
    private EditText editText;
    private String strEditText;
    private String noStr;
    private String token;
    private String farmId;
    private String userID;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean flag;
    /**
     * Static so the nested adapter can compare against it, which means any adapter instance sees
     * whichever value the most recent constructor stored.
     */
    static String bankNum1;

    @SuppressLint("ValidFragment")
    public BankListDialog(OnItemChooseLitener listener, List<BankListBean.DataBean> bankList, String bankNum) {
        this.listener = listener;
        this.bankList = bankList;
        this.bankNum1 = bankNum;
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.banklist_dialog);
        // Must run before the list setup below, which uses recycler and no_bank right away; the
        // second call at the end finds the same views again and re-attaches the close handler.
        initView(dialog);


        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //设置当前的宽度为屏幕的宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置当前的高度为屏幕高度的3/9
        lp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 9;
        // Applies gravity, full width and height together; on a 1920-pixel-tall display the
        // integer math gives 1920 * 3 / 9 = 640 pixels.
        window.setAttributes(lp);


        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        recycler.setLayoutManager(linearLayoutManager3);

        // Builds the adapter only on the first call; later calls on the same fragment reuse it.
        if (null == bankListAdpater) {
            bankListAdpater = new BankListAdpater(getContext());
        }

        // A null list hides the recycler and shows no_bank; an empty but non-null list still takes
        // this branch and shows an empty list.
        if(bankList!=null){
            bankListAdpater.setDataList(bankList);
            //包装成lRecyclerViewAdapter对象
            mLRecyclerViewAdapter = new LRecyclerViewAdapter(bankListAdpater);
            recycler.setAdapter(mLRecyclerViewAdapter);
            recycler.setPullRefreshEnabled(false);//禁用下拉刷新
            recycler.setLoadMoreEnabled(false);//不加载 loadMore
            recycler.forceToRefresh();
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setOnLoadMoreListener(() -> Utils.toastError(getContext(), "加载更多"));
        }else {
            no_bank.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
        }


        // Set after setAdapter; rows bound before this point get no click handler, because
        // onBindItemHolder only attaches one when a listener is present.
        bankListAdpater.setOnItemClickLitener(new BankListAdpater.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                listener.onItemChoose(view,position);
                getDialog().dismiss();
            }
        });
        initView(dialog);
        return dialog;
    }


    private void initView(Dialog dialog) {
        recycler = (LRecyclerView) dialog.findViewById(R.id.recycler);
        bank_delete = (ImageView) dialog.findViewById(R.id.bank_delete);
        no_bank = (TextView) dialog.findViewById(R.id.no_bank);
        bank_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }



    /**
     * Binds each DataBean to item_bank_number: the label, the check image compared against
     * bankNum1, and a click handler that reports the holder's current layout position.
     */
    public static class BankListAdpater extends ListBaseAdapter<BankListBean.DataBean> {

        private String bankNum;
        private String bankNumFour;

        public BankListAdpater(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_bank_number;
        }



        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView bank_number = holder.getView(R.id.bank_number);
            ImageView radioButton = holder.getView(R.id.bank_radio);
            if (onItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position at click time rather than the bound position, so a
                        // row that has moved since binding reports where it is now.
                        int pos = holder.getLayoutPosition();
                        onItemClickLitener.onItemClick(holder.itemView, pos);
                    }
                });
            }

            // The else branch has to clear the image because holders are recycled, and a reused
            // row could otherwise still show the check from another card.
            if (bankNum1.equals(mDataList.get(position).getCardNumber())) {
                radioButton.setImageResource(R.drawable.select_yes);
            } else {
                radioButton.setImageDrawable(null); // the row is inflated with no image
            }

            if (mDataList != null) {

                bankNum = mDataList.get(position).getCardNumber();
                // Numbers shorter than four characters are shown whole, since substring would
                // otherwise get a negative start index; "1234567890" gives "7890", and "123" stays
                // "123".
                if (bankNum.length() < 4) {
                    bankNumFour = bankNum;
                } else {
                    bankNumFour = bankNum.substring(bankNum.length() - 4);
                }
                bank_number.setText(mDataList.get(position).getBank() + " 储值卡 （" + bankNumFour + "）");


            }


        }


        @SuppressLint("SetTextI18n")
        @Override
        public int getItemCount() {
            return mDataList.size();
        }


        OnItemClickLitener onItemClickLitener;

        public interface OnItemClickLitener {
            void onItemClick(View view, int position);//点击事件
        }

        public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
            this.onItemClickLitener = mOnItemClickLitener;
        }
    }


    public interface OnItemChooseLitener {
        void onItemChoose(View view, int position);//选择事件
    }
}
