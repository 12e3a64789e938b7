/*
 * Supplies a ViewPager with the caller's transport help fragments, one page each, in list order.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import net.norlanex.mwc.fragments.SmartTransportHelpFragment;

/**
 * The pages of the smart transport help, in list order.
 */
public class SmartTransportHelpPagerAdapter extends FragmentPagerAdapter {

    private final List<SmartTransportHelpFragment> fragments;

    public SmartTransportHelpPagerAdapter(FragmentManager fm, List<SmartTransportHelpFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a page only when its FragmentManager has none stored for that
        // position, so later visits reuse the fragment the manager already holds.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
