/*
 * Builds one visitor row for networking cards from a VisitorContact. init inflates the layout into
 * this view, wires the contact icon and the row, applies the enabled flag and fills the widgets
 * through setData. A tap on the row posts UIThreadOnClickMyContactsNetworkEvent when the
 * constructor's isContact flag is true, and UIThreadOnClickExpandNetworkEvent otherwise; both
 * carry the bean. A tap on the contact icon toggles the contact through GetVisitorsHomeFactory,
 * flips the bean's contact flag, redraws the icon and posts a refresh event. Unlike the exhibitor
 * card, no signed-in check comes before the toggle.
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
import net.norlanex.mwc.events.UIThreadOnClickExpandNetworkEvent;
import net.norlanex.mwc.events.UIThreadOnClickMyContactsNetworkEvent;
import net.norlanex.mwc.events.UIThreadOnClickRefreshContactsCard;
import net.norlanex.mwc.provideraccess.GetVisitorsHomeFactory;
import net.norlanex.mwc.provideraccess.beans.VisitorContact;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.MOCAUtils;
import net.norlanex.mwc.utils.UiUtils;

public class CardVisitorMyContactView extends RelativeLayout {
	private RelativeLayout rootView;

	private ImageView linkedin;
	private TextView visitorName;
	private TextView jobTitle;
	private ImageView visitorPhoto;
	private LinearLayout divider;
	private ImageView notesIcon;
	private ImageView favIcon;
	private RelativeLayout clickableLayoutVisitor;
	private ProgressBar iconProgress;
	
	private UiUtils uiUtils;
	private Context context;
	/**
	 * Fixed at construction and separate from the bean's isContact(). It picks which event a row
	 * tap posts and is sent along with the refresh event.
	 */
	private boolean isContact;

	public CardVisitorMyContactView(Context context,final VisitorContact visitorContact, boolean lastItem, boolean isViewEnabled, boolean isContact) {
		super(context);
		
		this.isContact = isContact;
		this.context=context;
		init(context, visitorContact, lastItem, isViewEnabled);
	}
	
	/**
	 * Changes only the clickable row, so row taps can be switched off while the contact icon stays
	 * active.
	 */
	public void setEnabled(final boolean enabled){
		clickableLayoutVisitor.setEnabled(enabled);
	}

	private void init(Context context, final VisitorContact visitorContact, boolean lastItem, boolean isViewEnabled) {
		uiUtils = new UiUtils(context);
		rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.networking_contact_row_card, this);
		clickableLayoutVisitor = (RelativeLayout) rootView.findViewById(R.id.clickable_layout_visitor);
		visitorName = (TextView) rootView.findViewById(R.id.row_visitor_name);
		visitorPhoto = (ImageView) rootView.findViewById(R.id.row_visitor_photo);
		iconProgress = (ProgressBar) rootView.findViewById(R.id.visitor_row_photo_progress);
		linkedin = (ImageView) rootView.findViewById(R.id.visitor_linkedin_badge_image);
		jobTitle = (TextView) rootView.findViewById(R.id.row_visitor_job_title);
		divider = (LinearLayout) rootView.findViewById(R.id.divider_visitors);
		notesIcon = (ImageView) rootView.findViewById(R.id.notes_icon_session_visitor);
		favIcon = (ImageView) rootView.findViewById(R.id.fav_image_session_visitor);
		// The listener holds the same bean, so repeated taps alternate between adding and removing
		// the contact.
		favIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toogleIcon(visitorContact);
			}
		});
		if(lastItem){
			divider.setVisibility(RelativeLayout.INVISIBLE);
		}

		clickableLayoutVisitor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both events carry the whole VisitorContact, not just its id.
				if(isContact)
					EventBus.getDefault().post(new UIThreadOnClickMyContactsNetworkEvent(visitorContact));
				else
					EventBus.getDefault().post(new UIThreadOnClickExpandNetworkEvent(visitorContact));
			}
		});
		// Applies the starting enabled state from the constructor. setEnabled can change it later.
		clickableLayoutVisitor.setEnabled(isViewEnabled);
		setData(visitorContact);
	}

	private void setData(final VisitorContact visitorContact) {

		// The badge is hidden only when the flag is false and the LinkedIn id is null. Either one
		// alone shows it. getVisitor() must not be null.
		if(!visitorContact.isHasLinkedin() &&  visitorContact.getVisitor().getIdLinkedIn() == null){
			linkedin.setVisibility(RelativeLayout.INVISIBLE);
		}else{
			linkedin.setVisibility(RelativeLayout.VISIBLE);
		}
		visitorName.setText(UiUtils.getCompletName(visitorContact.getVisitor().getFirstNames(), visitorContact.getVisitor().getLastNames()));

		// Unlike exhibitor icons, the photo is always requested, with thumb_contact as the
		// fallback.
		uiUtils.setImage(visitorContact.getVisitor().getPhotoUrl() , visitorPhoto, iconProgress,R.drawable.thumb_contact,false );

		// Job title and company are merged into one line by UiUtils.
		jobTitle.setText(UiUtils.getJobAndCompany(context, visitorContact.getVisitor().getJobTitle(), visitorContact.getVisitor().getCompanyName()));

		setImageIconFav(visitorContact);
		setImageIconNotes(visitorContact);
	}

	
	/**
	 * The contact flag flips before the icon is redrawn so the icon matches, and the refresh event
	 * goes out last with the visitor id. An exception from the factory is printed and nothing else changes.
	 */
	private void toogleIcon(final VisitorContact visitorContact) {
		try {
			GetVisitorsHomeFactory.getInstance().setContext(context);
			// The factory receives the whole visitor, while the refresh event below carries only
			// its id.
			GetVisitorsHomeFactory.getInstance().toggleContact(visitorContact.getVisitor());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Runs only after the factory call succeeded, so the bean's flag and the stored contact
		// flip together.
		setFavContact(visitorContact);
		setImageIconFav(visitorContact);
		
		EventBus.getDefault().post(new UIThreadOnClickRefreshContactsCard(visitorContact.getVisitor().getId(), isContact));
	}
	
	private void setFavContact(final VisitorContact visitorContact) {

		// Flips the flag and reports "like" or "unlike" with the visitor id. The analytics label
		// is just "on" or "off", read after the flip.
		if(visitorContact.isContact()){
			visitorContact.setContact(false);
			MOCAUtils.track("unlike", "visitor", visitorContact.getVisitor().getId());
		}else{
			visitorContact.setContact(true);
			MOCAUtils.track("like", "visitor", visitorContact.getVisitor().getId());
		}

		GoogleAnalyticsHelper.trackEvent("Networking", "nwk_add_contact", visitorContact.isContact() ? "on" : "off");
	}
	
	
	private void setImageIconFav(final VisitorContact visitorContact) {
		
		// The icon follows the bean's flag, so this is called again after each flip.
		if(visitorContact.isContact()){
			favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_contact_on, null));
		}else{
			favIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_contact_off, null));
		}
	}
	
	
	private void setImageIconNotes(final VisitorContact visitorContact) {
		// INVISIBLE keeps the icon's space, so rows with and without notes line up.
		if (visitorContact.isHasNotes()){
			notesIcon.setVisibility(RelativeLayout.VISIBLE);
		} else{
			notesIcon.setVisibility(RelativeLayout.INVISIBLE);
		}
	}
}
