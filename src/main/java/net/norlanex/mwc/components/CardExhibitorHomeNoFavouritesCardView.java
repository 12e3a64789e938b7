/*
 * Shows a fixed home card, inflated from its layout into this view, with no data, listeners or
 * state. The context is kept only for that inflation.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import net.norlanex.mwc.R;

public class CardExhibitorHomeNoFavouritesCardView extends RelativeLayout{
	
	private RelativeLayout rootView;
	private Context context;

	
	public CardExhibitorHomeNoFavouritesCardView(Context context) {
		super(context);
		
		this.context=context;
		init();
	}
	
	private void init(){
		rootView = (RelativeLayout) ((LayoutInflater) context.getSystemService(
	 			Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.card_principal_home_exhibitor_no_favourites_container, this);
	}

}
