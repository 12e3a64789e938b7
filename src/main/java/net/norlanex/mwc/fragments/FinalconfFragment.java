/*
 * Shows the final confirmation screen with the registration code, name and pass type from the
 * UserProfile singleton, a QR image for Fast Track users, and a badge photo the user can upload.
 * setData fills the screen when the view is created, and again when an EventUserDataChanged
 * arrives over the EventBus, which is registered only between onResume and onPause. The QR comes
 * from local storage under "qrimage" or, if it is missing and the device is online, from
 * MyGetQrAsyncTask. A photo tap passes a camera permission check, then goes to PhotoChooser, whose
 * receiver callbacks crop and scale the bitmap and hand it to MyUploadPhotoAsyncTask. The lock and
 * isPhoto/isRephoto flags block a second pick while one is running, and they are saved and
 * restored with the instance state.
 */
package net.norlanex.mwc.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.R;
import net.norlanex.mwc.asynctask.GetQrAsyncTask;
import net.norlanex.mwc.asynctask.UploadPhotoAsyncTask;
import net.norlanex.mwc.beans.UserProfile;
import net.norlanex.mwc.components.CustomFontTextView;
import net.norlanex.mwc.events.EventUserDataChanged;
import net.norlanex.mwc.events.UIThreadInfoButtonClickEvent;
import net.norlanex.mwc.interfaces.FinalconfFragmentListener;
import net.norlanex.mwc.serveraccess.restobjects.BonaResponse;
import net.norlanex.mwc.utils.BonaErrors;
import net.norlanex.mwc.utils.ConnectionUtils;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.PhotoChooser;
import net.norlanex.mwc.utils.PhotoChooserReceiver;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.utils.VisitorGroupUtils;

/**
 * Fragment that shows the final confirmation, the QR (for a Fast Track user)
 * and the badge photo of the user.
 */
public class FinalconfFragment extends Fragment implements View.OnClickListener, PhotoChooserReceiver {

	/**
	 * Request code passed to requestPermissions in onClick and matched in
	 * onRequestPermissionsResult; any other code is ignored there.
	 */
	private static final int REQUEST_PERMISSION = 1;
	/**
	 * Together with PHOTO_ASPECT_RATIO_Y this gives a 1:1 ratio, so cropImage always asks for a
	 * square crop.
	 */
	private static final int PHOTO_ASPECT_RATIO_X = 1;
	private static final int PHOTO_ASPECT_RATIO_Y = 1;
	private static final int PHOTO_SIZE_DP = 100;
	/**
	 * Static, so all instances share it; findViews recomputes it from PHOTO_SIZE_DP, and it is
	 * used as both width and height for cropping and scaling.
	 */
	private static int photoSizePx;
	/**
	 * Milliseconds to wait after a successful upload before the photo and button states are
	 * refreshed.
	 */
	private static final int photoTimerDelay = 1000;
	private ImageView badgeFinalConfImageQr;
	private CustomFontTextView badgeFinalConfTextRegistrationID;
	private CustomFontTextView badgeFinalConfTextName;
	private CustomFontTextView badgeFinalConfTextPassType;
	private ProgressBar qrProgressBar;
	private MyGetQrAsyncTask getQrAsyncTask;
	private TextView badgeFinalConfText;
	private FinalconfFragmentListener mFinalconfFragmentListener;
	private Activity activity;
	private Dialog progressFragment;
	private ImageView photoImageView;
	private ImageButton photoButton;
	private ImageButton rephotoButton;
	/**
	 * The two lock flags track the clickability of photoButton and rephotoButton; isPhoto and
	 * isRephoto record which flow was started, so onChoosePhotoCancelled knows which lock to
	 * release.
	 */
	private boolean photoLocked = false;
	private boolean rephotoLocked = false;
	private boolean isPhoto = false;
	private boolean isRephoto = false;
	private PhotoChooser photoChooser;
	private MyUploadPhotoAsyncTask uploadPhotoAsyncTask;

