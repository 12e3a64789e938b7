/*
 * Builds one exhibitor row for a home card from an ExhibitorHome bean. The constructor stores the
 * promoted and favourite-card flags, then init inflates the layout into this view, wires two click
 * listeners and fills the widgets through setData. A tap on the row posts
 * UIThreadOnClickEventHomeExhibitor with the id, the name and the promoted flag. A tap on the star
 * checks the shared StateMachine. When the user is signed in, it toggles the favourite through
 * GetExhibitorsHomeFactory, flips the bean, redraws the icon and posts a refresh event; otherwise
 * it posts UIThreadOnClickFavouriteIcon(true). The bean passed in is changed in place whenever the
 * favourite flips.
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
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadOnClickEventHomeExhibitor;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;
import net.norlanex.mwc.events.UIThreadOnClickRefreshFavouriteCard;
import net.norlanex.mwc.provideraccess.GetExhibitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.ExhibitorHome;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.UiUtils;

public class CardExhibitorHomeCardView extends RelativeLayout {
	private RelativeLayout rootView;
	private ImageView exhibitorIcon;
	private TextView exhibitorName;	
	private TextView location;
	private LinearLayout divider;
	private ImageView notesIcon;
	private ImageView favIcon;
	private RelativeLayout clickableLayoutExhibitor;
	private ProgressBar iconProgress;
	
	private UiUtils uiUtils;	
	private Context context;
	/**
	 * Used only as the third value of the row-click event.
	 */
	private boolean isPromoted;
	/**
	 * Passed unchanged into UIThreadOnClickRefreshFavouriteCard after each successful toggle.
	 */
	private boolean isFavouriteCard;
	
	public CardExhibitorHomeCardView(Context context, final ExhibitorHome exhibitorHome, boolean isPromoted, boolean lastItem, boolean isFavouriteCard) {
		super(context);
		
		// Kept for setting the factory's context before a toggle and for reading string resources
		// in setData.
		this.context=context;
		this.isPromoted = isPromoted;
		this.isFavouriteCard = isFavouriteCard;
		init(context,exhibitorHome, lastItem);
	}
	
	private void init(Context context, final ExhibitorHome exhibitorHome, boolean lastItem){
		uiUtils = new UiUtils(context);
		// Inflating with this view as the root attaches the layout to it and returns the root, so
		// the cast holds and rootView is this RelativeLayout itself.
		rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService(
	 			Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.exhibitor_container, this);
		clickableLayoutExhibitor = (RelativeLayout)rootView.findViewById(R.id.clickable_layout);
		exhibitorName = (TextView) rootView.findViewById(R.id.card_row_company_name);			
		exhibitorIcon = (ImageView) rootView.findViewById(R.id.card_row_icon_company);
		iconProgress = (ProgressBar) rootView.findViewById(R.id.card_row_icon_progress);
		location = (TextView) rootView.findViewById(R.id.card_stand_location_hall);		
		divider = (LinearLayout) rootView.findViewById(R.id.divider_exhibitors);
		notesIcon = (ImageView) rootView.findViewById(R.id.notes_icon);
		favIcon = (ImageView) rootView.findViewById(R.id.fav_image);
		// The listener captures the same bean each time, so a second tap sees the flag left by the
		// first one and toggles back.
		favIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a SIGNED state toggles. Any other state posts the event with true, while
				// the not-signed-in card posts the same event with false.
				if(StateMachine.getInstance().getSignedState().equals(States.StateSigned.SIGNED)) {
					toogleIcon(exhibitorHome);
				}else{
					EventBus.getDefault().post(new UIThreadOnClickFavouriteIcon(true));
				}
			}
		});
		// INVISIBLE hides the divider under the last row but keeps its space, so that row keeps
		// the same height as the others.
		if(lastItem){
	 		divider.setVisibility(RelativeLayout.INVISIBLE);
	 	}
	 			
		clickableLayoutExhibitor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new UIThreadOnClickEventHomeExhibitor(exhibitorHome.getId(), exhibitorHome.getExhibitorName(), isPromoted ));
			}
		});
		// Must run after every findViewById above, because setData writes into those widgets.
		setData(exhibitorHome);
	}

	
	private void setData(final ExhibitorHome exhibitorHome) {
		exhibitorName.setText(exhibitorHome.getExhibitorName());
		// Only featured exhibitors load their remote icon, with thumb_exhibitor as the fallback.
		// All others show thumb_exhibitor directly.
		if(exhibitorHome.isFeature()){
			uiUtils.setImage(exhibitorHome.getUrlCompanyIcon(), exhibitorIcon, iconProgress, R.drawable.thumb_exhibitor,false);

		}else{
			exhibitorIcon.setImageDrawable(getResources().getDrawable(R.drawable.thumb_exhibitor, null));
		}
		
		 // With three locations this shows "3 " followed by the stands_at_mwc string; with none it
		 // is blank; with exactly one it shows that location's POI name. getLocations() must not
		 // return null.
		 if(exhibitorHome.getLocations().size() > 1){
			 location.setText(exhibitorHome.getLocations().size()+ " " + context.getResources().getString(R.string.stands_at_mwc));
		 }else if(exhibitorHome.getLocations().size() == 0){ 
			 location.setText("");
		 }else{
			 location.setText(exhibitorHome.getLocations().get(0).getPoiName());
		 }
		 setImageIconFav(exhibitorHome);
		 setImageIconNotes(exhibitorHome);
	}
	
	/**
	 * The flag is flipped before the icon is redrawn so the icon shows the new state, and the
	 * refresh event goes out last. An exception from the factory is printed, and the flag, icon
	 * and event are then skipped.
	 */
	private void toogleIcon(final ExhibitorHome exhibitorHome) {
		try {
			// The factory is a shared singleton, so the context is set again before each toggle.
			GetExhibitorsHomeFactory.getInstance().setContext(context);
			GetExhibitorsHomeFactory.getInstance().toggleFavourite(exhibitorHome.getId());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Reached only when the factory call returned without throwing, so the stored favourite
		// and the bean's flag flip together.
		setFavExhibitor(exhibitorHome);
		setImageIconFav(exhibitorHome);
		EventBus.getDefault().post(new UIThreadOnClickRefreshFavouriteCard( exhibitorHome.getId(), isFavouriteCard));
	}
	
	private void setFavExhibitor(final ExhibitorHome exhibitorHome) {

		// Flips the flag and reports "like" or "unlike" with the id. The analytics label is built
		// after the flip, so a name "Foo" that turns favourite gives the label "Foo_on".
		if(exhibitorHome.isFavourite()){
			exhibitorHome.setFavourite(false);
			MOCAUtils.track("unlike","exhibitor" , exhibitorHome.getId());
		}else{
			exhibitorHome.setFavourite(true);
			MOCAUtils.track("like","exhibitor" , exhibitorHome.getId());
		}
		GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_fav_button_tap", exhibitorHome.getExhibitorName()+"_" +(exhibitorHome.isFavourite() ? "on" : "off"));
	}
	
	
	private void setImageIconFav(final ExhibitorHome exhibitorHome) {
		
		// The drawable reflects the bean's current flag, so calling this again after a flip shows
		// the new state.
		if(exhibitorHome.isFavourite()){
			favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_on, null));
		}else{
			favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_fav_off, null));
		}
	}
	
	
	private void setImageIconNotes(final ExhibitorHome exhibitorHome) {
		// INVISIBLE rather than GONE keeps the notes icon's space, so the layout does not shift
		// between rows.
		if (exhibitorHome.isHasNotes()){
			notesIcon.setVisibility(RelativeLayout.VISIBLE);
		} else{
			notesIcon.setVisibility(RelativeLayout.INVISIBLE);
		}
	}
}
