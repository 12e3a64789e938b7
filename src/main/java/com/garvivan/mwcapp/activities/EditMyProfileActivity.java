/*
 * Shows the signed-in user's profile for editing and pushes each change back to the UserProfile
 * singleton and the server. Editor screens for basic info, biography and interests are opened
 * through the ScreenNavigator, and their results return through onActivityResultReceived under
 * request codes 10007, 10003 and 10009. Each result updates the singleton, refreshes its text view
 * and starts a ProfileUpdateTask. Photo changes use a slide-in media selector with a dimming
 * overlay, camera or gallery picking via PhotoPickerHelper, and an UploadPhotoTask subclass whose
 * result sets the new photo url. onResume rebinds every field from the singleton, so edits made on
 * other screens show up on return.
 */
package com.garvivan.mwcapp.activities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.beans.DisplayableInterest;
import com.garvivan.mwcapp.beans.UserProfile;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.domainentities.entities.Country;
import com.garvivan.mwcapp.domainentities.entities.County;
import com.garvivan.mwcapp.serveraccess.restobjects.BonaResponse;

import java.util.List;
import java.util.Locale;

import app.core.CountyMapper;
import app.core.ParamsBuilder;
import app.core.InterestConverter;
import app.core.ServiceLocator;
import app.core.AppConfig;
import app.core.UiHelpers;
import app.core.WindowInsetsHelper;
import app.core.UploadPhotoTask;
import app.core.MainDatabaseHolder;
import app.core.LinearLayoutSlideAnimator;
import app.core.ViewBackgrounds;
import app.core.NoOpAnimatorListener;
import app.core.ProfileUpdateTask;
import app.core.Destination;
import app.core.BlobData;
import app.core.ResultDestination;
import app.core.StatsData;
import app.core.ScreenNavigator;
import app.core.StringResources;
import app.core.PhotoPickerHelper;
import app.core.CountryMapper;
import app.core.NetworkChecker;
import app.core.AppControllers;
import app.core.Analytics;

import kotlin.Lazy;
import kotlin.Unit;

/**
 * Activity for editing the "My Profile" section.  It is split into these areas
 *   <li> basic info - name, job title & company </li>
 *   <li> biography - short paragraph describing the user </li>
 *   <li> contact details - town, county, country, company website and twitter </li>
 *
 * The basic details, biography and contact details open a new screen where the user can edit the
 * fields. All of the fields are stored in the singleton UserProfile
 */
public class EditMyProfileActivity extends BaseCompatActivity implements View.OnClickListener{

    /**
     * Tappable cards: biography and contact open editors, and the three interest containers are
     * made visible and wired in bindInterestSelector.
     */
    private LinearLayout biographyContainer,contactContainer;
    private LinearLayout cmaContainer;
    private LinearLayout jfuContainer;
    private LinearLayout aorContainer;

    private CustomMWCTextView biographyText,contactDetailText,jobTitleText,companyText,nameText;
    private AppCompatImageView editPhotoButton;
    private ImageView photoView;
    private View badgePhotoContainer;
    private ProgressBar progressBar;
    private View overlay;
    private LinearLayout mediaSelector,cameraSelector,gallerySelector;
    /**
     * Set from the "EDIT_PHOTO" intent extra; when true the gallery opens straight away in
     * onCreate and a successful upload then calls navigateToHome.
     */
    private boolean editPhotoOnStart=false;
    /**
     * True from the start of uploadPhoto until PhotoUploadCallback.onResult; while set,
     * bindProfileData skips loadPhoto so a resume during an upload leaves the spinner and overlay
     * in place.
     */
    private boolean uploadingPhoto=false;
    /**
     * Resolved on each bindProfileData call to read the parent ids used to filter the interest
     * lists.
     */
    private Lazy filterOptions = ServiceLocator.injectLazy(AppConfig.class);
    /**
     * Unlike the two Lazy fields, this one is resolved when the activity instance is constructed,
     * because getValue() is called immediately.
     */
    private ScreenNavigator navigator = ServiceLocator.injectLazy(ScreenNavigator.class).getValue();
    /**
     * Its value supplies the event state whose changes ViewBackgrounds observes to restyle the
     * root view in onCreate.
     */
    private final Lazy appConfigHolder = ServiceLocator.injectLazy(AppControllers.class);
    private PhotoPickerHelper photoPicker;
    /**
     * Returns "" for null or empty input, so missing address parts add neither text nor a blank
     * line. Otherwise it returns the value, followed by "\n" unless noNewLine is true.
     */
    private String formatAddressPart(String value, Boolean noNewLine) {
        if(noNewLine) {
            if (value == null || value.equals("")) {
                return "";
            } else {
                return value;
            }
        }else{
            if (value == null || value.equals("")) {
                return "";
            } else {
                return value+"\n";
            }
        }
    }


