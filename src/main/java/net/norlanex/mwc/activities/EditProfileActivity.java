/*
 * Shows the signed-in user's profile from the UserProfile singleton and lets each section be
 * edited. onCreate binds the views, and every onResume calls setData, which starts loading
 * interests and roles, fills the text fields, loads the photo and locks or unlocks photo changes.
 * Each tap on a section opens an editor screen under its own request code; onActivityResult writes
 * the returned value into UserProfile and then calls updateProfile to save it. Photo changes go
 * through the camera permission check, then PhotoChooser selection and cropping, then
 * MyUploadPhotoAsyncTask. First-level interests arrive separately through an EventBus callback and
 * are drawn into their own container.
 */
package net.norlanex.mwc.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.adapters.FirstLevelNetworkingAdapter;
import net.norlanex.mwc.asynctask.SaveMyUserProfileAsyncTask;
import net.norlanex.mwc.asynctask.UploadPhotoAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.events.EventStickyUploadEditProfilePhoto;
import net.norlanex.mwc.events.UIThreadGetFirstLevelInterestsFiltersEvent;
import net.norlanex.mwc.provideraccess.FirstLevelInterestsFactory;
import net.norlanex.mwc.provideraccess.VisitorRolesFactory;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.PhotoChooser;
import net.norlanex.mwc.utils.PhotoChooserReceiver;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.VisitorRolesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for Profile Edition
 */
public class EditProfileActivity extends NetworkConnectionAwareActivity implements View.OnClickListener, PhotoChooserReceiver {
    /**
     * Kept so the upload task's dialog can get this activity, because inside the inner task class
     * `this` refers to the task.
     */
    private Activity activity = this;
    /**
     * Request codes passed to startActivityForResult and matched in the onActivityResult switch,
     * so each returned result updates the right profile field.
     */
    private static final int BIOGRAPHY = 10003;
    private static final int REASON_FOR_ATTENDING = 10004;
    private static final int ROLE = 10005;
    private static final int CONTACT_DETAIL = 10006;
    private static final int BASIC_INFO = 10007;
    /**
     * Public, so classes outside this activity can use the same code; its result is handled in
     * onActivityResult like the others.
     */
    public static final int FIRST_LEVEL = 10009;


    private ProgressBar profileProgress;


    private CustomFontTextView profileName;
    private CustomFontTextView profileJobTitle;
    private CustomFontTextView profileCompany;
    private CustomFontTextView profileBiography;
    private CustomFontTextView profileReason;
    private CustomFontTextView profileRole;
    private CustomFontTextView profileContactDetail;
    private ImageView profilePhoto;
    private View profileTakePhoto;
    private ImageView imageTakePhoto;

    private PhotoChooser photoChooser;
    private LinearLayout profileBiographyContainer;
    private LinearLayout profileReasonContainer;
    private LinearLayout profileRoleContainer;
    private LinearLayout profileContactDetailContainer;

    private String mIntentStringTitle;
    private int mIntentAction;
    private LinearLayout mFirstLevelViews;

    /**
     * Set by lockPhoto and unlockPhoto; the two flags below are reset when choosing is cancelled
     * or an upload finishes.
     */
    private boolean photoLocked = false;
    private boolean isChoosing;
    private boolean isUploading;
    private static final int PHOTO_SIZE_DP = 100;
    /**
     * Static and recomputed in every onCreate from PHOTO_SIZE_DP by UiUtils.dpToPx, then used as
     * both the crop size and the final scaled size of the uploaded photo.
     */
    private static int photoSizePx;
    private static final int PHOTO_ASPECT_RATIO_X = 1;
    private static final int PHOTO_ASPECT_RATIO_Y = 1;

    /**
     * Delay in milliseconds before the photo view is reloaded after a successful upload.
     */
    private static final int photoTimerDelay = 1000;
    private UiUtils uiUtils;

