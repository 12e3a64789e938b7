/*
 * Lets a logged-in user edit the contact details of their UserProfile singleton: city, county,
 * country, website and Twitter. onCreate binds the views, then fills them from the profile and
 * caps the city and Twitter lengths. Tapping the country field opens CountrySelectionActivity, and
 * the picked country is written to the profile as soon as the result returns. The Done button
 * checks that the city is filled in, copies the other text fields into the profile, starts
 * SaveMyUserProfileAsyncTask and closes the screen.
 */
package net.norlanex.mwc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;

public class EditorProfileContactDetail extends BaseActivity implements View.OnClickListener {	
	/**
	 * Request code that onActivityResult matches to recognise the country picker's reply.
	 */
	public static final int COUNTRY_REQUEST = 0;
	private static final String TAG = EditorProfileContactDetail.class.getSimpleName();
	private EditText mCityET;
	private EditText mCountyET;
	private EditText mCountryET;
	private EditText mWebSiteET;
	private EditText mTwitterET;
	
	/**
	 * Maximum character counts for the city and Twitter fields; setData only applies a cap when
	 * its value is above zero.
	 */
	private int cityLongMax = 100;
	private int twitterLongMax = 100;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_new_meeting);
		
		// Must run before setData, which writes into the EditText fields this call assigns.
		findViewsById();
		setData();
	}

	@Override
	public boolean mustBeLogged() {
		return true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		GoogleAnalyticsHelper.trackEnterView("nwk_edit_contactdetails");
	}

	@Override
	protected void onPause() {
		GoogleAnalyticsHelper.trackExitView();
		super.onPause();
	}
	
	private void setData() {
		UserProfile userProfile = UserProfile.getInstance();
		
		mCityET.setText(userProfile.getTown());
		// setFilters replaces the field's whole filter array, so with cityLongMax at 100 input
		// past 100 characters is dropped.
		if (cityLongMax > 0){
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(cityLongMax);
			mCityET.setFilters(FilterArray);
		}
		mCountyET.setText(userProfile.getCounty());
		mCountryET.setText(userProfile.getCountryName());
		mWebSiteET.setText(userProfile.getWebsite());
		mTwitterET.setText(userProfile.getTwitter());
		if (twitterLongMax > 0){
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(twitterLongMax);
			mTwitterET.setFilters(FilterArray);
		}
	}
	
	private void findViewsById() {
		mCityET = (EditText) findViewById(R.id.meeting_contact_city_et);
		mCountyET = (EditText) findViewById(R.id.meeting_contact_county_et);
		mCountryET = (EditText) findViewById(R.id.meeting_contact_counrty_et);
		mWebSiteET = (EditText) findViewById(R.id.meeting_contact_website_et);
		mTwitterET = (EditText) findViewById(R.id.meeting_contact_twitter_et);
		
		FrameLayout mBackBtn = (FrameLayout) findViewById(R.id.back_container);
		mBackBtn.setOnClickListener(this);
		
		ImageButton mDoneBtn = (ImageButton) findViewById(R.id.imageButton);
		mDoneBtn.setOnClickListener(this);
		
		// Clicks on the country field go to onClick, which opens the picker.
		mCountryET.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_container) {
			finish();
		} else if (v.getId() == R.id.imageButton) {
			// When validation fails, a toast is shown and the screen stays open with its edits
			// intact.
			if (this.checkDataFromEdits()) {
				this.saveDataFromEdits();
				this.finish();
			}
		} else if (v.getId() == R.id.meeting_contact_counrty_et) {

			Intent intent = new Intent(getBaseContext(), CountrySelectionActivity.class);
		
			startActivityForResult(intent, COUNTRY_REQUEST);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		if (requestCode == COUNTRY_REQUEST) {
			if (resultCode == RESULT_OK) {
				// The country goes into the profile at once, even if the user later leaves by
				// Back; a missing countryId becomes -1.
				UserProfile.getInstance().updateCountry(data.getLongExtra("countryId", -1), data.getStringExtra("country"));
				mCountryET.setText(data.getStringExtra("country"));
			}
		}
	}
	
	private boolean checkDataFromEdits() {
		String missingFields = "";
		boolean flag = true;
		
		//Check city
		if (mCityET.getText().toString().isEmpty()) {
			missingFields = getString(R.string.meeting_new_city).concat(" ").concat(getString(R.string.required_field));
			showToast(missingFields);
			
			flag = false;
		} 
		
		return flag;
	}
	
	private void showToast(String text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	private void saveDataFromEdits() {

		// Country is not passed because onActivityResult already stored it through updateCountry.
		UserProfile.getInstance().updateContactDetails(mCityET.getText().toString(),
												   mCountyET.getText().toString(),
												   mWebSiteET.getText().toString(),
												   mTwitterET.getText().toString());
		
		showToast(getString(R.string.profile_edited));
		
		// Saving runs in the background, so finish() is called before it completes.
		new SaveMyUserProfileAsyncTask().execute();

	}
	
}
