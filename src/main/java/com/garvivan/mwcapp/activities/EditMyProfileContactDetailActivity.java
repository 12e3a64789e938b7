/*
 * Lets a signed-in user edit the contact part of their profile (city, country, company website and
 * Twitter handle), reading from and writing to the shared UserProfile singleton. onCreate binds
 * the views, wires the clicks and fills the fields, and only then attaches a text watcher;
 * onResume fills the same fields again on its first call. The country field is not filled by
 * typing: tapping it opens a picker whose result arrives in onActivityResultReceived, which stores
 * the country in UserProfile and shows its name. Confirm writes the three text fields, starts a
 * ProfileUpdateTask and closes the screen, while back closes it with RESULT_CANCELED.
 */
package com.garvivan.mwcapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.garvivan.mwcapp.MwcApplication;
import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.domainentities.entities.Country;

import app.core.DialogFactory;
import app.core.ParamsBuilder;
import app.core.ServiceLocator;
import app.core.WindowInsetsHelper;
import app.core.MainDatabaseHolder;
import app.core.IntentHelper;
import app.core.ProfileUpdateTask;
import app.core.ResultDestination;
import app.core.ScreenNavigator;
import app.core.EmptyTextWatcher;
import app.core.StringResources;
import app.core.CountryMapper;
import app.core.Analytics;

public class EditMyProfileContactDetailActivity extends BaseCompatActivity {
    /**
     * Request codes matched in onActivityResultReceived: 0 expects a countryId extra, 1 a countyId
     * extra.
     */
    private static final int REQUEST_CODE_COUNTRY = 0;
    private static final int REQUEST_CODE_COUNTY = 1;

