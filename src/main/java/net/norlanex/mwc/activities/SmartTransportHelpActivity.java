/*
 * Shows three swipeable smart transport help pages in a ViewPager with a dot indicator, and closes
 * when its back button is tapped. onCreate inflates the layout and findViews wires the views, then
 * setFragments builds the pages and binds the adapter and the indicator. Screen entry and exit are
 * reported to analytics in onResume and onPause.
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
import net.norlanex.mwc.adapters.SmartTransportHelpPagerAdapter;
import net.norlanex.mwc.fragments.SmartTransportHelpFragment;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

/**
 * Help for Smart Transport
 */
public class SmartTransportHelpActivity extends FragmentActivity implements View.OnClickListener {
    
	/**
	 * Fragments for swiping the help screens
	 */
	private ArrayList<SmartTransportHelpFragment> fragments;

	/**
	 * The pager widget, which handles animation and allows swiping horizontally
	 * between the help screens.
	 */
	private ViewPager viewPager;
	
	/**
	 * CirclePageIndicator
	 */
	private CirclePageIndicator titleIndicator;
	
	/**
	 * Its id is the one matched in onClick, where it finishes the activity.
	 */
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
		// Paired with trackExitView in onPause, so each visit is reported as an enter and an exit.
		GoogleAnalyticsHelper.trackEnterView("transport_help");
	}
    
    @Override
    protected void onPause() {
    	GoogleAnalyticsHelper.trackExitView();
    	super.onPause();
    }

	/**
	 * Set up the views
	 */
	private void findViews(){

		viewPager = (ViewPager) findViewById(R.id.help_pager);
		titleIndicator = (CirclePageIndicator) findViewById(R.id.help_circle_indicator);
		
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		// Runs after the pager and indicator are found, since setFragments uses both.
		setFragments();
	}
	
	/**
	 * Set the fragments of the pageviewer
	 */
	private void setFragments(){
		fragments = new ArrayList<SmartTransportHelpFragment>();
		
		// Pages are added in order, so each list index equals the page position.
		SmartTransportHelpFragment help1 = SmartTransportHelpFragment.newInstance("1");
		fragments.add(help1);

		SmartTransportHelpFragment help2 = SmartTransportHelpFragment.newInstance("2");
		fragments.add(help2);
		
		SmartTransportHelpFragment help3 = SmartTransportHelpFragment.newInstance("3");
		fragments.add(help3);
		
		SmartTransportHelpPagerAdapter helpPagerAdapter = new SmartTransportHelpPagerAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(helpPagerAdapter);
		// Bound after setAdapter so the indicator can read the pager's pages.
		titleIndicator.setViewPager(viewPager);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
