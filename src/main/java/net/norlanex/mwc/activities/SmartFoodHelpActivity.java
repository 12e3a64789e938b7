/*
 * Shows two smart-food help pages in a swipeable ViewPager with a dot indicator, plus a back
 * button that closes the screen. Views are looked up in onCreate, then the pages are built and
 * bound to the pager. Analytics record entering the view on each resume and leaving it on each
 * pause.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.SmartFoodHelpPagerAdapter;
import net.norlanex.mwc.fragments.SmartFoodHelpFragment;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class SmartFoodHelpActivity extends FragmentActivity implements View.OnClickListener {

	private ArrayList<SmartFoodHelpFragment> fragments;
	private ViewPager viewPager;
	private CirclePageIndicator titleIndicator;
	private ImageButton back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_food_transport);
		findViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with trackExitView in onPause, so each visible period is tracked once.
		GoogleAnalyticsHelper.trackEnterView("food_help");
	}

	@Override
	protected void onPause() {
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}

	private void findViews() {
		viewPager = (ViewPager) findViewById(R.id.help_pager);
		titleIndicator = (CirclePageIndicator) findViewById(R.id.help_circle_indicator);
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		setFragments();
	}

	private void setFragments() {
		fragments = new ArrayList<>();
		SmartFoodHelpFragment help1 = SmartFoodHelpFragment.newInstance("1");
		fragments.add(help1);

        SmartFoodHelpFragment help2 = SmartFoodHelpFragment.newInstance("2");
        fragments.add(help2);

		SmartFoodHelpPagerAdapter helpPagerAdapter = new SmartFoodHelpPagerAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(helpPagerAdapter);
		// The indicator is attached after the adapter is set, since
		// CirclePageIndicator.setViewPager rejects a pager without an adapter.
		titleIndicator.setViewPager(viewPager);

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.back) {
			finish();
		}
	}
}
