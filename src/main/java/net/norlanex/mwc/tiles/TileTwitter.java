/*
 * Inflates the landing Twitter card and, when a last tweet is given, fills in the author header,
 * the tweet's creation time as formatted by DateConversion, and the tweet text. With a null tweet
 * the layout is returned as inflated. Tapping the show-all text posts an event on the EventBus
 * carrying the Twitter link string resource.
 */
package net.norlanex.mwc.tiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingTwitterLink;
import net.norlanex.mwc.serveraccess.restobjects.LastTweetResponse;
import net.norlanex.mwc.utils.DateConversion;

/**
 * Tile for the twitter
 */

public class TileTwitter extends Tile implements View.OnClickListener{

	// Last tweet shown in the tile
	private LastTweetResponse lastTweetResponse = null;

	/**
	 * Constructor for a lastTweet
	 * 
	 * @param lastTweetResponse
	 * @param context
	 */
	public TileTwitter(Context context, LastTweetResponse lastTweetResponse) {
		super(context);
		this.lastTweetResponse = lastTweetResponse;
	}

	/**
	 * Method that inflate the view of the twitter tile
	 */
	public View getTileView() {
		// Get the tile view
		return createTwitterView(this.lastTweetResponse);
	}

	/**
	 * Method that inflate the Twitter card view.
	 * 
	 * @param lastTweetResponse
	 */
	private View createTwitterView(LastTweetResponse lastTweetResponse) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View cardTwitterLayout = mInflater.inflate(R.layout.card_type_landing_twitter, null);
		
		// The listener is attached before the null check, so the show-all link works even when no
		// tweet is shown.
		TextView twitterMessage=(TextView)cardTwitterLayout.findViewById(R.id.landing_twitter_btton_show_all);
		twitterMessage.setOnClickListener(this);
		
		if (lastTweetResponse != null) {
			CustomFontTextView landingTwitterMessage = (CustomFontTextView) cardTwitterLayout
					.findViewById(R.id.landing_twitter_account);
			String twitterFrom = context.getResources().getString(
					R.string.landing_twitter_header_pt1);

			// The header is the first string resource, then the user's name, a space, and the
			// second string resource.
			landingTwitterMessage.setText(twitterFrom.concat(lastTweetResponse
					.getUser().getName()
					+ " "
					+ context.getResources().getString(
							R.string.landing_twitter_header_pt2)));

			String dateImprove = DateConversion.humanizeTime(context,
					lastTweetResponse.getCreatedAt());

			CustomFontTextView landingTwitterTime = (CustomFontTextView) cardTwitterLayout
					.findViewById(R.id.landing_twitter_time);
			landingTwitterTime.setText(dateImprove);

			CustomFontTextView landingTwitterMessageContent = (CustomFontTextView) cardTwitterLayout
					.findViewById(R.id.landing_twitter_message);
			landingTwitterMessageContent.setText(lastTweetResponse.getText());
		}

		return cardTwitterLayout;
	}

	
	@Override
	public void onClick(View v) {
		// Only clicks on the show-all text post the link event; clicks on any other view are
		// ignored.
		if (v.getId() == R.id.landing_twitter_btton_show_all) {
			// Post the event back to the UI Thread
			EventBus.getDefault().post(
					new UIThreadOnClickEventLandingTwitterLink(context.getString(R.string.gsma_twitter)));
		}
		
	}
}
