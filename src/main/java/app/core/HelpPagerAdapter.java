/*
 * Serves a fixed list of help pages to a pager, with page i being the list's i-th fragment
 * instance.
 */
package app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The help screen's pages, one fragment each.
 */
public class HelpPagerAdapter extends FragmentPagerAdapter {
    private final List<HelpPageFragment> pages;

    public HelpPagerAdapter(FragmentManager fm, List<HelpPageFragment> pages, Context context) {
        // Only the page on screen is resumed; the others stay started at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