    /**
     * Held in a field so onDestroy can cancel an upload that is still running.
     */
    private MyUploadPhotoAsyncTask uploadPhotoAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before findViewsByIds, otherwise every findViewById lookup would
        // return null. PhotoChooser gets this activity both as host and as receiver of its
        // callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        uiUtils = new UiUtils(this);
        photoChooser = new PhotoChooser(this, this);
        photoSizePx = UiUtils.dpToPx(this, PHOTO_SIZE_DP);
        findViewsByIds();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interrupt means AsyncTask will not call onPostExecute, so the finished
        // upload never touches views of a destroyed activity.
        if (uploadPhotoAsyncTask != null) {
            uploadPhotoAsyncTask.cancel(true);
            uploadPhotoAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("nwk_edit_my_profile");
        // Runs on every resume, so edits from screens started without a result (contact details)
        // show when the user comes back.
        setData();
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void setData() {
        // The photo stays hidden with the spinner shown until setImage decides what to display.
        profilePhoto.setVisibility(View.INVISIBLE);
        profileProgress.setVisibility(View.VISIBLE);

        // Each factory load has its own try block, so a failure in interests does not stop roles
        // or the profile fields below. The interest list comes back later through
        // onEventMainThread.
        try {
            FirstLevelInterestsFactory.getInstance().setContext(this);
            FirstLevelInterestsFactory.getInstance().getFirstLevelInterestsFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            VisitorRolesFactory.getInstance().setContext(this);
            VisitorRolesFactory.getInstance().getRolesFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }

        UserProfile userProfile = UserProfile.getInstance();

        // Full name is first names and last names joined by a single space.
        profileName.setText(userProfile.getFirstNames().concat(" ").concat(userProfile.getLastNames()));
        profileJobTitle.setText(userProfile.getJobTitle());
        profileCompany.setText(userProfile.getCompanyName());

        // Real text is shown at 14sp and the placeholder string at 12sp; the same rule is repeated
        // for reasons, contact details and role.
        if (userProfile.getBiography() != null && !userProfile.getBiography().isEmpty()) {
            profileBiography.setText(userProfile.getBiography());
            profileBiography.setTextSize(14);
        } else {
            profileBiography.setText(R.string.edit_profile_biography_empty_text);
            profileBiography.setTextSize(12);
        }
        if (userProfile.getReasonForAttending() != null && !userProfile.getReasonForAttending().isEmpty()) {
            profileReason.setText(userProfile.getReasonForAttending());
            profileReason.setTextSize(14);
        } else {
            profileReason.setText(R.string.edit_profile_reasons_for_attending_empty_text);
            profileReason.setTextSize(12);
        }

        // getTextContactDetail never returns null, because stringify turns null parts into ""; it
        // is empty only when all five fields are null. Example: town "A", country "B", the rest
        // null gives "A," + "" + "B," + "" + "" = "A,B,".
        if (getTextContactDetail(userProfile) != null && !getTextContactDetail(userProfile).isEmpty()) {
            profileContactDetail.setText(getTextContactDetail(userProfile));
            profileContactDetail.setTextSize(14);
        } else {
            profileContactDetail.setTextSize(12);
        }

        // Each call rebuilds the role name from UserProfile, so both the check and the text use
        // current data.
        if (getRoleDescription() != null && !getRoleDescription().isEmpty()) {
            profileRole.setText(getRoleDescription());
            profileRole.setTextSize(14);
        } else {
            profileRole.setText(R.string.edit_profile_role_empty_text);
            profileRole.setTextSize(12);
        }



        setImage();


        // A status of exactly "validated" locks photo changes; any other status unlocks them.
        if(userProfile.getPhotoValidationStatus().equals("validated"))
            lockPhoto();
        else
            unlockPhoto();
    }

    /**
     * Returns the name of the first converted role, or "" when the stored role list is null or
     * empty. The guard checks the source list but reads the converted list, so it relies on
     * conversion giving at least one element whenever the source has one.
     */
    private String getRoleDescription() {
        List<VisitorVisitorRole> presetVisitorVisitorRoleList = UserProfile.getInstance().getRoles();
        List<VisitorRole> displayableVisitorRoleList = VisitorRolesHelper.convertFromVisitorVisitorRolesToVisitorRoles(presetVisitorVisitorRoleList);
        String roleNames = "";
        if (presetVisitorVisitorRoleList != null && !presetVisitorVisitorRoleList.isEmpty()) {
            roleNames = displayableVisitorRoleList.get(0).getName();
        }
        return roleNames;
    }

    /**
     * Adds "." after the last part and "," after the others, and returns "" for null text, so
     * missing parts leave no separator.
     */
    private String stringify(String text, Boolean last) {
        if (last) {
            return (text != null) ? text + "." : "";
        } else {
            return (text != null) ? text + "," : "";
        }
    }

    private String getTextContactDetail(UserProfile userProfile) {
        return stringify(userProfile.getTown(), false)
                + stringify(userProfile.getCounty(), false)
                + stringify(userProfile.getCountryName(), false)
                + stringify(userProfile.getWebsite(), false)
                + stringify(userProfile.getTwitter(), true);
    }

    private void findViewsByIds() {
        // The back button lives inside the included header layout, so it is looked up from that
        // header view.
        FrameLayout back = (FrameLayout) findViewById(R.id.bar_header_edit_detail).findViewById(R.id.back_container);
        back.setOnClickListener(this);

        mFirstLevelViews = (LinearLayout) findViewById(R.id.edit_profile_first_level_list);

        profileProgress = (ProgressBar) findViewById(R.id.networking_photo_progress);

        profileName = (CustomFontTextView) findViewById(R.id.edit_profile_name);
        profileJobTitle = (CustomFontTextView) findViewById(R.id.edit_profile_job_title);
        profileCompany = (CustomFontTextView) findViewById(R.id.edit_profile_company);

        profilePhoto = (ImageView) findViewById(R.id.edit_profile_photo);
        profileTakePhoto = findViewById(R.id.mybadge_photo_container);
        imageTakePhoto = (ImageView) findViewById(R.id.edit_profile_take_photo);


        profileBiography = (CustomFontTextView) findViewById(R.id.edit_profile_biography);
        profileReason = (CustomFontTextView) findViewById(R.id.edit_profile_reason_attending);
        profileRole = (CustomFontTextView) findViewById(R.id.edit_profile_role);
        profileContactDetail = (CustomFontTextView) findViewById(R.id.edit_profile_contact_detail);

        profileBiographyContainer = (LinearLayout) findViewById(R.id.biography_container);
        profileReasonContainer = (LinearLayout) findViewById(R.id.reason_container);
        profileRoleContainer = (LinearLayout) findViewById(R.id.role_container);
        profileContactDetailContainer = (LinearLayout) findViewById(R.id.contact_container);

        // Job title and company both open the same two-field "Basic info" editor.
        profileJobTitle.setOnClickListener(this);
        profileCompany.setOnClickListener(this);

        profileBiographyContainer.setOnClickListener(this);
        profileReasonContainer.setOnClickListener(this);
        profileRoleContainer.setOnClickListener(this);
        profileContactDetailContainer.setOnClickListener(this);

        profileTakePhoto.setOnClickListener(this);
    }


    /*
     * builds the profile parameters with the visitor id
     */
    private JSONObject profileParamsObject() {

        // putOpt adds the pair only when the value is non-null, so a null id leaves an empty
        // object.
        JSONObject object = new JSONObject();
        try {
            object.putOpt("visitorId", UserProfile.getInstance().getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public void onClick(View v) {

        // Each branch starts the editor for one section with its own request code, so
        // onActivityResult can tell the results apart.
        if (v.getId() == R.id.biography_container) {
            // The current biography is passed in so the editor opens with the existing text.
            Intent intent = NetworkingEditSectionActivity.makeIntentForEdition(this,
                    "Biography",
                    UserProfile.getInstance().getBiography(),
                    21844);

            intent.putExtra("kpi_screen", "nwk_edit_biography");

            startActivityForResult(intent, BIOGRAPHY);
        } else if (v.getId() == R.id.reason_container) {
            Intent intent = NetworkingEditSectionActivity.makeIntentForEdition(this,
                    "Reasons for attending",
                    UserProfile.getInstance().getReasonForAttending(),
                    500);
            intent.putExtra("kpi_screen", "nwk_edit_reasonatt");
            startActivityForResult(intent, REASON_FOR_ATTENDING);

        } else if (v.getId() == R.id.contact_container) {
            // Started without a result; the updated contact details appear through setData when
            // onResume runs on return.
            startActivity(new Intent(this, EditorProfileContactDetail.class));

        } else if (v.getId() == R.id.role_container) {

            // Opens the role picker; the chosen roles come back as a list of VisitorVisitorRole
            // under the "object" extra.
            Intent intent = MultipleInterestSelectionActivity.makeIntent(
                    this,
                    "Role",
                    null,
                    true,
                    -1,
                    null,
                    "nwk_edit_role"
            );
            startActivityForResult(intent, ROLE);

        } else if (v.getId() == R.id.mybadge_photo_container) {
            GoogleAnalyticsHelper.trackEvent("Networking", "nwk_edit_photo");
            // Without camera permission only the request is made here; choosing the image then
            // runs in onRequestPermissionsResult if the user grants it.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_PERMISSION
                );
            }else
                photoChooser.chooseImage();
        } else if (v.getId() == R.id.edit_profile_company ||
                v.getId() == R.id.edit_profile_job_title) {
            // Sends job title and company together; the editor returns them as "result_data" and
            // "result_data2".
            Intent intent = NetworkingEditSectionActivity.makeIntentForEdition(this,
                    "Basic info",
                    UserProfile.getInstance().getJobTitle(),
                    UserProfile.getInstance().getCompanyName(),
                    100);
            intent.putExtra("kpi_screen", "nwk_edit_basic_info");
            intent.putExtra("is_mandatory", true);
            intent.putExtra("is_latin1", true);
            startActivityForResult(intent, BASIC_INFO);
        } else if (v.getId() == R.id.back_container) {
            back();
        }
    }


    /**
     * Request code for the camera permission, checked again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other codes are ignored, as are empty results, which Android delivers when
        // the permission request is interrupted.
        if (requestCode != REQUEST_PERMISSION || grantResults.length == 0) {
            return;
        }

        // Denial with no rationale to show means the system will not ask again, so the dialog
        // offers the app settings page instead. A plain denial, where rationale can still be
        // shown, does nothing.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            photoChooser.chooseImage();
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditProfileActivity.this);

            // set title
            alertDialogBuilder.setTitle(R.string.camera_request_permissions_photo_final_denial_title)
                    .setMessage(R.string.camera_request_permissions_photo_final_denial_message)
                    .setCancelable(false)

                    .setPositiveButton(R.string.camera_request_permissions_photo_final_denial_response_positive, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens this app's details screen in system settings through a
                            // "package:" URI built from getPackageName.
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + getPackageName());
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.camera_request_permissions_photo_final_denial_response_negative, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * CLEAR_TOP goes back to an existing PrivateProfileVisitorActivity in the task and closes the
     * activities above it, this one included, instead of just finishing.
     */
    private void back() {
        Intent intent = new Intent(this, PrivateProfileVisitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results update the profile, and data is read from without a null check.
        // PhotoChooser still gets every result below, whatever the code or result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BIOGRAPHY:
                    // UserProfile stores the text as returned, even when empty; only the view
                    // swaps in the placeholder.
                    String biographyText = data.getStringExtra("result_data");
                    UserProfile.getInstance().setBiography(biographyText);
                    if (biographyText.isEmpty()) {
                        biographyText = getResources().getString(R.string.edit_profile_biography_empty_text);
                        profileBiography.setTextSize(12);
                    } else {
                        profileBiography.setTextSize(14);
                    }
                    setEditedText(biographyText, profileBiography);
                    updateProfile();
                    break;
                case REASON_FOR_ATTENDING:
                    String reasonText = data.getStringExtra("result_data");
                    UserProfile.getInstance().setReasonForAttending(reasonText);
                    if (reasonText.isEmpty()) {
                        reasonText = getResources().getString(R.string.edit_profile_reasons_for_attending_empty_text);
                        profileReason.setTextSize(12);
                    } else {
                        profileReason.setTextSize(14);
                    }
                    setEditedText(reasonText, profileReason);

                    updateProfile();
                    break;
                case ROLE:
                    // The role text is not redrawn here; onResume runs after this callback and
                    // setData redraws it from the updated roles.
                    List<VisitorVisitorRole> visitorVisitorRole = (List<VisitorVisitorRole>) data.getSerializableExtra("object");
                    UserProfile.getInstance().setRoles(visitorVisitorRole);
                    updateProfile();
                    break;
                case BASIC_INFO:
                    // The first extra is the job title; the same variable is then reused for the
                    // company name from "result_data2".
                    String jobTitle = data.getStringExtra("result_data");
                    setEditedText(jobTitle, profileJobTitle);
                    UserProfile.getInstance().setJobTitle(jobTitle);

                    jobTitle = data.getStringExtra("result_data2");
                    setEditedText(jobTitle, profileCompany);
                    UserProfile.getInstance().setCompanyName(jobTitle);

                    updateProfile();
                    break;
                case FIRST_LEVEL:
                    List<VisitorInterest> visitorInterest = (List<VisitorInterest>) data.getSerializableExtra("object");
                    UserProfile.getInstance().setInterests(visitorInterest);

                    updateProfile();
                    break;
            }
        }

        photoChooser.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Every case above writes to the UserProfile singleton before calling this, then a new save
     * task starts without parameters each time.
     */
    private void updateProfile() {
        GoogleAnalyticsHelper.trackEvent("Networking", "nwk_update_profile");
        SaveMyUserProfileAsyncTask updateAsyncTask = new SaveMyUserProfileAsyncTask();
        updateAsyncTask.execute();
    }

    private void setEditedText(String text, TextView field) {
        field.setText(text);
    }

    @Override
    public void doSthWithImageUri(Uri selectedImage) {
        // Crops the picked image to a square of photoSizePx on each side, using the 1:1 ratio.
        photoChooser.cropImage(selectedImage, photoSizePx, photoSizePx, PHOTO_ASPECT_RATIO_X, PHOTO_ASPECT_RATIO_Y);
    }

    @Override
    public void doSthWithCroppedBitmap(Bitmap result) {
        // The cropped bitmap is scaled to photoSizePx square again before upload, and the spinner
        // replaces the photo while the task runs.
        Bitmap newResult = photoChooser.scaleBitmap(result, photoSizePx, photoSizePx);
        profilePhoto.setVisibility(View.INVISIBLE);
        profileProgress.setVisibility(View.VISIBLE);
        uploadPhotoAsyncTask = new MyUploadPhotoAsyncTask();
        uploadPhotoAsyncTask.execute(newResult);
    }

    @Override
    public void onChoosePhotoCancelled() {
        // Choosing was cancelled, so the photo container is enabled again and both flags are
        // cleared.
        unlockPhoto();
        isChoosing = false;
        isUploading = false;
    }

    private void unlockPhoto() {
        // Only clickability and the camera icon are restored; a click listener that lockPhoto
        // removed is not set again here.
        profileTakePhoto.setClickable(true);
        imageTakePhoto.setVisibility(View.VISIBLE);
        photoLocked = false;
    }

    private void lockPhoto() {
        // Clickable, focusable and the listener are all cleared, so taps on the container no
        // longer start the photo flow.
        profileTakePhoto.setClickable(false);
        profileTakePhoto.setFocusable(false);
        profileTakePhoto.setOnClickListener(null);
        imageTakePhoto.setVisibility(View.GONE);
        photoLocked = true;
    }

    private void setImage(){
        String imageURL = UserProfile.getInstance().getPhotoUrl();
        // Three cases: online with a URL, uiUtils loads the image and handles the spinner;
        // offline, the bitmap saved under the same "profileimage" key is shown; no URL, the
        // spinner is hidden and the view is shown as it is.
        if (imageURL != null && !imageURL.isEmpty()) {
            if(ConnectionUtils.isOnline()){
                uiUtils.setImage(imageURL,
                        profilePhoto,
                        profileProgress,
                        R.color.transparent,
                        true,
                        true,
                        "profileimage");
                profilePhoto.setVisibility(View.VISIBLE);
            } else {
                profileProgress.setVisibility(View.GONE);
                profilePhoto.setImageBitmap(uiUtils.loadImageFromStorage("profileimage"));
                profilePhoto.setVisibility(View.VISIBLE);
            }
        } else {
            profileProgress.setVisibility(View.GONE);
            profilePhoto.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the container first so repeated interest events from each onResume do not add
     * duplicate rows, then adds one adapter view for each interest.
     */
    private void updateFirstLeverAdapter(List<Interest> listInterests){

        FirstLevelNetworkingAdapter firstLevelNetworkingAdapter = new FirstLevelNetworkingAdapter(this);
        mFirstLevelViews.removeAllViews();

        for(int i = 0; i < listInterests.size(); i++){
            mFirstLevelViews.addView(firstLevelNetworkingAdapter.getView(listInterests.get(i)));
        }
    }

    /**
     * Inner class so the upload result can update this activity's views and fields.
     */
    private class MyUploadPhotoAsyncTask extends UploadPhotoAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<String> result) {
            super.onPostExecute(result);
            // On success the new URL is stored before the delayed setImage runs, so the reload
            // uses it. The Handler is created in onPostExecute on the main thread, so setImage
            // also runs there after photoTimerDelay.
            if (result.isSuccess()) {
                unlockPhoto();
                UserProfile.getInstance().setPhotoUrl(result.getResponseData());
                isUploading = false;
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        setImage();
                    }
                }, photoTimerDelay);

                Log.v("UPLOAD", "Photo uploaded :" + result.getResponseData());
                // A sticky post is kept by EventBus, so subscribers that register later still
                // receive the photo-changed event.
                EventBus.getDefault().postSticky(new EventStickyUploadEditProfilePhoto());
            } else {
                // On failure the old photo is shown again, and photo changes are unlocked only
                // when the error dialog is dismissed.
                profileProgress.setVisibility(View.GONE);
                profilePhoto.setVisibility(View.VISIBLE);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage(R.string.mwc_registration_error_common_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                unlockPhoto();
                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                isUploading = false;
                Log.v("UPLOAD", "Post error:" + result.getErrorData().getCode());
            }

        }
    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the UI thread, so the interest views can
     * be rebuilt directly here.
     */
    public void onEventMainThread(UIThreadGetFirstLevelInterestsFiltersEvent event) {
        updateFirstLeverAdapter(event.getInterests());
    }
}