    /**
     * The flag is passed on to the task unchanged. Only the interests result (10009) passes true;
     * biography and basic info pass false.
     */
    private void saveProfile(boolean saveInterests){
        // Start new task to ensure that we don't execute on calling activity life cycle
        new ProfileUpdateTask().execute(saveInterests,UserProfile.getInstance());
    }

    /**
     * Runs the upload started by uploadPhoto. Whatever the outcome, onResult clears uploadingPhoto
     * and hides the spinner and overlay that uploadPhoto showed.
     */
    private class PhotoUploadCallback extends UploadPhotoTask<BonaResponse> {
        @Override
        public void onResult(BonaResponse response) {
            // set new photoUrl and reload the photo
            super.onResult(response);
            // On success the response data is the new photo url. Storing it before loadPhoto makes
            // the reload fetch the uploaded image, and the container is made tappable again
            // because uploadPhoto disabled it.
            if(response.isSuccess()){
                UserProfile.getInstance().setPhotoUrl((String)response.getResponseData());
                badgePhotoContainer.setClickable(true);
                loadPhoto();

                // When the screen was opened only to change the photo, it leaves after a
                // successful upload. navigateToHome does nothing unless the activity is resumed.
                if(editPhotoOnStart){
                    navigateToHome();
                }
                Log.v("UPLOAD","Photo uploaded :" + (String)response.getResponseData());
            }else{
                // The url was never changed, so this reload shows the previous photo again and
                // restores the edit icon before the error dialog appears.
                loadPhoto();

                // POST ERROR
                AlertDialog alertDialog = new AlertDialog.Builder(EditMyProfileActivity.this)
                        .setMessage(StringResources.getString("myreg.connect.message"))
                        .setCancelable(false)
                        .setPositiveButton(StringResources.getString("common.alert.button_OK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
                Log.v("UPLOAD","Post error:" + response.getErrorData().getCode());
            }
            // These resets come after both branches, so a failed upload also clears the spinner
            // and overlay.
            uploadingPhoto = false;
            progressBar.setVisibility(View.GONE);
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one interest card with the names of the user's interests that fall under parentId. A
     * tap opens the picker with the full, unfiltered interest list, so the selection that comes
     * back under 10009 can replace the whole set.
     */
    private void bindInterestSelector(View container, TextView textView, Long parentId, String title){
        container.setVisibility(View.VISIBLE);
        List allInterests = UserProfile.getInstance().getInterests();
        List<DisplayableInterest> filteredInterests = InterestConverter.toDisplayableInterests(allInterests, parentId);
        String interestsToDisplay = "";
        // Each name is followed by ", ". With "A" and "B" the string becomes "A, B, ".
        if(filteredInterests != null && !filteredInterests.isEmpty()){
            for(DisplayableInterest interest : filteredInterests){
                interestsToDisplay += interest.getName() + ", ";
            }
        }
        if(!interestsToDisplay.isEmpty()){
            // Trimming first turns "A, B, " into "A, B,". Cutting one character then removes the
            // trailing comma and gives "A, B".
            interestsToDisplay = interestsToDisplay.trim().substring(0, interestsToDisplay.trim().length() - 1);
        }else {
            // An empty result, whether the filtered list was null, empty or had no names, shows
            // the placeholder text instead.
            interestsToDisplay = StringResources.getString("networking.profile.interest_placeholder");
        }
        textView.setText(interestsToDisplay);
        container.setOnClickListener(v -> openInterestPicker(title, parentId,allInterests, v));
    }


    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. Taps on
     * the header, the biography and contact cards, and the photo area all go to onClick, which
     * tells them apart by view id.
     */
    private void initViews() {
        View nameContainer = (View) findViewById(R.id.edit_my_profile_header);
        progressBar = findViewById(R.id.central_progress_bar);
        overlay =  findViewById(R.id.overlay);

        nameText = (CustomMWCTextView) findViewById(R.id.edit_my_profile_name);
        jobTitleText = (CustomMWCTextView) findViewById(R.id.edit_my_profile_job_title);
        companyText = (CustomMWCTextView) findViewById(R.id.edit_my_profile_company);

        photoView = (ImageView)findViewById(R.id.edit_my_profile_photo);
        editPhotoButton = (AppCompatImageView)findViewById(R.id.imageview_edit_profile_photo);
        badgePhotoContainer = findViewById(R.id.mybadge_photo_container);

        biographyText = (CustomMWCTextView)findViewById(R.id.edit_my_profile_biography);
        contactDetailText = (CustomMWCTextView)findViewById(R.id.edit_my_profile_contact_detail);
        biographyContainer = (LinearLayout)findViewById(R.id.biography_container);
        contactContainer = (LinearLayout)findViewById(R.id.contact_container);
        cmaContainer = (LinearLayout)findViewById(R.id.cma_container);
        jfuContainer = (LinearLayout)findViewById(R.id.jfu_container);
        aorContainer = (LinearLayout)findViewById(R.id.aor_container);

        nameContainer.setOnClickListener(this);
        biographyContainer.setOnClickListener(this);
        contactContainer.setOnClickListener(this);
        badgePhotoContainer.setOnClickListener(this);
        photoView.setOnClickListener(this);
        mediaSelector = findViewById(R.id.media_selector);
        cameraSelector = findViewById(R.id.camera_selector);
        gallerySelector = findViewById(R.id.gallery_selector);

        // Keeps the media pop up view above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(mediaSelector, (v, insets) -> {
            Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(0, 0, 0, systemBarsInsets.bottom);
            // Returning the insets unchanged lets other views in the hierarchy still receive them.
            return insets;
        });

        cameraSelector.setOnClickListener(v -> onCameraSelected(v));
        gallerySelector.setOnClickListener(v -> onGallerySelected(v));

        // Being clickable, the overlay takes the touches meant for the views beneath it while it
        // is shown. A tap on it closes the media selector if that is open.
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> onOverlayClicked(v));
    }


