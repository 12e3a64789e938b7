package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadInfoButtonClickEvent;
import net.norlanex.mwc.events.UIThreadQrButtonClickEvent;
import net.norlanex.mwc.fragments.FinalconfFragment;
import net.norlanex.mwc.fragments.FinalconfPhotoIDFragment;
import net.norlanex.mwc.fragments.HelpFragment;
import net.norlanex.mwc.fragments.InfoFragment;
import net.norlanex.mwc.fragments.MyBadgeFragment;
import net.norlanex.mwc.fragments.MyBadgeUnvalidateFragment;
import net.norlanex.mwc.fragments.MyRegFragment;
import net.norlanex.mwc.interfaces.FinalconfFragmentListener;
import net.norlanex.mwc.interfaces.InfoFragmentListener;

/**
 * "My Badge" section of the menu, for signed-in users only. Three tabs: 0 the registration pages
 * (where the ID data can also be entered by hand), 1 the final confirmation and 2 the badge. What
 * tabs 1 and 2 hold follows the profile: until the ID scan is complete tab 1 asks for the photo and
 * the ID document, then it shows the final confirmation with the QR, or its page when the header's
 * info button is tapped; tab 2 shows the digital badge once the photo is validated and the user has
 * checked in, and otherwise what is still missing. The help button shows the badge help pages.
 */
public class BadgeActivity extends MenuActivity implements FinalconfFragmentListener, InfoFragmentListener {

    public static final int TAB_MY_REGISTRATION = 0;
    public static final int TAB_FINAL_CONFIRMATION = 1;
    public static final int TAB_MY_BADGE = 2;

    private ViewPager pager;
    private View[] tabs;
    private View infoButton;
    private View qrButton;
    private View helpLayout;
    /** Tab 1 shows the final confirmation's page (InfoFragment) instead of the QR. */
    private boolean showingInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMenu(R.layout.activity_badge);
        findViewById(R.id.toogleMenu_container).setOnClickListener(this);

        tabs = new View[]{findViewById(R.id.badge_tab_my_registration), findViewById(R.id.badge_tab_final_confirmation),
                findViewById(R.id.badge_tab_my_badge)};
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTab(tab);
                }
            });
        }
        infoButton = findViewById(R.id.badge_info_button);
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UIThreadInfoButtonClickEvent());
            }
        });
        qrButton = findViewById(R.id.badge_qr_button);
        qrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new UIThreadQrButtonClickEvent());
            }
        });

        helpLayout = findViewById(R.id.badge_help_layout);
        findViewById(R.id.badge_help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelp(helpLayout.getVisibility() != View.VISIBLE);
            }
        });
        findViewById(R.id.badge_help_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelp(false);
            }
        });
        ViewPager helpPager = (ViewPager) findViewById(R.id.badge_help_pager);
        helpPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return HelpFragment.newInstance(position + 1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        ((CirclePageIndicator) findViewById(R.id.badge_help_indicator)).setViewPager(helpPager);

        pager = (ViewPager) findViewById(R.id.badge_pager);
        pager.setAdapter(new BadgeTabsAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHeader();
            }
        });
        changeTab(UserProfile.hasBadge() ? TAB_MY_BADGE : TAB_FINAL_CONFIRMATION);
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    /**
     * Shows tab 0, 1 or 2.
     */
    public void changeTab(int tab) {
        pager.setCurrentItem(tab, false);
        updateHeader();
    }

    /**
     * Builds the tabs again from the profile, as after the ID scan completes.
     */
    public void initData() {
        showingInfo = false;
        pager.getAdapter().notifyDataSetChanged();
        updateHeader();
    }

    @Override
    public void onInfoClick() {
        showingInfo = true;
        pager.getAdapter().notifyDataSetChanged();
        updateHeader();
    }

    @Override
    public void onFinalConfClick() {
        showingInfo = false;
        pager.getAdapter().notifyDataSetChanged();
        updateHeader();
    }

    @Override
    public void onBackPressed() {
        if (helpLayout.getVisibility() == View.VISIBLE) {
            showHelp(false);
        } else {
            super.onBackPressed();
        }
    }

    private void showHelp(boolean show) {
        helpLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The selected tab is marked; the info and QR buttons show only on the final confirmation. */
    private void updateHeader() {
        int current = pager.getCurrentItem();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == current);
        }
        boolean finalConfirmation = current == TAB_FINAL_CONFIRMATION && UserProfile.hasFinalConfirmation();
        infoButton.setVisibility(finalConfirmation && !showingInfo ? View.VISIBLE : View.GONE);
        qrButton.setVisibility(finalConfirmation && showingInfo ? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment of each tab for the profile as it is now. Every page is built again when the
     * data set changes, so a tab whose content no longer fits the profile is replaced.
     */
    private class BadgeTabsAdapter extends FragmentStatePagerAdapter {

        BadgeTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_MY_REGISTRATION:
                    return MyRegFragment.newInstance(null, null, null, null, false, true);
                case TAB_FINAL_CONFIRMATION:
                    if (!UserProfile.hasFinalConfirmation()) {
                        return FinalconfPhotoIDFragment.newInstance();
                    }
                    return showingInfo ? InfoFragment.newInstance() : FinalconfFragment.newInstance();
                default:
                    return UserProfile.hasBadge() ? MyBadgeFragment.newInstance() : MyBadgeUnvalidateFragment.newInstance();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return object instanceof MyRegFragment ? POSITION_UNCHANGED : PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
