/*
 * Lets an activity or a support fragment get a picture from a camera app or a gallery, optionally
 * crop it square, and pass the result to a PhotoChooserReceiver. chooseImage starts a chooser with
 * CHOOSE_IMAGE, and the host must forward its own onActivityResult to this object. That call gives
 * the receiver a Uri; the receiver may then call cropImage, whose Crop.REQUEST_CROP result is
 * decoded, turned upright from EXIF and delivered as a Bitmap. Camera shots and crops use fixed
 * file names in the app's external files directory, so a new capture overwrites the last one.
 * Static and instance helpers save bitmaps as JPEG at quality 100.
 */
package net.norlanex.mwc.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.norlanex.mwc.MwcApplication;
import net.norlanex.mwc.mapping.visioglobemwc.utils.InputStreamUtils;

public class PhotoChooser {

	/**
	 * Public so hosts can tell which results in their onActivityResult belong to this chooser.
	 */
	public static final int CHOOSE_IMAGE = 2222;
	private static final String TAG = "PhotoChooser";
	private static final int PIC_CROP = 2223;
	private static final String TEMP_PHOTO = "temp_photo.jpg";
	/**
	 * Each constructor sets only one of fragment and activity, and the other stays null; whichever
	 * is set decides where chooser and crop activities are started.
	 */
	private Fragment fragment = null;
	private Activity activity = null;
	private PhotoChooserReceiver bmObtainer;
	private Context context;

	public PhotoChooser(Activity activity, PhotoChooserReceiver bmObtainer) {
		this.activity = activity;
		this.bmObtainer = bmObtainer;
		context = activity;
	}

	public PhotoChooser(Fragment fragment, PhotoChooserReceiver bmObtainer) {
		this.fragment = fragment;
		this.bmObtainer = bmObtainer;
		this.context = fragment.getActivity();
	}

	/**
	 * Every temporary and saved image here lives in the app-specific external directory from
	 * getExternalFilesDir(null).
	 */
	private static File getExternalStorageDir() {
		return MwcApplication.getInstance().getExternalFilesDir(null);
	}

	/**
	 * If the file cannot be opened, the failure is only logged and nothing is thrown; the stream
	 * is closed in every case.
	 */
	public static void saveImage(Bitmap image, String imageName) {
		File file = new File(getExternalStorageDir(), imageName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (FileNotFoundException e) {
			Log.w(TAG, "could not save image un external memory", e);
		} finally {
			InputStreamUtils.closeQuietly(out);
		}

	}

	/**
	 * One capture intent is added per installed camera activity, and each tells the camera to
	 * write to temp_photo.jpg. The gallery GET_CONTENT intent is the chooser's main target. With
	 * no camera app, only gallery sources are offered.
	 */
	public void chooseImage() {
		final List<Intent> cameraIntents = new ArrayList<Intent>();
		final Intent captureIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getBitmapExternalUri());
		final PackageManager packageManager = context.getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(
				captureIntent, 0);
		for (final ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			// Copying the capture intent keeps EXTRA_OUTPUT while pinning each entry to a single
			// component.
			final Intent cameraIntent = new Intent(captureIntent);
			cameraIntent.setComponent(new ComponentName(
					res.activityInfo.packageName, res.activityInfo.name));
			cameraIntent.setPackage(packageName);
			cameraIntents.add(cameraIntent);
		}
		final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
		galleryIntent.setType("image/*");
		final Intent chooserIntent = Intent.createChooser(galleryIntent,
				"Select Source");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
		// Starting from the fragment sends the result to the fragment's onActivityResult, not only
		// to its activity's.
		if (fragment != null) {
			fragment.startActivityForResult(chooserIntent, CHOOSE_IMAGE);
		} else if (activity != null) {
			activity.startActivityForResult(chooserIntent, CHOOSE_IMAGE);
		}
	}