    /**
     * Formats the user address details - professional + contact sections. Only format the
     * field if it contains something
     */
    private String buildAddressText(UserProfile userProfile){
        // Country and county names are read from the local database by id. The county lookup is
        // skipped when the profile has no county id.
        MainDatabaseHolder app = MainDatabaseHolder.instance;
        Country country = CountryMapper.toCountry(app.getDatabase().countryDao().getById(userProfile.getCountryId()));
        Long countyId = userProfile.getCountyId();
        County county = null;
        if (countyId != null) {
            county = CountyMapper.toCounty(app.getDatabase().countyDao().findById(countyId));
        }
        StringBuilder builder = new StringBuilder();
        // Parts are joined in the order town, county, country, website, twitter, one per line. For
        // example, town "Bath", no county, country "UK", an empty website and twitter "@x" give
        // "Bath\nUK\n@x". If twitter is empty but a website is set, the text ends with "\n".
        builder.append(formatAddressPart(userProfile.getTown(),false))
                .append(formatAddressPart(county != null ? county.getName() : null, false))
                .append(formatAddressPart(country != null ? country.getName() : null, false))
                .append(formatAddressPart(userProfile.getCompanyWebsite(),false))
                .append(formatAddressPart(userProfile.getTwitter(),true));
        return builder.toString();
    }