	private UiUtils uiUtils;
	private View rootView;
	private ProgressBar photoProgress;
	private TextView photoButtonText;
	private View layoutQr;

	private boolean logout = false;

	public FinalconfFragment() {}

	public static FinalconfFragment newInstance() {
		return new FinalconfFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Flags are restored only when the fragment is recreated; setStatusOfPhoto, run later from
		// onCreateView, sets the locks again from the profile.
		if (savedInstanceState != null) {
			photoLocked = savedInstanceState.getBoolean("photoLocked");
			rephotoLocked = savedInstanceState.getBoolean("rephotoLocked");
			isPhoto = savedInstanceState.getBoolean("isPhoto");
			isRephoto = savedInstanceState.getBoolean("isRephoto");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("photoLocked", photoLocked);
		outState.putBoolean("rephotoLocked", rephotoLocked);
		outState.putBoolean("isPhoto", isPhoto);
		outState.putBoolean("isRephoto", isRephoto);
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		mFinalconfFragmentListener = (FinalconfFragmentListener) getActivity();
		// Cached host used for dialogs, strings and UiUtils; onDetach clears it together with the
		// listener.
		this.activity = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Register event bus
		EventBus.getDefault().register(this);

		// Register Analytics
		GoogleAnalyticsHelper.trackEnterView("myb_final_qr");
	}

	@Override
	public void onPause() {
		GoogleAnalyticsHelper.trackExitView();
		EventBus.getDefault().unregister(this);
		super.onPause();
	}

	@Override
	public void onDetach() {
		mFinalconfFragmentListener = null;
		activity = null;
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		// Cancelling both tasks here keeps their result handlers from working on a destroyed
		// fragment.
		if (getQrAsyncTask!=null){
			getQrAsyncTask.cancel(true);
			getQrAsyncTask = null;
		}
		if (uploadPhotoAsyncTask!=null){
			uploadPhotoAsyncTask.cancel(true);
			uploadPhotoAsyncTask = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.badge_fragment_final_conf, container,
			false);

		// findViews must run before setData, because setData uses the view fields and also the
		// uiUtils instance that findViews creates.
		findViews();
		setData();
		return rootView;
	}

	private void setData() {
		// Both progress bars start visible, and each branch below hides them once its image is
		// settled.
		qrProgressBar.setVisibility(View.VISIBLE);
		photoImageView.setVisibility(View.INVISIBLE);
		photoProgress.setVisibility(View.VISIBLE);
		if (UserProfile.getInstance().isFastTrack()) {
			// loadQRImage has already shown the not-found image if nothing was stored; online, the
			// QR layout is hidden until MyGetQrAsyncTask shows it again; offline, only a dialog is
			// shown.
			if (!loadQRImage()) {
				if (ConnectionUtils.isOnline()) {
					layoutQr.setVisibility(View.INVISIBLE);
					getQrAsyncTask = new MyGetQrAsyncTask(getContext());
					getQrAsyncTask.execute();
				} else {
					qrProgressBar.setVisibility(View.GONE);
					new AlertDialog.Builder(activity)
						.setMessage(R.string.no_connection_message)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
								int id) {
								dialog.dismiss();
							}
						}).create().show();
				}
			}
		} else {
			// Users who are not Fast Track get the no-QR drawable with zero margins and a
			// collect-badge text, and no request is made.
			qrProgressBar.setVisibility(View.GONE);

			// Define new margins:
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 0);

			// Set margins to the QR code and load no-qr image:
			badgeFinalConfImageQr.setLayoutParams(lp);
			badgeFinalConfImageQr
				.setImageDrawable(getResources().getDrawable(R.drawable.img_no_qr, null));

			badgeFinalConfText.setText(getResources().getString(
				R.string.badge_final_conf_collect_no_fast_track));
		}

		UserProfile userProfile = UserProfile.getInstance();
		badgeFinalConfTextRegistrationID.setText(userProfile.getLocalizador());
		badgeFinalConfTextName.setText(userProfile.getFirstNames() + " " + userProfile.getLastNames());
		badgeFinalConfTextPassType.setText(VisitorGroupUtils.getVisitorGroupById(
			userProfile.getVisitorGroupId()).getName());

		// setImage and setStatusOfPhoto each read the photo URL again, so they also reflect a URL
		// that an upload has just stored.
		setImage();

		setStatusOfPhoto();
	}

	/**
	 * Loads the stored QR image; returns true if it was found.
	 */
	private boolean loadQRImage() {

		boolean imageLoaded = false;
		Bitmap bitmap = null;
		try {
			// On a stored bitmap the QR gets the same negative margins and text as a downloaded
			// one; otherwise the not-found image and text are shown and false tells setData to try
			// a download.
			bitmap = uiUtils.loadImageFromStorage("qrimage");
			if (bitmap!=null) {
				GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_show_qr");
				qrProgressBar.setVisibility(View.GONE);

				// Change margins of the rounded image to look nicer:
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The same -7 dp margin on all four sides is used in MyGetQrAsyncTask, so stored
				// and downloaded QRs are laid out alike.
				final int NEGATIVE_MARGIN = UiUtils.dpToPx(MwcApplication.getInstance(), -7);
				lp.setMargins(NEGATIVE_MARGIN, NEGATIVE_MARGIN, NEGATIVE_MARGIN, NEGATIVE_MARGIN);
				badgeFinalConfImageQr.setLayoutParams(lp);

				// Set the bitmap:
				badgeFinalConfImageQr.setImageBitmap(bitmap);

				// Set text:
				badgeFinalConfText.setText(getResources().getString(
					R.string.badge_final_conf_collect_badge));

				// File already exists
				imageLoaded = true;
			}else {

				// Define new margins:
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, 0, 0, 0);

				// Set margins to the QR code and load no-qr image:
				badgeFinalConfImageQr.setLayoutParams(lp);
				badgeFinalConfImageQr
					.setImageResource(R.drawable.img_not_found_qr);

				badgeFinalConfText.setText(getResources().getString(
					R.string.badge_final_conf_qr_not_available));
			}
		} catch (Exception e) {
			// Any exception is logged and false is returned, so setData handles it like a missing
			// QR and may start a download.
			Log.e("FinalconfFragment", "getThumbnail() on internal storage. "
				+ e.getMessage(), e);
		}
		return imageLoaded;

	}

	/**
	 * EventBus delivers this on the main thread; online it hands the tap to the host's
	 * onInfoClick, offline it only shows the no-connection dialog.
	 */
	public void onEventMainThread(UIThreadInfoButtonClickEvent event) {
		if (ConnectionUtils.isOnline()) {
			mFinalconfFragmentListener.onInfoClick();
		} else {
			new AlertDialog.Builder(activity)
				.setMessage(R.string.no_connection_message)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
						int id) {
						dialog.dismiss();
					}
				}).create().show();
		}
	}
	private void findViews() {

		layoutQr = rootView.findViewById(R.id.badge_final_conf_image_qr_layout);

		photoImageView = (ImageView) rootView.findViewById(R.id.badge_final_conf_photo);
		photoButton = (ImageButton) rootView.findViewById(R.id.badge_final_conf_photo_bg);
		photoButton.setOnClickListener(this);
		rephotoButton = (ImageButton) rootView.findViewById(R.id.badge_final_conf_rephoto);
		rephotoButton.setOnClickListener(this);
		badgeFinalConfText = (TextView) rootView
			.findViewById(R.id.badge_final_conf_qr_text);
		badgeFinalConfImageQr = (ImageView) rootView
			.findViewById(R.id.badge_final_conf_image_qr);
		badgeFinalConfTextRegistrationID = (CustomFontTextView) rootView
			.findViewById(R.id.badge_final_conf_text_registrationID);
		badgeFinalConfTextName = (CustomFontTextView) rootView
			.findViewById(R.id.badge_final_conf_text_name);
		badgeFinalConfTextPassType = (CustomFontTextView) rootView
			.findViewById(R.id.badge_final_conf_text_pass_type);
		qrProgressBar = (ProgressBar) rootView
			.findViewById(R.id.badge_final_conf_qr_progress);
		// uiUtils and photoChooser are rebuilt each time the view is created; the fragment is
		// passed to PhotoChooser both as the fragment and as the receiver of its callbacks.
		uiUtils = new UiUtils(activity);
		photoChooser = new PhotoChooser(this,this);
		photoSizePx = UiUtils.dpToPx(activity, PHOTO_SIZE_DP);
		photoProgress = (ProgressBar) rootView.findViewById(R.id.badge_final_conf_photo_progress);
		photoButtonText = (TextView) rootView.findViewById(R.id.badge_final_conf_photo_text);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share one path, and the lock state, not the button, picks the flow: the
		// photo flow if photoLocked is false, else the rephoto flow if rephotoLocked is false,
		// else nothing.
		if ((v.getId() == R.id.badge_final_conf_rephoto)
			|| (v.getId() == R.id.badge_final_conf_photo_bg)) {
			if (ConnectionUtils.isOnline()) {
				if (!photoLocked) {
					GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_tap");
					// The lock is set before the permission request, so taps made while the
					// permission dialog is open start nothing.
					lockPhoto();
					isPhoto = true;
					if (ActivityCompat.checkSelfPermission(activity,
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						String[] permissions = new String[1];
						permissions[0] = Manifest.permission.CAMERA;
						// The fragment's own requestPermissions is used so the answer comes back
						// to this fragment's onRequestPermissionsResult.
						this.requestPermissions(permissions, REQUEST_PERMISSION);
					}
					else {
						photoChooser.chooseImage();
					}
				} else if (!rephotoLocked) {
					GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_tap");
					lockRephoto();
					isRephoto = true;
					if (ActivityCompat.checkSelfPermission(activity,
						Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
						String[] permissions = new String[1];
						permissions[0] = Manifest.permission.CAMERA;
						this.requestPermissions(permissions, REQUEST_PERMISSION);
					}
					else {
						photoChooser.chooseImage();
					}
				}
			} else {
				new AlertDialog.Builder(activity)
					.setMessage(R.string.no_connection_message)
					.setCancelable(false)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
							int id) {
							dialog.dismiss();
						}
					}).create().show();
			}
		}
	}

	private void lockPhoto() {
		photoButton.setClickable(false);
		photoLocked = true;
	}

	private void lockRephoto() {
		rephotoButton.setClickable(false);
		rephotoLocked = true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMISSION:
				// An empty result, as from an interrupted request, is treated like a cancel, so
				// the lock set in onClick is released.
				if (grantResults.length == 0) {
					onChoosePhotoCancelled();
				} else if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
					photoChooser.chooseImage();
				} else {
					onChoosePhotoCancelled();
					// After a denial, false here means the system will not show the prompt again,
					// so the only way left is the dialog that opens this app's settings page.
					if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
						alertDialogBuilder.setTitle(R.string.camera_request_permissions_photo_final_denial_title)
							.setMessage(R.string.camera_request_permissions_photo_final_denial_message)
							.setCancelable(false)
							.setPositiveButton(R.string.camera_request_permissions_photo_final_denial_response_positive, new DialogInterface.OnClickListener(){
								@Override
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
									Intent appDetailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
									// A "package:" URI with the app's own package name opens the
									// settings details screen for this app.
									appDetailsIntent.setData(Uri.parse("package:" + activity.getPackageName()));
									startActivity(appDetailsIntent);
								}
							})
							.setNegativeButton(R.string.camera_request_permissions_photo_final_denial_response_negative, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});
						AlertDialog alertDialog = alertDialogBuilder.create();
						alertDialog.show();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onChoosePhotoCancelled() {
		// Only one lock is released, and the rephoto flag is checked first.
		if (isRephoto){
			unlockRephoto();
		}
		else if (isPhoto){
			unlockPhoto();
		}
	}
	/**
	 * Clearing isPhoto as well as the lock means a later cancel will not release this lock a
	 * second time.
	 */
	private void unlockPhoto() {
		photoButton.setClickable(true);
		photoLocked = false;
		isPhoto = false;
	}

	private void unlockRephoto() {
		rephotoButton.setClickable(true);
		rephotoLocked = false;
		isRephoto = false;
	}

	private void setImage() {
		String url = UserProfile.getInstance().getPhotoUrl();
		// With no URL, both the photo and its progress bar are hidden; online, UiUtils loads the
		// URL into the view with "profileimage" as its storage key; offline, the stored copy is
		// shown, or a placeholder if there is none.
		if (url != null && !url.isEmpty()) {
			if (ConnectionUtils.isOnline()) {
				uiUtils.setImage(url, photoImageView, photoProgress, R.color.transparent, true, true, "profileimage");
				photoImageView.setVisibility(View.VISIBLE);
			} else {
				if (uiUtils.loadImageFromStorage("profileimage")!=null) {
					photoProgress.setVisibility(View.GONE);
					photoImageView.setImageBitmap(uiUtils.loadImageFromStorage("profileimage"));
					photoImageView.setVisibility(View.VISIBLE);
				}
				else {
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

	private void setStatusOfPhoto() {
		String url = UserProfile.getInstance().getPhotoUrl();
		// Four outcomes: no URL unlocks the photo button and locks and hides rephoto; a URL while
		// offline with nothing stored hides both buttons and locks them; status "validated"
		// (case-insensitive) locks both; any other status locks photo and unlocks rephoto.
		if (url != null && !url.isEmpty()) {
			if (!ConnectionUtils.isOnline() && uiUtils.loadImageFromStorage("profileimage")==null){
				photoButton.setVisibility(View.GONE);
				photoButtonText.setText(activity.getString(R.string.badge_final_conf_photo_not_available));
				rephotoButton.setVisibility(View.GONE);
				lockPhoto();
				lockRephoto();
			}
			else {
				photoButton.setVisibility(View.VISIBLE);
				if (UserProfile.getInstance().getPhotoValidationStatus().equalsIgnoreCase("validated")) {
					photoButtonText.setText(activity.getString(R.string.badge_final_conf_photo_id_validatedPhoto));
					lockPhoto();
					lockRephoto();
					rephotoButton.setVisibility(View.GONE);
				}
				else {
					photoButtonText.setText(activity.getString(R.string.badge_final_conf_photo_id_pendingPhoto_title));
					rephotoButton.setVisibility(View.VISIBLE);
					lockPhoto();
					unlockRephoto();
				}
			}
		} else {
			photoButton.setVisibility(View.VISIBLE);
			photoButtonText.setText(activity.getString(R.string.badge_final_conf_photo_id_uploadPhoto));
			rephotoButton.setVisibility(View.GONE);
			unlockPhoto();
			lockRephoto();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All activity results go to PhotoChooser, which reports back through the
		// PhotoChooserReceiver callbacks below.
		photoChooser.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void doSthWithImageUri(Uri selectedImage) {
		// Asks for a square crop of photoSizePx by photoSizePx at the 1:1 ratio.
		photoChooser.cropImage(selectedImage, photoSizePx, photoSizePx,PHOTO_ASPECT_RATIO_X,PHOTO_ASPECT_RATIO_Y);
	}

	@Override
	public void doSthWithCroppedBitmap(Bitmap bitmap) {
		// The photo buttons stay locked during the upload; setStatusOfPhoto sets them again
		// after a successful upload, and a failed upload releases the lock.
		Bitmap newBitmap = photoChooser.scaleBitmap(bitmap, photoSizePx, photoSizePx);

		// The progress bar replaces the photo until MyUploadPhotoAsyncTask reports a result.
		photoProgress.setVisibility(View.VISIBLE);
		photoImageView.setVisibility(View.GONE);
		uploadPhotoAsyncTask = new MyUploadPhotoAsyncTask();
		uploadPhotoAsyncTask.execute(newBitmap);
	}

	public void onEventMainThread(EventUserDataChanged event) {
		// setData redoes the whole screen, so a change in user data can also start a new QR
		// download and reset the photo locks.
		setData();
	}

	private class MyGetQrAsyncTask extends GetQrAsyncTask{

		public MyGetQrAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(BonaResponse<Bitmap> result) {
			super.onPostExecute(result);
			// The result can arrive after the fragment has left its activity, so views are touched
			// only while it is added.
			if (isAdded()) {
				qrProgressBar.setVisibility(View.GONE);
				layoutQr.setVisibility(View.VISIBLE);

				// A success with a null bitmap shows the not-found image and a Fast Track
				// unavailable dialog; a failure shows the message BonaErrors gives for the error
				// code.
				if (result.isSuccess()) {
					Bitmap bitmap = result.getResponseData();
					if (bitmap != null) {

						GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_show_qr");

						// Change margins of the rounded image to look nicer:
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
						final int NEGATIVE_MARGIN = UiUtils.dpToPx(MwcApplication.getInstance(), -7);
						lp.setMargins(NEGATIVE_MARGIN, NEGATIVE_MARGIN, NEGATIVE_MARGIN, NEGATIVE_MARGIN);
						badgeFinalConfImageQr.setLayoutParams(lp);

						// Set the bitmap:
						badgeFinalConfImageQr.setImageBitmap(bitmap);

						// Set text:
						badgeFinalConfText.setText(getResources().getString(
							R.string.badge_final_conf_collect_badge));

					} else {

						// Define new margins:
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
						lp.setMargins(0, 0, 0, 0);

						// Set margins to the QR code and load no-qr image:
						badgeFinalConfImageQr.setLayoutParams(lp);
						badgeFinalConfImageQr
							.setImageResource(R.drawable.img_not_found_qr);

						badgeFinalConfText.setText(getResources().getString(
							R.string.badge_final_conf_qr_not_available));

						new AlertDialog.Builder(activity)
							.setMessage(R.string.mwc_registration_final_conf_page_fasttrack_not_available_label)
							.setCancelable(false)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
									int id) {
									dialog.dismiss();
								}
							}).create().show();

					}

				} else {
					new AlertDialog.Builder(activity)
						.setMessage(BonaErrors.getErrorMessage(result.getErrorData().getCode(), activity))
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
								int id) {
								dialog.dismiss();
							}
						}).create().show();
				}
			}
		}

	}

	private class MyUploadPhotoAsyncTask extends UploadPhotoAsyncTask {
		@Override
		protected void onPostExecute(BonaResponse<String> result) {
			super.onPostExecute(result);
			// On success the returned URL is stored in the profile, and the refresh is posted
			// after photoTimerDelay on a Handler created in onPostExecute, so it runs on the main
			// thread and only if the fragment is still added.
			if (result.isSuccess()) {
				GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_result", "ok");
				UserProfile.getInstance().setPhotoUrl(result.getResponseData());

				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isAdded()) {
							setImage();
							setStatusOfPhoto();
						}
					}
				}, photoTimerDelay);
				Log.v("UPLOAD", "Photo uploaded :"+result.getResponseData());
			} else {
				// On failure the old photo view comes back and onChoosePhotoCancelled releases the
				// lock that the tap set, so the user can try again.
				GoogleAnalyticsHelper.trackEvent("MyRegAndBadge", "myb_upload_photo_result", "ko");
				photoProgress.setVisibility(View.GONE);
				photoImageView.setVisibility(View.VISIBLE);
				onChoosePhotoCancelled();
				new AlertDialog.Builder(activity)
						.setMessage(R.string.mwc_registration_error_common_message)
						.setCancelable(false)
						.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
												int id) {
								dialog.dismiss();
							}
						}).create().show();
				Log.v("UPLOAD", "Photo NOT uploaded "+result.getErrorData().toString());
			}
		}
	}
}
