/*
 * Backs a ViewPager with one tab per day, using fragments built beforehand and titles shown in
 * upper case. The page count comes from the titles list, so the fragment list needs at least as
 * many entries, or getItem fails for the missing positions.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

import net.norlanex.mwc.fragments.SessionsFilterDayFragment;

public class FilterDayListPagerAdapter extends FragmentPagerAdapter implements
        IconPagerAdapter {

    private final ArrayList<String> CONTENT;
    private Context context;
    private ArrayList<SessionsFilterDayFragment> fragments;

    public FilterDayListPagerAdapter(FragmentManager fm, ArrayList<String> titles,
                                     ArrayList<SessionsFilterDayFragment> fragments, Context context) {
        super(fm);
        this.CONTENT = titles;
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // toUpperCase uses the default locale, so tab text follows the device's case rules.
        return CONTENT.get(position).toUpperCase();
    }

    @Override
    public int getIconResId(int i) {
        return 0;
    }

    @Override
    public int getCount() {
        return CONTENT.size();
    }

}