	/**
	 * Decodes the file, then applies the EXIF orientation. A normal or unknown orientation returns
	 * the decoded bitmap unchanged. An EXIF read error or running out of memory during the
	 * transform also returns the untransformed bitmap.
	 */
	public static Bitmap rotateBitmap(String src){
		Bitmap decodedBitmap = BitmapFactory.decodeFile(src);
		try {
			ExifInterface exif = new ExifInterface(src);
			int exifOrientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);

			Matrix matrix = new Matrix();
			switch (exifOrientation) {
				case ExifInterface.ORIENTATION_NORMAL:
					return decodedBitmap;
				case ExifInterface.ORIENTATION_ROTATE_90:
					matrix.setRotate(90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					matrix.setRotate(180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					// A rotation of -90 degrees is the same as 270 degrees clockwise.
					matrix.setRotate(-90);
					break;
				case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
					matrix.setScale(-1, 1);
					break;
				case ExifInterface.ORIENTATION_FLIP_VERTICAL:
					matrix.setRotate(180);
					matrix.postScale(-1, 1);
					break;
				case ExifInterface.ORIENTATION_TRANSPOSE:
					matrix.setRotate(90);
					matrix.postScale(-1, 1);
					break;
				case ExifInterface.ORIENTATION_TRANSVERSE:
					matrix.setRotate(-90);
					matrix.postScale(-1, 1);
					break;
				default:
					return decodedBitmap;
			}

			try {
				Bitmap bmRotated = Bitmap.createBitmap(decodedBitmap, 0, 0,
						decodedBitmap.getWidth(),
						decodedBitmap.getHeight(), matrix,
						true);
				// The source is recycled only after the transformed copy exists, and only the copy
				// is returned.
				decodedBitmap.recycle();
				return bmRotated;
			} catch (OutOfMemoryError e) {
				Log.e(TAG, "OutOfMemoryError reading EXIF", e);
				return decodedBitmap;
			}
		} catch (IOException e) {
			Log.e(TAG, "Error reading EXIF", e);
			return decodedBitmap;
		}
	}

	/**
	 * Scales by the longer side and keeps the aspect ratio, so only one target dimension is used.
	 * Example: 4000x3000 with newWidth 800 gives factor 0.2 and 800x600; 3000x4000 with newHeight
	 * 800 gives 600x800.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
		float scaleFactor;

		if (bitmap.getWidth() >= bitmap.getHeight()) {
			scaleFactor = (float) newWidth / bitmap.getWidth();
		} else {
			scaleFactor = (float) newHeight / bitmap.getHeight();
		}

		int width = Math.round(bitmap.getWidth() * scaleFactor);
		int height = Math.round(bitmap.getHeight() * scaleFactor);

		return Bitmap.createScaledBitmap(bitmap,width, height, true);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel is reported for any request code, including ones this class did not start.
		if (resultCode == Activity.RESULT_CANCELED) {
			bmObtainer.onChoosePhotoCancelled();
		} else {
			if (requestCode == CHOOSE_IMAGE) {
				// Camera apps given EXTRA_OUTPUT usually return no data Uri, so a null intent or
				// null data means the photo is in temp_photo.jpg.
				boolean isBitmapFromCamera = data == null
						|| data.getData() == null;
				Uri selectedImage = null;
				if (isBitmapFromCamera) {
					selectedImage = getBitmapExternalUri();
				} else {
					selectedImage = data.getData();
				}
				sendToObserver(selectedImage);

			} else if (requestCode == Crop.REQUEST_CROP) {
				final Bitmap bitmap = rotateBitmap(getBitmapTemporaryExternalUri().getPath());
				// If the crop file cannot be decoded, the receiver is not called and the temporary
				// files stay in place.
				if(bitmap != null) {
					bmObtainer.doSthWithCroppedBitmap(bitmap);
					deleteExternalStoragePublicPicture();
				}
			} 

		}
	}

	/**
	 * Produces a square crop of at most width x height, written to the cropped temp file. The
	 * result comes back with Crop.REQUEST_CROP.
	 */
	public void cropImage(Uri imageUri, int width, int height, int aspectX,
			int aspectY) {
		Uri outputUri = getBitmapTemporaryExternalUri();
		if (this.fragment != null) {
			Crop.of(imageUri, outputUri).asSquare().withMaxSize(width, height).start(fragment.getActivity(), fragment);
		} else {
			Crop.of(imageUri, outputUri).asSquare().withMaxSize(width, height).start(activity);
		}

	}

	/**
	 * Writes to app-private internal storage; an open failure is only logged.
	 */
	public void saveBmtoInternalMemory(Bitmap image, String imageName) {
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(imageName, context.MODE_PRIVATE);
			saveBitmapInFileStream(image, out);
		} catch (FileNotFoundException e) {
			Log.w(TAG, "Could not save bitmap in internal memory", e);
			e.printStackTrace();
		} finally {
			InputStreamUtils.closeQuietly(out);
		}
	}

	/**
	 * Unlike the static saveImage, this lets FileNotFoundException reach the caller, but it still
	 * closes the stream.
	 */
	public void saveBitmapInExternalMemory(Bitmap image, String imageName)
			throws FileNotFoundException {
		File file = new File(getExternalStorageDir(), imageName);
		FileOutputStream out = new FileOutputStream(file);
		try {
			saveBitmapInFileStream(image, out);
		} finally {
			InputStreamUtils.closeQuietly(out);
		}
	}

	private Uri getBitmapExternalUri() {
		File file = new File(getExternalStorageDir(), TEMP_PHOTO);
		return Uri.fromFile(file);
	}

	private Uri getBitmapTemporaryExternalUri() {
		File file = new File(getExternalStorageDir(), "cropped_"+TEMP_PHOTO);
		return Uri.fromFile(file);
	}
	
	private void sendToObserver(Uri selectedImage) {
		bmObtainer.doSthWithImageUri(selectedImage);
	}

	private void deleteExternalStoragePublicPicture() {
		// Delete the temporary camera photo and the cropped photo from the
		// app's external files directory.
		File path = getExternalStorageDir();
		File file = new File(path, TEMP_PHOTO);
		File fileCropped = new File(path, "cropped_"+TEMP_PHOTO);
		// Delete results are ignored, so a file that was never created, such as the camera file
		// after a gallery pick, is simply skipped.
		file.delete();
		fileCropped.delete();
	}

	private void saveBitmapInFileStream(Bitmap image, FileOutputStream out) {
		image.compress(Bitmap.CompressFormat.JPEG, 100, out);
	}

	public Context getContext() {
		return context;
	}
}
