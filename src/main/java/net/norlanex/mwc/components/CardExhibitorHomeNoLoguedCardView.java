/*
 * Shows the home card for a user who is not signed in. init inflates its layout into this view and
 * makes the image with id card_no_logued_text post UIThreadOnClickFavouriteIcon on each tap.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadOnClickFavouriteIcon;

public class CardExhibitorHomeNoLoguedCardView extends RelativeLayout {
	
	private RelativeLayout rootView;
	private Context context;

	
	public CardExhibitorHomeNoLoguedCardView(Context context) {
		super(context);
		
		this.context=context;
		init();
	}
	
	private void init(){
		rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService(
	 			Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_principal_no_logued_container, this);
		ImageView textCard = (ImageView) rootView.findViewById(R.id.card_no_logued_text);
		
		textCard.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The false value sets this tap apart from the favourite-star tap in
				// CardExhibitorHomeCardView, which posts the same event with true.
				EventBus.getDefault().post(new UIThreadOnClickFavouriteIcon(false));
				
			}
		});
	}

}
