/*
 * Runs the badge screen's last step, where the visitor uploads a profile photo and scans the MRZ
 * of an identity document. Taps on the photo and re-photo buttons pass a camera permission check
 * and open PhotoChooser. Its receiver callbacks crop and scale the image, then
 * MyUploadPhotoAsyncTask uploads it and refreshes the view from UserProfile. Taps on the ID button
 * start the capture SDK activity, whose result is parsed into a Visa, shown in a confirmation
 * dialog and uploaded when the user accepts. Lock and mode flags shared by these paths block a
 * second chooser and tell cancellations and failures which button to re-enable, while EventBus
 * updates redraw the screen whenever the fragment is resumed.
 */
package net.norlanex.mwc.fragments;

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
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenex.icarsdk.IcarCapture;
import com.callenex.icarsdk.IcarCapture_Configuration;
import com.callenex.icarsdk.IdCloud_LocalImages;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.BadgeActivity;
import net.norlanex.mwc.asynctask.UploadPhotoAsyncTask;
import net.norlanex.mwc.asynctask.UploadVisaAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.entityobjects.Visa;
import net.norlanex.mwc.events.EventUserDataChanged;
import net.norlanex.mwc.provideraccess.GetCountriesFactory;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.ConnectionParams;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.DateConversion;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.IcarUtils;
import net.norlanex.mwc.utils.PhotoChooser;
import net.norlanex.mwc.utils.PhotoChooserReceiver;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.VisitorGroupUtils;

/**
 * Acts as the single click listener for the photo, re-photo and ID buttons, and as the
 * PhotoChooserReceiver that gets the picked image URI and the cropped bitmap back from
 * PhotoChooser.
 */
public class FinalconfPhotoIDFragment extends Fragment implements View.OnClickListener, PhotoChooserReceiver {

    /**
     * Assigned in onCreateView before findViews runs, since every view lookup goes through it.
     */
    private View rootView;
    private ViewGroup container;
    /**
     * Captured in onCreate and used for dialogs, permission checks and the casts to BadgeActivity,
     * so the tab switches here expect the host activity to be a BadgeActivity.
     */
    private Activity activity;

    private PhotoChooser photoChooser;

    /**
     * Permission codes are matched only in onRequestPermissionsResult, and REQ_CODE_CAPTURE_MRZ
     * only in onActivityResult, where every other request code goes to PhotoChooser.
     */
    private static final int REQUEST_PERMISSION_PHOTO = 1;
    private static final int REQUEST_PERMISSION_ICAR = 2;
    private static final int REQ_CODE_CAPTURE_MRZ = 1;

    /**
     * Equal aspect parts, with the same pixel size for width and height, make both the crop and
     * the later scaling square.
     */
    private static final int PHOTO_ASPECT_RATIO_X = 1;
    private static final int PHOTO_ASPECT_RATIO_Y = 1;
    private static final int PHOTO_SIZE_DP = 100;
    /**
     * Computed from PHOTO_SIZE_DP in findViews for the current screen. Because it is static, all
     * instances share the most recently computed value.
     */
    private static int photoSizePx;

    private static final int photoTimerDelay = 1000; //1000 ms = 1s

    private ProgressBar generalProgress;
    private ImageView photoImageView;
    private ImageButton photoButton;
    private ImageButton rephotoButton;
    private ImageView idImageView;
    private ImageButton idButton;
    private TextView stepsText;
    private UiUtils uiUtils;
    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private MyUploadPhotoAsyncTask uploadPhotoAsyncTask;

    private ProgressBar photoProgress;
    private TextView photoButtonText1;
    private TextView photoButtonText2;
    private TextView idButtonText1;
    private TextView idButtonText2;
    private TextView idButtonText3;

    /**
     * Mirrors whether each button accepts taps. Because both buttons share one listener, onClick
     * reads these flags to pick the photo or re-photo flow and to ignore taps while a cycle is in
     * progress.
     */
    private boolean photoLocked = false;
    private boolean rephotoLocked = false;
    /**
     * Records which of the two flows started the current choose-and-upload cycle, so a cancel or a
     * failed upload releases only that button.
     */
    private boolean isPhoto = false;
    private boolean isRephoto = false;
    /**
     * Set when the user answers the first unreadable-scan dialog. From then on, showDialogsOfID
     * offers manual entry in place of a plain retry. Nothing in this class clears it, and it
     * survives saved instance state.
     */
    private boolean errorIDRepeat = false;

