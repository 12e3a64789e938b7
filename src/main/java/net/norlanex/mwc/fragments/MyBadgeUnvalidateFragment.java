/*
 * Shows a badge collection message and image that depend on the user's photo validation status. It
 * reads that status from the UserProfile singleton once, when the view is created. It logs
 * analytics entry on resume and exit on pause. The activity is cached in onCreate and later used
 * for resources, navigation intents and tab switching.
 */
package net.norlanex.mwc.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.BadgeActivity;
import net.norlanex.mwc.activities.LandingActivity;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.UiUtils;

public class MyBadgeUnvalidateFragment extends Fragment {

	private UiUtils uiUtils;
	private Activity activity;

	private boolean logout = false;
	private Dialog progressFragment;

	private View rootView;
	private ImageView badgeUnvalidateImage;
	private TextView badgeUnvalidateText;

	public static MyBadgeUnvalidateFragment newInstance() {
		return new MyBadgeUnvalidateFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached in onCreate so setData, goLanding and replaceMyBadgeFragment can use it later.
		activity = getActivity();
		uiUtils = new UiUtils(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.badge_fragment_my_badge_unvalidate, container, false);

		// findViews must run before setData, which writes to the found views.
		findViews();
		setData();

		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		GoogleAnalyticsHelper.trackEnterView("myb_mybadge");

	}

	@Override
	public void onPause() {
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}

	private void setData() {

		// Only the exact status "validated" picks the collect message; null or any other value
		// shows the prompt to validate the photo.
		if (UserProfile.getInstance().getPhotoValidationStatus()!=null && UserProfile.getInstance().getPhotoValidationStatus().equals("validated")) {
			badgeUnvalidateText.setText(activity.getResources().getString(R.string.badge_my_badge_collect_pb));
			badgeUnvalidateImage.setImageResource(R.drawable.img_digitalbadge);
		} else {
			badgeUnvalidateText.setText(activity.getResources().getString(R.string.badge_my_badge_collect_pb_validate_photo));
			badgeUnvalidateImage.setImageResource(R.drawable.img_digitalbadge_photo);
		}

	}


	private void findViews() {
		badgeUnvalidateText = (TextView)rootView.findViewById(R.id.badge_unvalidate_text);
		badgeUnvalidateImage = (ImageView)rootView.findViewById(R.id.badge_unvalidate_image);
	}

	
	private void goLanding() {

		Intent intent = new Intent(activity, LandingActivity.class);
		// With CLEAR_TOP, if LandingActivity is already in the task, the activities above it are
		// finished instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

	}


	private void replaceMyBadgeFragment() {
		((BadgeActivity) activity).changeTab(2);
	}


}