    /**
     * Handles the results of the editor screens and the camera. Results that are not RESULT_OK are
     * ignored, so a cancelled editor leaves the profile unchanged.
     */
    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
        super.onActivityResultReceived(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Biography editor result opened from onClick. The singleton is updated before
                // saveProfile so that the task is handed the new text.
                case 10003:
                    String biography = data.getStringExtra("result_data");
                    UserProfile.getInstance().setBiography(biography);
                    // set the biography text in the biography preview card
                    setTextOrEmpty(biography,biographyText);
                    Analytics.logEvent("profile_edited_detail", ParamsBuilder.empty().putString("section","bio").getValues());
                    // save the profile to the server
                    saveProfile(false);
                    break;
                // Basic info editor result. "result_data" carries the job title and "result_data2"
                // the company name, and both are stored before the single save.
                case 10007:
                    // retrieve new info
                    String jobTitle = data.getStringExtra("result_data");
                    setTextOrEmpty(jobTitle,jobTitleText);
                    UserProfile.getInstance().setJobTitle(jobTitle);
                    String companyName = data.getStringExtra("result_data2");
                    setTextOrEmpty(companyName,companyText);
                    UserProfile.getInstance().setCompanyName(companyName);

                    Analytics.logEvent("profile_edited_detail", ParamsBuilder.empty().putString("section","basic").getValues());
                    // save the basic info to the server
                    saveProfile(false);
                    break;
                // Interest picker result. The returned list replaces all of the profile's
                // interests, and the cards are redrawn by bindProfileData on the next onResume.
                case 10009:
                    List interests = (List) data.getSerializableExtra("object");
                    // save the profile to the server
                    UserProfile.getInstance().setInterests(interests);
                    saveProfile(true);
                    break;
                // The camera result carries its bitmap in the "data" extra. A missing extras
                // bundle or bitmap is ignored.
                case 2222:
                    if (data.getExtras() != null) {
                        Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                        if (bitmap != null) {
                            photoPicker.cropBitmap(bitmap, this);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Opens the interest picker for the interests below the given parent
     *
     * @param filterType id of the parent interest
     */
    private void openInterestPicker(final String title, Long filterType, List interests, View anchor) {
        // The lowercase copy of the title uses Locale.US, so it comes out the same whatever the
        // device language is.
        StatsData statsData = new StatsData(title, 1, title.toLowerCase(Locale.US), filterType, interests);
        // The chosen interests come back through onActivityResultReceived under request code 10009.
        navigator.dispatchScreen(this, this, new ResultDestination.DataCommand(statsData, 10009));
    }

    /**
     * The overlay starts fading in after 100 ms and the selector slides in after 200 ms, so the
     * dimming appears first.
     */
    private void showMediaSelector(){
        overlay.postDelayed(() -> showOverlay(), 100);
        mediaSelector.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutSlideAnimator.INSTANCE.slideIn(mediaSelector);
            }
        }, 200);
    }

    /**
     * A view set to GONE would not show while its alpha animates, so the listener makes the
     * overlay visible as the fade begins.
     */
    private class OverlayFadeInListener extends AnimatorListenerAdapter
    {
        @Override
        public void onAnimationStart(Animator animation) {
            overlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fades the overlay from its current alpha to fully opaque in 100 ms.
     */
    private void showOverlay() {
        overlay.animate()
                .alpha(1f)
                .setDuration(100)
                .setListener(new OverlayFadeInListener());
    }

    /**
     * Mirrors showMediaSelector. The overlay fades to transparent from 100 ms and is set to GONE
     * only when that fade ends, and the selector slides out at 200 ms.
     */
    private void hideMediaSelector() {
        overlay.postDelayed(new Runnable() {
            @Override
            public void run() {
                overlay.animate()
                        .alpha(0f)
                        .setDuration(100)
                        .setListener(new NoOpAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                overlay.setVisibility(View.GONE);
                            }
                        });
            }
        }, 100);

