/*
 * Lists the promoted exhibitors, or forwards straight to one exhibitor's detail screen when opened
 * from a link whose last path segment is a numeric id. Otherwise it builds the toolbar and asks
 * GetExhibitorsHomeFactory for every promoted exhibitor. The result comes back through
 * onEventMainThread, which hands it to createAdapter. createAdapter keeps exhibitors in the user's
 * nearest halls, puts the user's own merchant exhibitor first and binds the result to the list
 * view.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.PromotedExhibitorsAdapter;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.events.UIThreadPromotedExhibitorAllEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.provideraccess.beans.ExhibitorLocation;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;

public class PromotedExhibitorsActivity extends MenuActivity {
	private FrameLayout sideMenu;
	private FrameLayout backArrow;
	private RelativeLayout toolBar;
	private FrameLayout searchIconBar;

	/**
	 * Intent extra name and value that mark a launch from the exhibitors card; the value is
	 * compared ignoring case.
	 */
	public static String FROM_EXHIBITORS_CARD ="from_exhibitors_card";
	public static String VALUE_TRUE ="value_true";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = this.getIntent().getData();
		if (data!=null) {
			try {
				// A non-numeric or missing last segment throws NumberFormatException, which is
				// caught so the normal list opens instead.
				long idExhibitor = Long.valueOf(data.getLastPathSegment());
				Intent miCallBackIntent = new Intent(
						PromotedExhibitorsActivity.this,
						ExhibitorDetailActivity.class);
				miCallBackIntent.putExtra("idExhibitor", idExhibitor);
				miCallBackIntent.putExtra("source", data.getQueryParameter("source"));
				startActivity(miCallBackIntent);
				// Finishing and returning keeps this screen off the back stack and skips building
				// the list.
				finish();
				return;
			} catch (NumberFormatException e) {
				//If we don't catch the exception the application force closes!
			}
		}
		// The layout must be set before createToolBar, because it looks up views inside it.
		setMenu(R.layout.activity_promoted_exhibitors);
		createToolBar();

		try {
			// The context is set before the request; the list is only built later, when the result
			// event arrives.
			GetExhibitorsHomeFactory.getInstance().setContext(this);
			GetExhibitorsHomeFactory.getInstance().getPromotedExhibitorAll();
		} catch (Exception e) {

			e.printStackTrace();
		}

	}


	@Override
	protected void onResume() {
		super.onResume();

		//Track entering the view
		GoogleAnalyticsHelper.trackEnterView("pme_slnd");
	}

	protected void onPause() {
		GoogleAnalyticsHelper.trackExitView();

		super.onPause();
	}

	private void createToolBar() {
		toolBar = (RelativeLayout) findViewById(R.id.toolbarCBA);
		sideMenu = (FrameLayout) toolBar.findViewById(R.id.toogleMenu_container);
		backArrow = (FrameLayout) toolBar.findViewById(R.id.backArrow_container);

		// Shows/hides back arrow depending on where you came from (no menu -> menu, menu -> no menu)
		if(getIntent().getStringExtra(FROM_EXHIBITORS_CARD) != null &&
				getIntent().getStringExtra(FROM_EXHIBITORS_CARD).equalsIgnoreCase(VALUE_TRUE)){
			sideMenu.setVisibility(View.GONE);
			backArrow.setVisibility(View.VISIBLE);
			lockMenu();
			backArrow.setOnClickListener(this);
		} else {
			backArrow.setVisibility(View.GONE);
			sideMenu.setVisibility(View.VISIBLE);
			sideMenu.setOnClickListener(this);
		}

		searchIconBar = (FrameLayout) findViewById(R.id.search_container);
		// INVISIBLE rather than GONE keeps the icon's space in the toolbar layout.
		searchIconBar.setVisibility(View.INVISIBLE);

		TextView toolbarTitle = (TextView) toolBar.findViewById(R.id.title);
		toolbarTitle.setText(R.string.promoted_exhibitors_title);

	}

	private void createAdapter(ArrayList<ExhibitorHome> exhibitorAll){

		//Getting the nearest halls
		ArrayList<ExhibitorHome> exhibitorAllByHall =  new ArrayList<>();
		List<String> nearestHalls = MOCAUtils.getNearestHalls();
		if(nearestHalls == null || nearestHalls.isEmpty()){
			// No nearest halls means the incoming list object is used as is, unfiltered.
			exhibitorAllByHall = exhibitorAll;
		} else {
			//Loop for filtering exhibitors by hall
			for(String nearestHall : nearestHalls) {
				for(ExhibitorHome exhibitor : exhibitorAll){
					ArrayList<ExhibitorLocation> locations = exhibitor.getLocations();
					for(ExhibitorLocation location : locations){
						if(location.getHallName().equalsIgnoreCase(nearestHall)) {
							if(!exhibitorAllByHall.contains(exhibitor)) {
								exhibitorAllByHall.add(exhibitor);
							}
							break;

						}
					}
				}
			}
		}

		ArrayList<ExhibitorHome> exhibitorAllByPrivilege = new ArrayList<>();
		Long merchantId = UserProfile.getInstance().getMerchantId();
		if(merchantId != null) {
			//Loop for putting first ExhibitorHome of a privilege user
			for(ExhibitorHome eh : exhibitorAllByHall){
				if(eh.getId() == merchantId.longValue()) {
					// Removing while iterating is only safe because break ends the loop right
					// away. When no hall filter ran, this also removes the entry from the list
					// that was passed in.
					exhibitorAllByHall.remove(eh);
					exhibitorAllByPrivilege.add(eh);
					break;
				}
			}

			//Loop for adding others exhibitors
			for(ExhibitorHome eah : exhibitorAllByHall){
				if( !exhibitorAllByPrivilege.contains(eah)) {
					exhibitorAllByPrivilege.add(eah);
				}
			}

		} else {
			exhibitorAllByPrivilege = exhibitorAllByHall;
		}
		
		ListView promotedExhibitorListView = (ListView) findViewById(R.id.promoted_exhibitor_list);
		PromotedExhibitorsAdapter promotedExhibitorsAdapter = new PromotedExhibitorsAdapter(this, exhibitorAllByPrivilege);
		promotedExhibitorListView.setAdapter(promotedExhibitorsAdapter);
	}

	/**
	 * The menu toggle and the back arrow are handled here; any other view goes to MenuActivity.
	 */
	public void onClick(final View v) {

		if(v.getId() == R.id.toogleMenu_container){
			toogleMenu();

		} else if (v.getId() == R.id.backArrow_container) {
			finish();

		}
		else {
			super.onClick(v);
		}
	}

	/**
	 * Receives the promoted-exhibitor result and rebuilds the list from it.
	 */
	public void onEventMainThread(UIThreadPromotedExhibitorAllEvent event){
		createAdapter(event.getAllPromotedExhibitors());
	}
}
