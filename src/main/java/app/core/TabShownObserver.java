package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.R;

/**
 * Runs onShown each time a landing tab's fragment comes into view: when it resumes while its tab
 * (tabIndex) is the pager's current page, and when the pager moves to its tab while it is resumed.
 * Outside the landing pager every resume counts.
 */
public final class TabShownObserver implements DefaultLifecycleObserver, ViewPager.OnPageChangeListener {
    private final Fragment fragment;
    private final int tabIndex;
    private final Runnable onShown;
    private ViewPager pager;

    public TabShownObserver(Fragment fragment, int tabIndex, Runnable onShown) {
        this.fragment = fragment;
        this.tabIndex = tabIndex;
        this.onShown = onShown;
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (pager == null) {
            View view = fragment.requireActivity().findViewById(R.id.viewpager);
            if (view instanceof ViewPager) {
                pager = (ViewPager) view;
                pager.addOnPageChangeListener(this);
            }
        }
        if (pager == null || pager.getCurrentItem() == tabIndex) {
            onShown.run();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager = null;
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position == tabIndex && fragment.isResumed()) {
            onShown.run();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
