/*
 * Keeps one camera session per capture screen in a static singleton. init makes a new manager only
 * when the screen changes, and openDriver opens the camera once and picks the preview size nearest
 * in pixel area to the desired one. startPreview must follow before frames or focus are handled.
 * requestPreviewFrame arms a one-shot callback, so each frame must ask for the next, and
 * stopPreview disarms it. takePicture ends the preview and reports through setPictureData, with
 * null when no camera is open.
 */
package com.callenex.icarsdk;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The camera behind the ICAR capture screens (android.hardware.Camera): opens the back or front
 * camera (TYPE_CAMERA 0 or 1) on the preview surface, hands preview frames to the decoder on
 * request, focuses, and takes the still picture that goes to the screen's setPictureData.
 */
public final class IcarCameraManager {
	private static final String TAG = "IcarCameraManager";

	/** 0: back camera, 1: front camera. */
	public static int TYPE_CAMERA = 0;
	private static int sDesiredWidth = 1280;
	private static int sDesiredHeight = 720;
	private static IcarCameraManager sCameraManager;

	/** The preview size the camera was set to. */
	public final class ConfigManager {
		/**
		 * Starts at the desired size read when the manager is made, and only openDriver changes
		 * it. A later setDesiredPreviewSize moves the size search target but not this value until
		 * a camera is opened.
		 */
		private final Point mResolution = new Point(sDesiredWidth, sDesiredHeight);

		public Point getCameraResolution() {
			return mResolution;
		}
	}

	public final ConfigManager configManager = new ConfigManager();
	private final IcarActivityVideo_Base mActivity;
	private Camera mCamera;
	private boolean mPreviewing;

	private IcarCameraManager(IcarActivityVideo_Base activity) {
		mActivity = activity;
	}

	public static void init(Application application, IcarActivityVideo_Base activity) {
		// Calling again with the same screen keeps the open camera and its preview state.
		if (sCameraManager == null || sCameraManager.mActivity != activity) {
			sCameraManager = new IcarCameraManager(activity);
		}
	}

	public static IcarCameraManager get() {
		return sCameraManager;
	}

	public static void setDesiredPreviewSize(int width, int height) {
		sDesiredWidth = width;
		sDesiredHeight = height;
	}

	/** Opens the camera on the surface; IOException when there is none or it is in use. */
	public void openDriver(SurfaceHolder holder, boolean portrait) throws IOException {
		if (mCamera == null) {
			try {
				// findFrontCamera falls back to camera 0 when no front camera exists.
				mCamera = Camera.open(TYPE_CAMERA == 1 ? findFrontCamera() : 0);
			} catch (RuntimeException e) {
				throw new IOException("Cannot open camera: " + e.getMessage());
			}
			if (mCamera == null) {
				throw new IOException("No camera");
			}
			try {
				mCamera.setPreviewDisplay(holder);
			} catch (IOException e) {
				// Released so that a later openDriver can retry instead of finding a camera
				// already set.
				mCamera.release();
				mCamera = null;
				throw e;
			}
			Camera.Parameters p = mCamera.getParameters();
			Camera.Size size = closestPreviewSize(p.getSupportedPreviewSizes());
			if (size != null) {
				p.setPreviewSize(size.width, size.height);
				mCamera.setParameters(p);
				configManager.mResolution.set(size.width, size.height);
			}
			mCamera.setDisplayOrientation(portrait ? 90 : 0);
		}
	}

	public void closeDriver() {
		if (mCamera != null) {
			stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void startPreview() {
		if (mCamera != null && !mPreviewing) {
			mCamera.startPreview();
			mPreviewing = true;
		}
	}

	public void stopPreview() {
		if (mCamera != null && mPreviewing) {
			// Clearing the callback first means no frame reaches the decoder after the preview
			// stops.
			mCamera.setOneShotPreviewCallback(null);
			mCamera.stopPreview();
			mPreviewing = false;
		}
	}

	/** The next preview frame goes to handler as message what, with the frame's width and height. */
	public void requestPreviewFrame(final Handler handler, final int what) {
		if (mCamera != null && mPreviewing) {
			mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
				@Override
				public void onPreviewFrame(byte[] data, Camera camera) {
					Point r = configManager.getCameraResolution();
					if (handler != null) {
						// arg1 and arg2 carry the chosen preview width and height, and obj carries
						// the raw frame bytes.
						handler.obtainMessage(what, r.x, r.y, data).sendToTarget();
					}
				}
			});
		}
	}

	public void updateCameraOrientation(int rotation) {
		if (mCamera != null) {
			// Maps rotation steps to degrees: 0 gives 90, 1 gives 0, 2 gives 270 and 3 gives 180.
			mCamera.setDisplayOrientation((360 - rotation * 90 + 90) % 360);
		}
	}

	public void startFocusing() {
		if (mCamera != null && mPreviewing) {
			try {
				mCamera.autoFocus(null);
			} catch (RuntimeException e) {
				Log.w(TAG, "autoFocus: " + e.getMessage());
			}
		}
	}

	public void stopFocusing() {
		if (mCamera != null) {
			try {
				mCamera.cancelAutoFocus();
			} catch (RuntimeException e) {
				Log.w(TAG, "cancelAutoFocus: " + e.getMessage());
			}
		}
	}

	public void captureImage() {
		takePicture();
	}

	public void captureImage_Front() {
		takePicture();
	}

	private void takePicture() {
		if (mCamera == null) {
			// Reported at once so the screen does not wait for a picture that never comes.
			mActivity.setPictureData(null);
			return;
		}
		mCamera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				// The camera stops its preview when it takes a picture, so startPreview must run
				// again before more frames arrive.
				mPreviewing = false;
				mActivity.setPictureData(data);
			}
		});
	}

	private static int findFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Only area counts, aspect ratio is ignored and ties keep the earlier size. Against 1280x720
	 * (921600 pixels), 960x720 differs by 230400 and beats 1920x1080, which differs by 1152000.
	 */
	private static Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
		Camera.Size best = null;
		for (Camera.Size s : sizes == null ? java.util.Collections.<Camera.Size>emptyList() : sizes) {
			if (best == null || Math.abs(s.width * s.height - sDesiredWidth * sDesiredHeight)
					< Math.abs(best.width * best.height - sDesiredWidth * sDesiredHeight)) {
				best = s;
			}
		}
		return best;
	}
}