    public EditText cityInput;
    public EditText countryInput;
    public EditText websiteInput;
    public EditText twitterInput;
    public Button confirmButton;
    public AppCompatImageButton backButton;
    public TextView titleView;
    /**
     * Resolved once when the activity object is constructed, before onCreate runs.
     */
    public ScreenNavigator navigator = ServiceLocator.inject(ScreenNavigator.class).getValue();
    /**
     * Character caps for the city and Twitter fields, applied as an InputFilter.LengthFilter; a
     * value of 0 or less skips the filter. The website field gets no cap here.
     */
    public int cityMaxLength = 100;
    public int twitterMaxLength = 100;
    /**
     * Set on the first onResume, so populateFields runs once per activity instance.
     */
    private boolean fieldsPopulated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contact_detail);
        this.requestPermissions2(0);
        // Views must be bound first, because the listener, fill and watcher steps below all
        // dereference them.
        this.bindViews();
        this.setClickListeners();
        this.loadProfileFields();
        // Attached after the initial fill, so that fill does not pass through the watcher;
        // setupTextWatchers sets the confirm button state itself.
        this.setupTextWatchers();
        Window window = this.getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // A light status bar appearance asks the system for dark status bar icons.
        insetsController.setAppearanceLightStatusBars(true);
        View appBarContainer = this.findViewById(R.id.appBarContainer);
        View mainContent = this.findViewById(R.id.main_content);
        WindowInsetsHelper.applyViewInsetsIme(appBarContainer, mainContent, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.fieldsPopulated) {
            this.fieldsPopulated = true;
            this.populateFields();
        }
        // Tracked on every resume, including each return from the country picker.
        Analytics.trackScreen("profile_edit_detail", this.getClass());
    }

    /**
     * Runs on the first resume only, so returning from the country picker keeps unsaved typing.
     * Fields are filled from UserProfile. These setText calls fire
     * the watcher and recompute the confirm button.
     */
    private void populateFields() {
        this.titleView.setText(StringResources.getString("networking.editprofile.contactdetails.title"));
        UserProfile item = UserProfile.getInstance();
        this.cityInput.setHint(StringResources.getString("networking.editprofile.contacts.city_placeholder"));
        this.cityInput.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
        this.cityInput.setText(item.getTown());
        // A missing country id skips the database lookup and leaves the country field empty.
        Long countryId = item.getCountryId();
        Country country = countryId != null
                ? CountryMapper.toCountry(MainDatabaseHolder.instance.getDatabase().countryDao().getById(countryId))
                : null;

        this.countryInput.setHint(StringResources.getString("networking.editprofile.contacts.country_placeholder"));
        this.countryInput.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
        this.countryInput.setText(country != null ? country.getName() : null);
        this.websiteInput.setHint(StringResources.getString("networking.editprofile.contacts.website_placeholder"));
        this.websiteInput.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
        this.websiteInput.setText(item.getCompanyWebsite());
        this.twitterInput.setHint(StringResources.getString("networking.editprofile.contacts.twitter_placeholder"));
        this.twitterInput.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
        this.twitterInput.setText(item.getTwitter());
        if (this.cityMaxLength > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.cityMaxLength)};
            this.cityInput.setFilters(filters);
        }

        if (this.twitterMaxLength > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(this.twitterMaxLength)};
            this.twitterInput.setFilters(filters);
        }

    }

    /**
     * Looks the id up in the country table and maps the row; returns null when CountryMapper
     * yields no country.
     */
    public final String getCountryName(long countryId) {
        Country country = CountryMapper.toCountry(MainDatabaseHolder.instance.getDatabase().countryDao().getById(countryId));

        return country != null ? country.getName() : null;
    }

    public final void bindViews() {
        this.cityInput = this.findViewById(R.id.meeting_contact_city_et);
        this.countryInput = this.findViewById(R.id.meeting_contact_country_et);
        this.websiteInput = this.findViewById(R.id.meeting_contact_website_et);
        this.twitterInput = this.findViewById(R.id.meeting_contact_twitter_et);
        this.titleView = this.findViewById(R.id.title);
        this.backButton = this.findViewById(R.id.backButton);
        this.confirmButton = this.findViewById(R.id.confirm_button);
        this.confirmButton.setText(StringResources.getString("networking.editprofile.confirmbutton"));
    }

    /**
     * Does the same fill as populateFields, built from setupField and applyMaxLength; it runs in
     * onCreate before any watcher is attached.
     */
    public final void loadProfileFields() {
        UserProfile profile = UserProfile.getInstance();
        this.titleView.setText(StringResources.getString("networking.editprofile.contactdetails.title"));
        this.setupField(this.cityInput, "networking.editprofile.contacts.city_placeholder", profile.getTown());
        Long countryId = profile.getCountryId();
        this.setupField(this.countryInput, "networking.editprofile.contacts.country_placeholder", countryId != null ? this.getCountryName(countryId) : null);
        this.setupField(this.websiteInput, "networking.editprofile.contacts.website_placeholder", profile.getCompanyWebsite());
        this.setupField(this.twitterInput, "networking.editprofile.contacts.twitter_placeholder", profile.getTwitter());
        this.applyMaxLength(this.cityInput, this.cityMaxLength);
        this.applyMaxLength(this.twitterInput, this.twitterMaxLength);
    }

    /**
     * A null value clears the field, since an EditText shows null text as empty.
     */
    public final void setupField(EditText field, String hintKey, String value) {
        field.setHint(StringResources.getString(hintKey));
        field.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
        field.setText(value);
    }

    /**
     * Replaces every filter on the field with one length filter. For example, max 100 blocks the
     * 101st character, while max 0 leaves the field's current filters as they were.
     */
    public final void applyMaxLength(EditText field, int max) {
        if (max > 0) {
            InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(max)};
            field.setFilters(filters);
        }

    }

    public final void setClickListeners() {
        this.backButton.setOnClickListener(view -> onBackClicked(view));
        this.confirmButton.setOnClickListener(view -> onConfirmClicked(view));
        // Tapping the country field opens the picker.
        this.countryInput.setOnClickListener(view -> onCountryClicked(view));
    }

    public final void setupTextWatchers() {
        // One watcher instance is shared by the three text fields. The country field has none, so
        // picking a country does not re-check the form.
        EmptyTextWatcher simpleWatcher = new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confirmButton.setEnabled(isFormValid());
            }
        };
        this.cityInput.addTextChangedListener(simpleWatcher);
        this.websiteInput.addTextChangedListener(simpleWatcher);
        this.twitterInput.addTextChangedListener(simpleWatcher);
        this.confirmButton.setEnabled(this.isFormValid());
    }

    /**
     * Enables confirm only when the trimmed city is non-empty and all three trimmed values pass
     * IntentHelper.canEncodeLatin1; website and Twitter may be blank. For example, a city of three
     * spaces trims to empty and disables the button.
     */
    public final boolean isFormValid() {
        String city = this.cityInput.getText().toString().trim();
        String website = this.websiteInput.getText().toString().trim();
        String twitter = this.twitterInput.getText().toString().trim();
        if (city.isEmpty()) {
            return false;
        } else if (!IntentHelper.canEncodeLatin1(city)) {
            return false;
        } else if (!IntentHelper.canEncodeLatin1(website)) {
            return false;
        } else {
            return IntentHelper.canEncodeLatin1(twitter);
        }
    }

    public final void onBackClicked(View view) {
        this.onBackPressed();
    }

    public final void onConfirmClicked(View view) {
        this.saveAndFinish();
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The confirm path finishes without setting a result.
        this.setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    public final void saveAndFinish() {
        // Saving runs before finish, so the toast and the update task are launched while the
        // activity is still alive.
        this.saveProfile();
        this.finish();
    }

    public final void saveProfile() {
        UserProfile profile = UserProfile.getInstance();
        // Values go in as typed, without the trim that isFormValid applies. Country is not passed
        // here because onActivityResultReceived already stored it in UserProfile.
        profile.updateContactDetails(this.cityInput.getText().toString(), this.websiteInput.getText().toString(), this.twitterInput.getText().toString());
        String updatedText = StringResources.getString("common.alert.title.updated_profile");
        // The toast is shown before the update task is started, so it does not wait for that
        // task's outcome.
        DialogFactory.makeToast(this, updatedText);
        Analytics.logEvent("profile_edited_detail", ParamsBuilder.empty().putString("section", "contact_details").getValues());
        ProfileUpdateTask updateTask = new ProfileUpdateTask();
        updateTask.execute(false, profile);
    }

    public final void onCountryClicked(View view) {
        // Request code 0 is the value onActivityResultReceived matches to read the picked country.
        this.navigator.dispatchScreen(this.getBaseContext(), this, new ResultDestination.MultiCommand(REQUEST_CODE_COUNTRY, null, null, null));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be displayed; nothing is added to it here.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_COUNTRY) {
            if (resultCode == Activity.RESULT_OK) {
                long countryId = data.getLongExtra("countryId", -1L);
                Long currentCountryId = UserProfile.getInstance().getCountryId();
                // A different country invalidates the previously chosen county
                if (currentCountryId == null || countryId != UserProfile.getInstance().getCountryId().longValue()) {
                    // For example, a stored 5 and a picked 7 clears the county, while a picked 5
                    // keeps it; with no stored country the county is cleared.
                    UserProfile.getInstance().updateCounty(null);
                }

                // Written to UserProfile at once, so the choice stays in the singleton even if the
                // user then leaves with back instead of confirm.
                UserProfile.getInstance().updateCountry(countryId);
                Country country = CountryMapper.toCountry(MainDatabaseHolder.instance.getDatabase().countryDao().getById(countryId));

                this.countryInput.setHint(StringResources.getString("networking.editprofile.contacts.country_placeholder"));
                this.countryInput.setHintTextColor(ResourcesCompat.getColor(this.getResources(), R.color.dove_gray, MwcApplication.requireInstance().getTheme()));
                String countryName = country != null ? country.getName() : null;
                // Shows the picked name, or clears the field when the id maps to no country.
                this.countryInput.setText(countryName);
            }
        } else if (requestCode == REQUEST_CODE_COUNTY && resultCode == Activity.RESULT_OK) {
            long countyId = data.getLongExtra("countyId", -1L);
            // Only UserProfile is updated; no field on this screen shows the county.
            UserProfile.getInstance().updateCounty(countyId);
        }

    }
    
}