        mediaSelector.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutSlideAnimator.INSTANCE.slideOut(mediaSelector);
            }
        }, 200);
    }



    /**
     * Asks for runtime permissions before launching the camera. Results come back to
     * onRequestPermissionsResult under request code 1, which launches the camera once CAMERA is
     * granted.
     */
    private void onCameraSelected(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // On API 33 and above only CAMERA is checked. READ_MEDIA_IMAGES is requested together
            // with it but does not block the launch.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request permission
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_MEDIA_IMAGES},1);
            }else{
                photoPicker.launchCamera(this);
            }
        } else {
            // Below API 33 both CAMERA and WRITE_EXTERNAL_STORAGE must already be granted.
            // Otherwise all three permissions in the array are requested.
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)== PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
            ){
                photoPicker.launchCamera(this);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
        }
        // Runs on every path, so the selector also closes while the permission prompt is shown.
        hideMediaSelector();
    }

    /**
     * The picked image comes back through the onPhotoPicked callback that was registered in
     * onCreate.
     */
    private void onGallerySelected(View view) {
        photoPicker.pickImage();
        hideMediaSelector();
    }

    /**
     * A tap on the overlay when the selector is hidden does nothing.
     */
    private void onOverlayClicked(View view) {
        if(mediaSelector.getVisibility() == View.VISIBLE){
            hideMediaSelector();
        }
    }

    /**
     * Handles taps on the views that initViews wired to this listener. The biography card and the
     * header open editors whose results return as 10003 and 10007, and the contact card opens its
     * own screen without a result.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.biography_container){
            // launch the edit biography screen
            BlobData blobData = new BlobData(true, StringResources.getString("networking.editprofile.biography.title"), 21844, UserProfile.getInstance().getBiography(), null, null, true,null);
            navigator.dispatchScreen(this, this, new ResultDestination.BlobCommand(blobData, 10003));
        }else if(view.getId() == R.id.contact_container){
            // Edit contact details screen
            navigator.navigate(this, Destination.EditMyProfileContactDetail.INSTANCE);
        }else if(view.getId()== R.id.mybadge_photo_container || view.getId()== R.id.edit_my_profile_photo) {
            // The photo and its container toggle the media selector: a tap hides it when open and
            // shows it otherwise.
            if (mediaSelector.getVisibility() == View.VISIBLE) { hideMediaSelector(); }
            else { showMediaSelector(); }
        }else if(view.getId()==R.id.edit_my_profile_header){
            // Passes the current job title and company as the editor's two starting values, which
            // return as "result_data" and "result_data2".
            BlobData blobData = new BlobData(true, StringResources.getString("networking.editprofile.basicinfo.title"), 100, UserProfile.getInstance().getJobTitle(), UserProfile.getInstance().getCompanyName(), true, true, true);
            navigator.dispatchScreen(this, this, new ResultDestination.BlobCommand(blobData, 10007));
        }
    }

    /**
     * The order matters here: the layout is set before the toolbar and initViews look up views,
     * and photoPicker is created before the EDIT_PHOTO check can call pickImage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_profile);

        // Request codes of the screens whose results come back here - bio, basic info and interests
        requestPermissions2(10003);
        requestPermissions2(10007);
        requestPermissions2(10009);
        // The photo callback is registered here, in onCreate, before pickImage can be called. The
        // picked bitmap goes to onPhotoPicked, which uploads it.
        photoPicker =  new PhotoPickerHelper();
        photoPicker.registerForResults(this,this::onPhotoPicked);

        // Setup to be able to use support action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // let the Toolbar to accept the Navigation Icon touch
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(StringResources.getString("networking.editprofile.title"));
        toolbar.setTitleTextColor(ContextCompat.getColor(this,R.color.white));

        // Must come before loadPhoto or bindProfileData can run, since both use the views that are
        // looked up here.
        initViews();

        // check for EDIT_PHOTO extra from previous activity...
        editPhotoOnStart = getIntent().getBooleanExtra("EDIT_PHOTO",false);
        // Opening straight into the gallery; a successful upload then leaves the screen through
        // PhotoUploadCallback.
        if(editPhotoOnStart){
            photoPicker.pickImage();
        }

        // Root view
        View mainLayout = findViewById(R.id.appbar);
        // The appbar gets the top padding and the bottom_inset view gets the bottom padding,
        // keeping content clear of the system bars.
        WindowInsetsHelper.applyTopBottomPadding(mainLayout,findViewById(R.id.bottom_inset));
        ViewBackgrounds.observeBackground(mainLayout, this, ((AppControllers) appConfigHolder.getValue()).getCommonState().getEventState());
    }


    /**
     * Kept as a field so that onDestroy can cancel an upload still in progress.
     */
    private PhotoUploadCallback photoUploadTask;
    /**
     * upload new user photo to server
     */
    private void uploadPhoto(Bitmap bitmap){
        // hide the pencil edit icon
        editPhotoButton.setVisibility(View.GONE);

        // show the progress spinner
        overlay.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Disabled so the media selector can't be reopened while an upload is running; the success
        // path in onResult enables it again.
        badgePhotoContainer.setClickable(false);

        // A new task is made for each upload and replaces the reference to any earlier one.
        photoUploadTask = new PhotoUploadCallback();
        uploadingPhoto = true;

        // The bitmap goes to the task as a one-element array argument.
        photoUploadTask.execute(new Bitmap[] { bitmap });

        // tag event with event details
        Analytics.logEvent("profile_edited_detail", ParamsBuilder.empty().putString("section","photo").getValues());
    }

    /**
     * Releases the picker and cancels a running upload with interruption allowed. The reference is
     * cleared so a late call here finds nothing left to cancel.
     */
    @Override
    public void onDestroy() {
        photoPicker =  null;
        if (photoUploadTask != null) {
            photoUploadTask.cancel(true);
            photoUploadTask = null;
        }
        super.onDestroy();
    }

    /**
     * Handles only request code 1, which comes from onCameraSelected. An empty result array, as
     * when the request is interrupted, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {
            if (grantResults.length == 0) { return; }

            // Checks CAMERA by name rather than by position, so the camera launches whenever it
            // was granted, whichever other permissions were refused.
            if (isCameraPermissionGranted(permissions, grantResults)) {
                photoPicker.launchCamera(this);
            } else {
                // Index 0 is CAMERA in both request arrays. A settings dialog appears only when
                // the system will no longer show the rationale; otherwise nothing happens and the
                // user can tap the camera option again.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                        // User declined and checked "Don't ask again"
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(StringResources.getString("android.permission.response.denial.title"))
                                .setMessage(StringResources.getString("android.permission.camera.photo.denial.message"))
                                .setCancelable(false)
                                .setPositiveButton(StringResources.getString("android.permission.response.denial.positive"), (dialog, which) -> openCameraSettings(dialog, which))
                                .setNegativeButton(StringResources.getString("android.permission.response.denial.negative"), (dialog, which) -> dialog.dismiss());
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                    }
                } else {
                    // This branch checks the storage permissions in turn: READ_EXTERNAL_STORAGE
                    // first, then WRITE_EXTERNAL_STORAGE when the read permission still allows a
                    // rationale.
                    if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // User declined and checked "Don't ask again"
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle(StringResources.getString("android.permission.response.denial.title"))
                                    .setMessage(StringResources.getString("android.permission.read.external.storage.denial.message"))
                                    .setCancelable(false)
                                    .setPositiveButton(StringResources.getString("android.permission.response.denial.positive"), (dialog, which) -> openReadStorageSettings(dialog, which))
                                    .setNegativeButton(StringResources.getString("android.permission.response.denial.negative"), (dialog, which) -> dialog.dismiss());
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                // User declined and checked "Don't ask again"
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle(StringResources.getString("android.permission.response.denial.title"))
                                        .setMessage(StringResources.getString("android.permission.storage.denial.message"))
                                        .setCancelable(false)
                                        .setPositiveButton(StringResources.getString("android.permission.response.denial.positive"), (dialog, which) -> openWriteStorageSettings(dialog, which))
                                        .setNegativeButton(StringResources.getString("android.permission.response.denial.negative"), (dialog, which) -> dialog.dismiss());
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks the two parallel arrays and returns true on the first CAMERA entry that is granted. It
     * returns false when CAMERA is missing or denied.
     */
    private boolean isCameraPermissionGranted(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.CAMERA) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system's app details page for this package through a "package:" uri, where the
     * user can grant the denied permission. The two storage variants below build the same intent.
     */
    private void openCameraSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }


    private void openReadStorageSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    private void openWriteStorageSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean isLoginRequired(){
        return true;
    }

    /**
     * When this activity resumes, allow basic info and biography to refresh their data in the
     * various text views
     */
    @Override
    public void onResume() {
        // Rebinding on every resume refreshes the fields after a return from any editor, including
        // the contact screen, which sends no result back here.
        super.onResume();
        Analytics.logScreen("profile_edit_screen", this.getClass());
        bindProfileData();
    }

    /**
     * Updates the interest, basic info, biography and contact fields with data from our user
     * profile singleton. For the biography, a placeholder will be used if the field is empty
     *
     */
    private void bindProfileData() {
        // Each card is filtered by its own parent id from AppConfig and titled with a localized
        // string; the same title is passed on to the interest picker.
        bindInterestSelector(cmaContainer, findViewById(R.id.edit_my_profile_cma), ((AppConfig)filterOptions.getValue()).getInterestParentCma(), StringResources.getString("visitors.filter.cma"));
        bindInterestSelector(jfuContainer, findViewById(R.id.edit_my_profile_jfu), ((AppConfig)filterOptions.getValue()).getInterestParentJfu(), StringResources.getString("networking.profile.job_function"));
        bindInterestSelector(aorContainer, findViewById(R.id.edit_my_profile_aor), ((AppConfig)filterOptions.getValue()).getInterestParentAor(), StringResources.getString("networking.profile.area_responsability"));
        UserProfile userProfile = UserProfile.getInstance();

        // name, job and company come from user profile singleton
        nameText.setText(UiHelpers.joinThreeParts(userProfile.getFirstName(),userProfile.getLastName(),userProfile.getLastName2()));
        jobTitleText.setText(userProfile.getJobTitle());
        companyText.setText(userProfile.getCompanyName());

        // A null or empty biography shows the placeholder text in place of the biography.
        if(userProfile.getBiography()==null || userProfile.getBiography().isEmpty()){
            biographyText.setText(StringResources.getString("networking.profile.biography_placeholder"));
        }else{
            biographyText.setText(userProfile.getBiography());
        }

        // Built from the singleton and the local country and county tables on each resume.
        String addressText = buildAddressText(userProfile);
        // An empty address clears the text view's existing content.
        if(!addressText.isEmpty()){
            contactDetailText.setText(addressText);
        }else{
            contactDetailText.setText("");
        }

        // During an upload, loadPhoto would hide the overlay or hand the progress bar to the image
        // loader, so it is skipped until PhotoUploadCallback reloads the photo itself.
        if(!uploadingPhoto){
            // retrieve photo and display it
            loadPhoto();
        }
    }


    /**
     * When the user refreshes a profile field, we need to update its view
     */
    private void setTextOrEmpty(String value, TextView textView){
        // Sets the value as given, with no placeholder.
        textView.setText(value);
    }

    /**
     * Loads the profile photo from its url when online, or the cached "profileimage" copy when
     * offline. The placeholder icon is used while loading or when the photo fails to load
     */
    private void loadPhoto(){

        // load the photo given the photo url
        String photoUrl = UserProfile.getInstance().getPhotoUrl();
        // Without a photo url the overlay and spinner are only hidden, and photoView keeps the
        // image it already had.
        if (photoUrl != null && !photoUrl.isEmpty()) {
            boolean hasConnection = NetworkChecker.isConnected();
            // Online, the loader gets the placeholder drawable for both its placeholder arguments,
            // along with the progress bar and the "profileimage" key. Offline, the bitmap is read
            // from the cache under that same key.
            if(hasConnection){
                UiHelpers.loadImageInto(photoUrl,
                        photoView,
                        R.drawable.ic_placeholder_nopic,
                        R.drawable.ic_placeholder_nopic,
                        progressBar,
                        "profileimage",
                        null,
                        false);
            }else{
                overlay.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                Bitmap bitmap = UiHelpers.loadCachedImage("profileimage");
                photoView.setImageBitmap(bitmap);
            }
        }else{
            overlay.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Runs on every path, which brings back the edit icon that uploadPhoto hid.
        photoView.setVisibility(View.VISIBLE);
        editPhotoButton.setVisibility(View.VISIBLE);
    }

    private void navigateToHome() {
        // The check stops navigation when the activity is not resumed, for example when an upload
        // finishes after the user has left the screen.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // Navigates with FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above the
            // destination if it is already in the task.
            navigator.navigate(this, new Destination.Payload(null, false, false, null, null, Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
    }

    /**
     * Callback given to PhotoPickerHelper. It returns Kotlin's Unit so it can serve as a Kotlin
     * function value.
     */
    private Unit onPhotoPicked(Bitmap bitmap) {
        return cropBitmap(bitmap);
    }

    /**
     * Uploads the bitmap as it is; no cropping is done in this method.
     */
    private Unit cropBitmap(Bitmap bitmap) {
        // upload the picked photo
        uploadPhoto(bitmap);
        return Unit.INSTANCE;
    }
}
