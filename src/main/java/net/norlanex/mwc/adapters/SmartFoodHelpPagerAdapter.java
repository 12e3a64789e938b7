/*
 * Feeds a ViewPager the caller's list of help fragments, one page per fragment in list order.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.norlanex.mwc.fragments.SmartFoodHelpFragment;

/**
 * The pages of the smart food help, in list order.
 */
public class SmartFoodHelpPagerAdapter extends FragmentPagerAdapter {

    private final List<SmartFoodHelpFragment> fragments;

    public SmartFoodHelpPagerAdapter(FragmentManager fm, List<SmartFoodHelpFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
        // position yet, so later visits reuse the one already added.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
