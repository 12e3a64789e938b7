/*
 * Builds the landing header tile, whose button text and target come from a banner response cached
 * in SecurePreferencesUtil. getTileView inflates the layout, keeps the icon, text and progress
 * views in fields, then calls setData. setData either reuses the cache or, when online and the
 * cache is over an hour old, shows a spinner and fetches a fresh banner. Both paths end in
 * zonedTile, which picks one of four LandingHeaderAction values and reveals the button, and a tap
 * on the layout posts that action on the EventBus.
 */
package net.norlanex.mwc.tiles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Date;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.ExhibitorsHomeActivity;
import net.norlanex.mwc.asynctask.HeaderBannerAsyncTask;
import net.norlanex.mwc.beans.LandingHeaderAction;
import net.norlanex.mwc.beans.StateMachine;
import net.norlanex.mwc.enums.States;
import net.norlanex.mwc.events.UIThreadOnClickEventLandingActionRequested;
import net.norlanex.mwc.serveraccess.restobjects.BannerResponse;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.SecurePreferencesUtil;

public class TileHeader extends Tile implements View.OnClickListener {
	/**
	 * Set only by zonedTile; until it runs, for instance while the fetch is pending, a click posts
	 * the event with a null action.
	 */
	private LandingHeaderAction headerState = null;
	private TextView textView;
	private ProgressBar progressBar;
	private View icon;

	/**
	 * Basic constructor for the header tile.
	 * 
	 * @param context
	 */
	public TileHeader(Context context) {
		super(context);
	}

	@Override
	public View getTileView() {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View tileHeaderLayout = mInflater.inflate(
				R.layout.card_type_landing_header, null);

		this.icon = tileHeaderLayout
				.findViewById(R.id.card_landing_header_icon);

		// These fields are filled here and read by setData and zonedTile, so getTileView must run
		// before either of them.
		this.textView = (TextView) tileHeaderLayout
				.findViewById(R.id.card_landing_header_button);
		this.progressBar = (ProgressBar) tileHeaderLayout
				.findViewById(R.id.card_landing_header_progress);

		LinearLayout layout = (LinearLayout) tileHeaderLayout
				.findViewById(R.id.card_landing_header_layout);
		layout.setOnClickListener(this);

		setData();

		return tileHeaderLayout;
	}

	private void setData() {
		BannerResponse cachedHeaderBanner = SecurePreferencesUtil.getObject(
				"header_banner_states", null, BannerResponse.class);

		boolean isHeaderOutdated;
		Date now = new Date();
		// A missing timestamp reads as -1, so now minus -1 is far above ONE_HOUR and the cache
		// counts as outdated.
		long cacheDate = SecurePreferencesUtil.getLong(
				"header_banner_states_date", -1);
		long THIRTY_MINUTES = 1000 * 60 * 30;
		long ONE_HOUR = THIRTY_MINUTES * 2;
		// ONE_HOUR is 1000 * 60 * 30 * 2 = 3,600,000 ms; a cache stamped 3,600,001 ms ago is
		// outdated, one stamped exactly an hour ago is not.
		isHeaderOutdated = (now.getTime() - cacheDate) > ONE_HOUR;

		// Offline, or with a fresh cache, no request is made and the cached banner, possibly null,
		// is shown at once.
		if (ConnectionUtils.isOnline() && isHeaderOutdated) {
			this.icon.setVisibility(View.GONE);
			this.textView.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			new MyHeaderBannerAsyncTask().execute();
		} else {
			zonedTile(cachedHeaderBanner);
		}
	}

	private void zonedTile(BannerResponse bannerStates) {

		// With no cached or fetched banner, fall back to a button that opens
		// ExhibitorsHomeActivity.
		if (bannerStates == null) {
			Intent intent = new Intent(context, ExhibitorsHomeActivity.class);
			this.headerState = new LandingHeaderAction(context
					.getString(R.string.header_banner_exhibitors_button),
					intent, false, false);
		} else {
			// Online picks state 1 for a signed-in user and state 2 otherwise; offline always uses
			// state 3, each parsed into an ACTION_VIEW intent.
			if (ConnectionUtils.isOnline()) {
				if (StateMachine.getInstance().getSignedState()
						.equals(States.StateSigned.SIGNED)) {
					Intent intentState1 = new Intent(Intent.ACTION_VIEW, Uri
							.parse(bannerStates.getDeepLinkState1().getUrl()));
					this.headerState = new LandingHeaderAction(
							bannerStates.getTextState1(), intentState1, true,
							true);
				} else {
					Intent intentState2 = new Intent(Intent.ACTION_VIEW, Uri
							.parse(bannerStates.getDeepLinkState2().getUrl()));
					this.headerState = new LandingHeaderAction(
							bannerStates.getTextState2(), intentState2, true,
							false);
				}
			} else {
				Intent intentState3 = new Intent(Intent.ACTION_VIEW, Uri
						.parse(bannerStates.getDeepLinkState3().getUrl()));
				this.headerState = new LandingHeaderAction(
						bannerStates.getTextState3(), intentState3, false,
						false);
			}
		}
		// Every branch above sets headerState, so the button text is replaced and the spinner
		// hidden here.
		this.textView.setText(this.headerState.getButton());
		this.progressBar.setVisibility(View.GONE);
		this.icon.setVisibility(View.VISIBLE);
		this.textView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.card_landing_header_layout) {
			EventBus.getDefault().post(
					new UIThreadOnClickEventLandingActionRequested(
							this.headerState));
		}
	}

	private class MyHeaderBannerAsyncTask extends HeaderBannerAsyncTask {
		@Override
		protected void onPostExecute(BonaResponse<BannerResponse> result) {
			super.onPostExecute(result);
			// Only a successful response with data replaces the cache and refreshes its timestamp,
			// restarting the one-hour window.
			if (result.isSuccess() && result.getResponseData() != null) {
				SecurePreferencesUtil.setObject("header_banner_states",
						result.getResponseData());
				SecurePreferencesUtil.setLong("header_banner_states_date",
						new Date().getTime());
			}
			// Runs even on failure; then the cached banner is shown, or the exhibitors fallback
			// when no cache exists.
			zonedTile(result.isSuccess() && result.getResponseData() != null ? result
					.getResponseData() : SecurePreferencesUtil.getObject(
					"header_banner_states", null, BannerResponse.class));
		}
	}

}
