package com.lorritec.baqumall.view.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class SimpleViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> catIdList;
    private int flag;

    public SimpleViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, int flag, List<String> catIdList) {
        super(fm);
        this.flag = flag;
        this.fragmentList = fragmentList;
        this.catIdList = catIdList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already in the list rather than a new one, and replaces its
        // arguments each time it is asked for.
        Fragment fragment = fragmentList.get(position);
        Bundle bundle = new Bundle();
        // Only flag values 1 to 4 are put in the bundle; any other value leaves "flag" out.
        switch (flag) {
            case 1:

                bundle.putInt("flag", flag);
                break;
            case 2:
                bundle.putInt("flag", flag);
                break;

            case 3:
                bundle.putInt("flag", flag);
                break;

            case 4:
                bundle.putInt("flag", flag);
                break;

        }

        // A non-empty catIdList needs an entry for every page index, or get throws
        // IndexOutOfBoundsException; null or empty means no catId.
        if (catIdList != null && catIdList.size() != 0) {
            bundle.putString("catId", catIdList.get(position));
        }


        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