    /**
     * Holds the Visa from the latest successful parse. The confirmation dialog's OK button uploads
     * this field, so it must still be the scan that dialog describes.
     */
    private Visa visa;


    public static FinalconfPhotoIDFragment newInstance(){


        return new FinalconfPhotoIDFragment();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        uiUtils = new UiUtils(activity);
        // Runs only on re-creation and restores the five flags under the keys written in
        // onSaveInstanceState. On a first start they keep their default of false. setStatusOfPhoto
        // later re-derives the lock flags from the profile when the view is built.
        if (savedInstanceState != null){
            photoLocked = savedInstanceState.getBoolean("photoLocked");
            rephotoLocked = savedInstanceState.getBoolean("rephotoLocked");
            isPhoto = savedInstanceState.getBoolean("isPhoto");
            isRephoto = savedInstanceState.getBoolean("isRephoto");
            errorIDRepeat = savedInstanceState.getBoolean("errorIDRepeat");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys here must match the ones read back in onCreate.
        outState.putBoolean("photoLocked",photoLocked);
        outState.putBoolean("rephotoLocked",rephotoLocked);
        outState.putBoolean("isPhoto",isPhoto);
        outState.putBoolean("isRephoto",isRephoto);
        outState.putBoolean("errorIDRepeat",errorIDRepeat);
    }

    @Override
    public void onDestroy() {
        // Cancel async task
        if (uploadPhotoAsyncTask != null) {
            // With AsyncTask a cancelled task gets onCancelled instead of onPostExecute, so a late
            // upload result does not touch views or dialogs of a destroyed fragment.
            uploadPhotoAsyncTask.cancel(true);
            uploadPhotoAsyncTask = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.badge_fragment_final_conf_photo_id, container, false);
        this.container = container;

        // findViews must run before setData, which changes the views it looks up.
        findViews();
        setData();

        // The third ID text works as a link: it opens the URL held in a string resource with
        // whatever app handles ACTION_VIEW.
        idButtonText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(getString(R.string.badge_final_conf_photo_id_why_provide_url)));
                startActivity(i);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so onEventMainThread redraws the screen for profile
        // changes posted in that window. Events posted while the fragment is paused do not reach
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        // Pairs with the register call in onResume. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * Shows the spinner in place of the photo before setImage runs. The online branch of setImage
     * hands photoProgress to UiUtils.setImage rather than hiding it, while the other branches hide
     * it themselves. This is also re-run from onEventMainThread, and through setStatusOfID it can
     * switch BadgeActivity's tab.
     */
    private void setData() {
        photoImageView.setVisibility(View.INVISIBLE);
        photoProgress.setVisibility(View.VISIBLE);

        setImage();
        setStatusOfPhoto();
        setStatusOfID();
    }

    /**
     * Looks up every view, makes this fragment the click listener of the three image buttons, and
     * creates the PhotoChooser and the pixel size used for cropping. onClick and the chooser
     * callbacks rely on all of these.
     */
    private void findViews() {

        generalProgress = (ProgressBar) rootView.findViewById(R.id.badge_final_progress);
        photoImageView = (ImageView) rootView.findViewById(R.id.badge_final_conf_photo_id_photo);
        photoButton = (ImageButton) rootView.findViewById(R.id.badge_final_conf_photo_id_photo_bg);
        photoButton.setOnClickListener(this);
        rephotoButton = (ImageButton) rootView.findViewById(R.id.badge_final_conf_photo_id_rephoto);
        rephotoButton.setOnClickListener(this);
        idImageView = (ImageView) rootView.findViewById(R.id.badge_final_conf_photo_id_id);
        idButton = (ImageButton) rootView.findViewById(R.id.badge_final_conf_photo_id_id_bg);
        idButton.setOnClickListener(this);
        stepsText = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_photo_steps_text);
        uiUtils = new UiUtils(activity);
        // The fragment is passed in both argument positions. The second matches the
        // PhotoChooserReceiver type this class implements, and the picked URI and the cropped
        // bitmap come back through its callbacks.
        photoChooser = new PhotoChooser(FinalconfPhotoIDFragment.this, this);
        photoSizePx = UiUtils.dpToPx(activity, PHOTO_SIZE_DP);
        photoProgress = (ProgressBar) rootView.findViewById(R.id.badge_final_conf_photo_id_photo_progress);
        photoButtonText1 = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_photo_text1);
        photoButtonText2 = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_photo_text2);
        idButtonText1 = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_id_text1);
        idButtonText2 = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_id_text2);
        idButtonText3 = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_id_id_text3);
    }

    @Override
    public void onClick(View v) {
        // The photo and re-photo buttons share one flow: the first of photoLocked and
        // rephotoLocked that is still false decides which flow runs, and with both locked the tap
        // does nothing. Example: with no photo yet, setStatusOfPhoto leaves photo unlocked and
        // re-photo locked, so a tap locks photo, sets isPhoto and opens the chooser, and a second
        // tap meanwhile is ignored.
        if (v.getId() == R.id.badge_final_conf_photo_id_photo_bg || v.getId() == R.id.badge_final_conf_photo_id_rephoto){
            // Connectivity is checked before anything is locked, so an offline tap only shows the
            // message and leaves the buttons usable.
            if (ConnectionUtils.isOnline()){
                if (!photoLocked) {
                    GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_tap");
                    // Locking happens before the permission request or the chooser opens. Only
                    // onChoosePhotoCancelled, a failed upload or setStatusOfPhoto release the
                    // button again.
                    lockPhoto();
                    isPhoto = true;
                    // Without camera permission, opening the chooser waits for
                    // onRequestPermissionsResult, which opens it on a grant and treats a denial as
                    // a cancel.
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_PHOTO);
                    } else {
                        photoChooser.chooseImage();
                    }
                }else if (!rephotoLocked){
                    GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_tap");
                    lockRephoto();
                    // isPhoto is cleared so a later cancel or failed upload releases the re-photo
                    // button rather than the photo one.
                    isPhoto = false;
                    isRephoto = true;
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_PHOTO);
                    } else {
                        photoChooser.chooseImage();
                    }
                }
            } else {
                // The dialog is not cancelable, so the user must dismiss it with OK.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.no_connection_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }


        } else if (v.getId() == R.id.badge_final_conf_photo_id_id_bg) {

            // Scanning is offered only while the profile has no check-in date. Once a date is set,
            // the tap just shows the printed-badge message.
            if (UserProfile.getInstance().getCheckInDate() == null){
                // When scanning is switched off in ConnectionParams, the dialog offers manual
                // entry, which switches BadgeActivity to tab 0 only when the device is online.
                if (ConnectionParams.getInstance().isIcarEnabled()){
                    GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_scan_id_tap");
                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_ICAR);
                    } else {
                        startScan();
                    }
                }else{
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.badge_final_conf_photo_id_error_not_available)
                            .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_manually, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (ConnectionUtils.isOnline()){
                                        ((BadgeActivity) activity).changeTab(0);
                                    } else {
                                        new AlertDialog.Builder(activity)
                                                .setMessage(R.string.no_connection_message)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }

                                }
                            })
                            .show();
                }
            }else{
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.badge_final_conf_photo_id_error_printed_badge)
                        .setPositiveButton(R.string.badge_final_conf_photo_id_error_printed_badge_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }


        }
    }
    /**
     * Starts the SDK capture activity in MRZ mode with the beep turned off. The configuration and
     * a fresh IdCloud_LocalImages go in as extras, and the result is read back from the
     * "LocalImages" extra in onActivityResult under REQ_CODE_CAPTURE_MRZ.
     */
    private void startScan(){
        IcarCapture_Configuration config = new IcarCapture_Configuration();
// Set Capture process
        config.m_eCaptureProcess = IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ;
// Set Icar license key    
        config.icarLicenseKey = getString(R.string.ICAR_LICENSE_KEY);
// No local images
        IdCloud_LocalImages localImages = new IdCloud_LocalImages();
// Disable beep sound
        config.enableSoundBeep = false;
        Intent intent = new Intent(activity, IcarCapture.class);
        intent.putExtra("ServerConfig", config);
        intent.putExtra("LocalImages", localImages);
        startActivityForResult(intent, REQ_CODE_CAPTURE_MRZ);
    }

    /**
     * Blocks taps on the view and records the lock in photoLocked, which onClick checks because
     * both photo buttons share one listener.
     */
    private void lockPhoto(){
        photoButton.setClickable(false);
        photoLocked = true;
    }


    /**
     * Re-photo counterpart of lockPhoto; the lock is read by the else-if branch of onClick.
     */
    private void lockRephoto(){
        rephotoButton.setClickable(false);
        rephotoLocked = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted. For the photo flow this counts
        // as a cancel, so the locked button is released.
        if (requestCode == REQUEST_PERMISSION_PHOTO) {
            if (grantResults.length == 0){
                onChoosePhotoCancelled();
            }else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoChooser.chooseImage();
            } else {
                // A denial releases the locked button before any settings dialog appears.
                onChoosePhotoCancelled();

                // After a denial, a false rationale flag usually means the system will no longer
                // show the prompt. The positive button therefore opens this app's details page in
                // system settings, built from its package name.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // user denied flagging NEVER ASK AGAIN: direct to the app settings

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle(R.string.camera_request_permissions_photo_final_denial_title)
                            .setMessage(R.string.camera_request_permissions_photo_final_denial_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.camera_request_permissions_photo_final_denial_response_positive, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(R.string.camera_request_permissions_photo_final_denial_response_negative, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }else if (requestCode == REQUEST_PERMISSION_ICAR && grantResults.length != 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startScan();
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle(R.string.camera_request_permissions_final_denial_title)
                            .setMessage(R.string.camera_request_permissions_final_denial_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.camera_request_permissions_final_denial_response_positive, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton(R.string.camera_request_permissions_final_denial_response_negative, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        }
    }

    @Override
    public void onChoosePhotoCancelled() {
        if (isPhoto){
            unlockPhoto();
        } else if (isRephoto){
            unlockRephoto();
        }
    }

    /**
     * Clears isPhoto along with the lock, which ends the current cycle so a later cancel cannot
     * release this button again.
     */
    private void unlockPhoto(){
        photoButton.setClickable(true);
        photoLocked = false;
        isPhoto = false;
    }
    private void unlockRephoto(){
        rephotoButton.setClickable(true);
        rephotoLocked = false;
        isRephoto = false;
    }


    /**
     * Chooses the photo source. With a stored URL and a connection, it loads remotely through
     * UiUtils under the key "profileimage", the same key loadImageFromStorage reads when offline.
     * Offline, it falls back to that stored bitmap and then to a placeholder. With no URL, both
     * the image and the spinner are hidden.
     */
    private void setImage(){
        String photoUrl = UserProfile.getInstance().getPhotoUrl();
        if (photoUrl != null && !photoUrl.isEmpty()) {
            if (ConnectionUtils.isOnline()){
                uiUtils.setImage(photoUrl, photoImageView, photoProgress, R.color.transparent, true, true, "profileimage");
                photoImageView.setVisibility(View.VISIBLE);
            }else {
                if (uiUtils.loadImageFromStorage("profileimage") != null){
                    photoProgress.setVisibility(View.GONE);
                    photoImageView.setImageBitmap(uiUtils.loadImageFromStorage("profileimage"));
                    photoImageView.setVisibility(View.VISIBLE);
                }else{
                    photoProgress.setVisibility(View.GONE);
                    photoImageView.setImageResource(R.drawable.img_placeholder);
                    photoImageView.setVisibility(View.VISIBLE);
                }

            }


        } else {
            photoProgress.setVisibility(View.GONE);
            photoImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Derives button visibility, texts and locks from the profile. There are four outcomes. With
     * no URL, the upload button is unlocked and re-photo is hidden and locked. With a URL but
     * offline and nothing stored, both buttons are hidden and locked. With status "validated" in
     * any case, both are locked and re-photo is hidden. Any other status locks photo and shows an
     * unlocked re-photo so a pending photo can be replaced.
     */
    private void setStatusOfPhoto(){
        final String photoUrl = UserProfile.getInstance().getPhotoUrl();
        if (photoUrl != null && !photoUrl.isEmpty()){
            // Both conditions are needed: when online, setImage can still fetch the photo, and
            // with a stored copy it can still show it offline.
            if (!ConnectionUtils.isOnline() && (uiUtils.loadImageFromStorage("profileimage") == null)){
                photoButton.setVisibility(View.GONE);
                photoButtonText1.setText(activity.getString(R.string.badge_final_conf_photo_not_available));
                photoButtonText2.setVisibility(View.INVISIBLE);
                rephotoButton.setVisibility(View.GONE);
                lockPhoto();
                lockRephoto();
            }else {
                photoButton.setVisibility(View.VISIBLE);
                if (UserProfile.getInstance().getPhotoValidationStatus().equalsIgnoreCase("validated")) {
                    photoButtonText1.setText(activity.getString(R.string.badge_final_conf_photo_id_validatedPhoto));
                    photoButtonText2.setVisibility(View.INVISIBLE);
                    lockPhoto();
                    lockRephoto();
                    rephotoButton.setVisibility(View.GONE);
                    stepsText.setVisibility(View.INVISIBLE);
                }else {
                    photoButtonText1.setText(activity.getString(R.string.badge_final_conf_photo_id_pendingPhoto_title));
                    photoButtonText2.setText(activity.getString(R.string.badge_final_conf_photo_id_pendingPhoto));
                    rephotoButton.setVisibility(View.VISIBLE);
                    lockPhoto();
                    unlockRephoto();
                    stepsText.setVisibility(View.INVISIBLE);
                }
            }
        }else {
            photoButton.setVisibility(View.VISIBLE);
            photoButtonText1.setText(activity.getString(R.string.badge_final_conf_photo_id_uploadPhoto));
            rephotoButton.setVisibility(View.GONE);
            unlockPhoto();
            lockRephoto();
        }

    }

    /**
     * Builds the HTML body of the confirmation dialog, with one bold label and value per non-null
     * Visa field, each ending in <br>. Dates go through DateConversion and the expedition country
     * is looked up from its two-letter ISO code.
     */
    private String getVisaMessage(Visa visa){
        String messageVisa = "";
        if (visa.getName() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_name) + " </b>" + visa.getName() + "<br>";
        }
        if (visa.getGender() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_gender) + " </b>" + visa.getGender() + "<br>";
        }
        if (visa.getBornDate() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_born_date) + " </b>" + DateConversion.formatLike_01_01_2015(visa.getBornDate()) + "<br>";
        }
        if (visa.getNationality() != null){
           messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_nationality) + " </b>" + visa.getNationality() + "<br>";
        }
        if(visa.getDocumentType() != null){
            String document_type;
            // "DNI" in any case is shown as ID; every other non-null type is shown as PAS.
            if (visa.getDocumentType().equalsIgnoreCase("DNI")){
                document_type = "ID";
            }else{
                document_type = "PAS";
            }
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_document_type) + " </b>" + document_type +"<br>";
        }
        if (visa.getDocumentNumber() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_document_number) + " </b>" + visa.getDocumentNumber() + "<br>";
        }
        if (visa.getExpeditionCountry() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_expedition_country) + " </b>" + GetCountriesFactory.getInstance().getCountryNameByIso2Sync(visa.getExpeditionCountry()) + "<br>";
        }
        if (visa.getExpirationDate() != null){
            messageVisa = messageVisa + "<b>" + getResources().getString(R.string.id_confirmation_expiration_date) + " </b>" + DateConversion.formatLike_01_01_2015(visa.getExpirationDate()) + "<br>";
        }
        // The guard stops substring from being called on an empty message, where length minus 4
        // would be negative. Example: with only the name Ann and label L set, "<b>L </b>Ann<br>"
        // becomes "<b>L </b>Ann".
        if (!messageVisa.equalsIgnoreCase("")){
            // drop the trailing "<br>"
            messageVisa = messageVisa.substring(0, messageVisa.length()-4);
        }
        return messageVisa;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK scan is processed; any other result code returns without a dialog.
        // Request codes other than the scan's go to PhotoChooser with the raw result.
        if (requestCode == REQ_CODE_CAPTURE_MRZ){
            if (resultCode == Activity.RESULT_OK) {
// Retrieve return parameters
                IdCloud_LocalImages localImages = (IdCloud_LocalImages)data.getSerializableExtra("LocalImages");
                // A globalIntegrity other than "OK" is treated as an unreadable document. It goes
                // to the error dialogs of showDialogsOfID with an empty message.
                if (localImages.parsedMRZ.globalIntegrity.equals("OK")) {
                    IcarUtils.IcarValues icarValues = IcarUtils.extractValues(localImages.parsedMRZ.fields);
                    visa = IcarUtils.getVisaFromIcarValues(icarValues);
                    // A null Visa means IcarUtils could not build one from the extracted fields.
                    // In that case the dialog offers manual entry on tab 0 instead of a
                    // confirmation.
                    if (visa != null){
                        GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_scan_id_result", "ok");
                        String message = getVisaMessage(visa);

                        showDialogsOfID(false,message);
                    }else{
                        GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_scan_id_result", "ko");
                        new AlertDialog.Builder(activity)
                                .setMessage(R.string.badge_final_conf_photo_id_invalidID_error_required_id)
                                .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_manually, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (ConnectionUtils.isOnline()){
                                            ((BadgeActivity) activity).changeTab(0);
                                        } else {
                                            new AlertDialog.Builder(activity)
                                                    .setMessage(R.string.no_connection_message)
                                                    .setCancelable(false)
                                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .create()
                                                    .show();
                                        }
                                    }
                                })
                                .show();
                    }
                } else {
// Integrity error
                    showDialogsOfID(true,"");
                }
            }
        }else {
            photoChooser.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void doSthWithImageUri(Uri uri) {
        photoChooser.cropImage(uri, photoSizePx, photoSizePx, PHOTO_ASPECT_RATIO_X, PHOTO_ASPECT_RATIO_Y);
    }

    @Override
    public void doSthWithCroppedBitmap(Bitmap bitmap) {
        Bitmap scaledBitmap = photoChooser.scaleBitmap(bitmap, photoSizePx, photoSizePx);
        photoImageView.setVisibility(View.INVISIBLE);
        photoProgress.setVisibility(View.VISIBLE);
        uploadPhotoAsyncTask = new MyUploadPhotoAsyncTask();
        uploadPhotoAsyncTask.execute(scaledBitmap);
    }

    /**
     * Leaves this step when the visitor group has isExempted set or the ID scan is already
     * complete. It does this by moving BadgeActivity to tab 1 and re-initialising its data. It
     * runs from setData and after an accepted scan.
     */
    private void setStatusOfID(){
        if (VisitorGroupUtils.getBooleanParameterFromVisitorGroup(VisitorGroupUtils.getVisitorGroupById(UserProfile.getInstance().getVisitorGroupId()), "isExempted") || UserProfile.isIdScanComplete()){
            replaceFinalconfFragment();
        }

    }

    /**
     * Nothing is shown once UserProfile reports the scan complete. Otherwise errorOfScanning and
     * errorIDRepeat select one of four dialogs. A readable scan shows the parsed data, with Retry
     * before any failure or Manual input after one. An unreadable scan offers Cancel or Retry the
     * first time, and Rescan or manual Submit afterwards.
     */
    private void showDialogsOfID(boolean errorOfScanning, String message){
        if (UserProfile.isIdScanComplete()){
        }else {
            if (!errorOfScanning){
                if (!errorIDRepeat){
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.badge_final_conf_photo_id_dialogID_id_confirmation)
                            .setMessage(Html.fromHtml(message))
                            .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_ICAR);
                                    } else {
                                        startScan();
                                    }
                                }
                            })
                            .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Accepting starts the visa upload without waiting for its
                                    // result and marks the process as ICAR. It then shows the
                                    // success state, hides and disables the ID button, and lets
                                    // setStatusOfID decide whether to move to the next tab.
                                    dialog.dismiss();
                                    new UploadVisaAsyncTask().execute(visa);
                                    UserProfile.getInstance().setVisaProcess("ICAR");
                                    idImageView.setImageResource(R.drawable.img_scan_ok);
                                    idButton.setClickable(false);
                                    idButton.setVisibility(View.INVISIBLE);
                                    if (UserProfile.getInstance().getVisaProcess().equalsIgnoreCase("manual")){
                                        idButtonText1.setText(R.string.badge_final_conf_photo_id_scanId_successful_manual);
                                    }else {
                                        idButtonText1.setText(R.string.badge_final_conf_photo_id_scanId_successful);
                                    }
                                    idButtonText2.setVisibility(View.INVISIBLE);
                                    idButtonText3.setVisibility(View.GONE);
                                    stepsText.setVisibility(View.INVISIBLE);
                                    setStatusOfID();
                                }
                            })
                            .show();
                }else{
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.badge_final_conf_photo_id_dialogID_id_confirmation)
                            .setMessage(Html.fromHtml(message))
                            .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_manual_input, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // After an earlier failure, declining the data leads to manual
                                    // entry on tab 0 instead of another scan, and only when
                                    // online.
                                    dialog.dismiss();
                                    if (ConnectionUtils.isOnline()){
                                        ((BadgeActivity) activity).changeTab(0);
                                    } else {
                                        new AlertDialog.Builder(activity)
                                                .setMessage(R.string.no_connection_message)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                }
                            })
                            .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    new UploadVisaAsyncTask().execute(visa);
                                    UserProfile.getInstance().setVisaProcess("ICAR");
                                    idImageView.setImageResource(R.drawable.img_scan_ok);
                                    idButton.setClickable(false);
                                    idButton.setVisibility(View.INVISIBLE);
                                    if (UserProfile.getInstance().getVisaProcess().equalsIgnoreCase("manual")){
                                        idButtonText1.setText(R.string.badge_final_conf_photo_id_scanId_successful_manual);
                                    }else {
                                        idButtonText1.setText(R.string.badge_final_conf_photo_id_scanId_successful);
                                    }
                                    idButtonText2.setVisibility(View.INVISIBLE);
                                    idButtonText3.setVisibility(View.GONE);
                                    stepsText.setVisibility(View.INVISIBLE);
                                    setStatusOfID();
                                }
                            })
                            .show();
                }

            }else{
                if (!errorIDRepeat){
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.badge_final_conf_photo_id_invalidID_error)
                            .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Either answer to the first failure sets errorIDRepeat, so
                                    // the next scan, readable or not, shows the manual-entry
                                    // variants.
                                    errorIDRepeat = true;
                                }
                            })
                            .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    errorIDRepeat = true;
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_ICAR);
                                    } else {
                                        startScan();
                                    }
                                }
                            })
                            .show();
                }else {
                    // After repeated failures the user can still rescan, or submit the data by
                    // hand on tab 0.
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.badge_final_conf_photo_id_invalidID_error_manually)
                            .setNegativeButton(R.string.badge_final_conf_photo_id_dialogID_rescan, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                        requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_ICAR);
                                    } else {
                                        startScan();
                                    }
                                }
                            })
                            .setPositiveButton(R.string.badge_final_conf_photo_id_dialogID_submit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (ConnectionUtils.isOnline()){
                                        ((BadgeActivity) activity).changeTab(0);
                                    } else {
                                        new AlertDialog.Builder(activity)
                                                .setMessage(R.string.no_connection_message)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                }
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Tab 1 is the next step. Both calls cast the host, so the fragment must be hosted by
     * BadgeActivity.
     */
    private void replaceFinalconfFragment(){
        ((BadgeActivity)activity).changeTab(1);
        ((BadgeActivity)activity).initData();
    }

    /**
     * Inner subclass, so the upload result can update this fragment's views, flags and dialogs.
     */
    private class MyUploadPhotoAsyncTask extends UploadPhotoAsyncTask {

        @Override
        protected void onPostExecute(BonaResponse<String> stringBonaResponse) {
            super.onPostExecute(stringBonaResponse);
            // On success the new URL is stored at once, so setImage and setStatusOfPhoto see it
            // when the delayed runnable runs. setStatusOfPhoto then sets the locks for the pending
            // or validated state.
            if (stringBonaResponse.isSuccess()) {
                GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_result", "ok");
                UserProfile.getInstance().setPhotoUrl(stringBonaResponse.getResponseData());
                // A Handler built with no arguments binds to the current thread. onPostExecute
                // runs on the main thread, so the refresh runnable runs there too.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setImage();
                        setStatusOfPhoto();
                    }
                }, photoTimerDelay);
                Log.v("UPLOAD", "Photo uploaded :" + stringBonaResponse.getResponseData());
            } else {
                GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_result", "ko");

                // On failure the previous image comes back immediately. The button is released
                // only when the error dialog is confirmed, checking isPhoto before isRephoto as
                // onChoosePhotoCancelled does.
                photoProgress.setVisibility(View.GONE);
                photoImageView.setVisibility(View.VISIBLE);
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.mwc_registration_error_common_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                if (isPhoto){
                                    unlockPhoto();
                                } else if (isRephoto){
                                    unlockRephoto();
                                }
                            }
                        })
                        .create()
                        .show();
                Log.v("UPLOAD", "Post error:" + stringBonaResponse.getErrorData().getCode());
            }
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so setData can update
     * views directly when the profile changes.
     */
    public void onEventMainThread(EventUserDataChanged event) {

        setData();

    }

}
