/*
 * Builds its screen in code: a black frame with a ViewPager and a white "n/total" label at the
 * bottom centre. Each page is an ImageView created on demand, loaded through GlideUtils, and
 * removed when the pager destroys it. A tap on any picture finishes the activity.
 */
package com.lorritec.baqumall.utils.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorritec.baqumall.utils.GlideUtils;

/**
 * Full-screen pictures to swipe through: extras "image_urls" (String[]) and "image_index" (the
 * one shown first). A tap on a picture closes the screen.
 */
public class ImagePagerActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        // A missing extra becomes an empty array, so the adapter reports zero pages instead of
        // failing on null.
        if (urls == null) {
            urls = new String[0];
        }
        // A final copy is needed because urls is reassigned above and the anonymous adapter and
        // lambdas capture this variable.
        final String[] images = urls;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so a view matches only the object
                // returned for it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                GlideUtils.loadImageView(ImagePagerActivity.this, images[position], imageView, 0);
                // The page must be added to the container here; the pager keeps only the returned
                // object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem returned for this position.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is one-based: position 2 of 5 images shows 3/5.
                indicator.setText((position + 1) + "/" + images.length);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        pager.setCurrentItem(index);
        // Set by hand because the page-change listener reports only later changes; opening at
        // index 0 produces no change.
        indicator.setText((index + 1) + "/" + images.length);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
