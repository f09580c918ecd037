// Stand-in for lzy ImagePicker's ImageGridActivity (not served). The gallery and camera are a device: this screen offers the picture files found in the pictures folder (Environment DIRECTORY_PICTURES, sub-folders included, newest first) in a grid; taps pick up to ImagePicker's select limit, and "OK" returns them as ImagePicker.EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS. EXTRAS_TAKE_PICKERS (open the camera) shows the same grid.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridActivity extends Activity {

    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> picked = new ArrayList<>();
    private TextView title;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pictures come only from walking this one folder, not from the device's media store that
        // the library queries, so images stored anywhere else never appear in this grid.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        collect(folder);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        final int cell = (int) (110 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(this);
        title.setPadding(cell / 8, cell / 8, cell / 8, cell / 8);
        root.addView(title);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return files.size();
            }

            @Override
            public Object getItem(int position) {
                return files.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(6, 6, 6, 6);
                String path = files.get(position).getAbsolutePath();
                image.setContentDescription(files.get(position).getName());
                image.setBackgroundColor(indexOf(path) >= 0 ? Color.rgb(0, 150, 136) : Color.TRANSPARENT);
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, path, image, cell, cell);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(files.get(position).getAbsolutePath()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView empty = new TextView(this);
        empty.setText("No pictures in " + folder);
        root.addView(empty);
        grid.setEmptyView(empty);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
            finish();
        });
        root.addView(ok);
        setContentView(root);
        showCount();
    }

    private void collect(File folder) {
        File[] list = folder.listFiles();
        if (list == null) {
            return;
        }
        for (File file : list) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collect(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                files.add(file);
            }
        }
    }

    private int indexOf(String path) {
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A tap always toggles and the result waits for OK; the library's single-select mode, which
     * returns or opens cropping on the first tap, is not imitated, and crop settings are ignored.
     */
    private void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            picked.remove(index);
        } else if (picked.size() < ImagePicker.getInstance().getSelectLimit()) {
            ImageItem item = new ImageItem();
            item.path = path;
            picked.add(item);
        }
        adapter.notifyDataSetChanged();
        showCount();
    }

    private void showCount() {
        boolean camera = getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false);
        title.setText((camera ? "Camera" : "Album") + "  " + picked.size() + "/" + ImagePicker.getInstance().getSelectLimit());
    }
}
