/*
 * Shows a three-page transport help pager with a dot indicator under a toolbar with up enabled,
 * and logs a screen view on each resume.
 */
package com.garvivan.mwcapp.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.garvivan.mwcapp.R;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import app.core.Analytics;
import app.core.HelpPageFragment;
import app.core.HelpPagerAdapter;
import app.core.StringResources;

public class TransportHelpActivity extends BaseCompatActivity {
    public ViewPager helpPager;
    public CirclePageIndicator helpIndicator;

    /**
     * Called only after setContentView, since it looks up the pager views.
     */
    private void bindViews() {
        this.helpPager = findViewById(R.id.help_pager);
        this.helpIndicator = findViewById(R.id.help_circle_indicator);
        setupPager();
    }

    /**
     * Pages are numbered 1 to 3; the indicator is attached after the adapter is set, since it
     * follows the pager's pages.
     */
    private void setupPager() {
        ArrayList<HelpPageFragment> pages = new ArrayList<>();
        pages.add(HelpPageFragment.newInstance(1));
        pages.add(HelpPageFragment.newInstance(2));
        pages.add(HelpPageFragment.newInstance(3));
        this.helpPager.setAdapter(new HelpPagerAdapter(getSupportFragmentManager(), pages, this));
        this.helpIndicator.setViewPager(this.helpPager);
    }

    private void setupTitle() {
        setTitle(StringResources.getString("common.help.literal"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.help_food_transport);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setupTitle();
        bindViews();
    }

    /**
     * Back simply finishes this screen rather than running the default back handling.
     */
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logScreen("transport_help", getClass());
    }
}
