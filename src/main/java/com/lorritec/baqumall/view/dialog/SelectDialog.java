/*
 * A bottom sheet built in code: a white vertical layout with a ListView of names above a centered
 * cancel row, in a window pinned to the bottom and stretched to full width. Tapping a name closes
 * the sheet and then passes the tap to SelectDialogListener; the cancel row or a tap outside only
 * closes it.
 */
package com.lorritec.baqumall.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorritec.baqumall.R;

import java.util.List;

/**
 * A sheet at the bottom of the screen listing the given choices, with a cancel row under them.
 * Choosing an item closes the sheet and reports the item to the listener.
 */
public class SelectDialog extends Dialog {

    /**
     * Receives the raw ListView click, so position is the index into names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectDialog(Activity activity, int theme, final SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(activity);
        // Each name is one row in the platform's simple one-line layout, in the order of the names
        // list.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet is dismissed before the listener runs, so the listener sees it already
                // closed.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        content.addView(list);
        TextView cancel = new TextView(activity);
        cancel.setText(R.string.cancle);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        // Full width with wrapped height, so the sheet is only as tall as its rows and the cancel
        // row.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setGravity(Gravity.BOTTOM);
        // Gravity and size are set on the window after setContentView; match_parent width
        // stretches the window across the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }
}
