/*
 * Builds one exhibitor row for the landing page from an ExhibitorHome held in a final field. The
 * constructor stores the bean and its flags, and init inflates the layout into this view. init
 * also hides the divider for the last row, registers this view as the click listener of the
 * clickable layout, and calls setData to fill the name, icon and location. A tap on that layout
 * posts UIThreadOnClickEventLandingExhibitor with the exhibitor's id and name. Unlike the home
 * card row, it has no favourite or notes icon.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingExhibitor;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.utils.UiUtils;

public class CardExhibitorHomeLandingRow extends RelativeLayout implements View.OnClickListener{
	private RelativeLayout rootView;
	private ImageView exhibitorIcon;
	private TextView exhibitorName;	
	private TextView location;
	private LinearLayout divider;
	private RelativeLayout clickableLayoutExhibitor;
	private ProgressBar iconProgress;
	private final ExhibitorHome exhibitorHome;
	private final boolean logued;
	private UiUtils uiUtils;	
	private Context context;

	public CardExhibitorHomeLandingRow(Context context, final ExhibitorHome exhibitorHome, boolean lastItem, boolean logued) {
		super(context);
		this.exhibitorHome= exhibitorHome;
		this.logued = logued;
		this.context=context;
		init(context, lastItem);
	}
	
	private void init(Context context, boolean lastItem){
		uiUtils = new UiUtils(context);
		rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService(
	 			Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.landing_exhibitor_row_container, this);
		clickableLayoutExhibitor = (RelativeLayout)rootView.findViewById(R.id.clickable_layout);
		exhibitorName = (TextView) rootView.findViewById(R.id.card_row_company_name);			
		exhibitorIcon = (ImageView) rootView.findViewById(R.id.card_row_icon_company);
		iconProgress = (ProgressBar) rootView.findViewById(R.id.card_row_icon_progress);
		location = (TextView) rootView.findViewById(R.id.card_stand_location_hall);		
		divider = (LinearLayout) rootView.findViewById(R.id.divider_exhibitors);
		if(lastItem){
	 		// INVISIBLE keeps the divider's space, so the last row stays the same height as the
	 		// rows above it.
	 		divider.setVisibility(RelativeLayout.INVISIBLE);
	 	}
	 			
		// This view is the listener, and onClick tells the click sources apart by the id of the
		// view that was tapped.
		clickableLayoutExhibitor.setOnClickListener(this);
		setData();
	}

	
	private void setData() {
		exhibitorName.setText(exhibitorHome.getExhibitorName());
		// Only featured exhibitors fetch their remote icon, and thumb_exhibitor is the fallback.
		// All other exhibitors get that placeholder at once.
		if(exhibitorHome.isFeature()){
			uiUtils.setImage(exhibitorHome.getUrlCompanyIcon(), exhibitorIcon, iconProgress, R.drawable.thumb_exhibitor,false);
		}else{
			exhibitorIcon.setImageDrawable(getResources().getDrawable(R.drawable.thumb_exhibitor, null));
		}
		
		 // For example, two locations show "2 " plus the stands_at_mwc string, an empty list shows
		 // nothing, and a single location shows its POI name.
		 if(exhibitorHome.getLocations().size() > 1){
			 location.setText(exhibitorHome.getLocations().size()+ " " + context.getResources().getString(R.string.stands_at_mwc));
		 }else if(exhibitorHome.getLocations().size() == 0){ 
			 location.setText("");
		 }else{
			 location.setText(exhibitorHome.getLocations().get(0).getPoiName());
		 }

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clickable_layout:
			
			// Only the id and name are sent, not the bean itself.
			EventBus.getDefault().post(new UIThreadOnClickEventLandingExhibitor(exhibitorHome.getId(), exhibitorHome.getExhibitorName()));
			
			break;
		case R.id.card_row_icon_company:
			viewMapLocation();	
			break;

		}
		
	}
	private void viewMapLocation(){
		
	}
}
