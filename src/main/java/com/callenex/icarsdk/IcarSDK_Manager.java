package com.callenex.icarsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.UUID;

/**
 * The ICAR SDK's shared state: the flag that keeps one capture on screen at a time, the process
 * credits kept on the device (one counter per process type, raised by purchases and lowered by each
 * capture), and the licence key check that a capture must pass before its credits count.
 */
public class IcarSDK_Manager
{
	private static final IcarSDK_Manager sInstance = new IcarSDK_Manager();

	static final String PREFS_NAME_COUNTERS = "ICAR_SDK_PREFERENCES_COUNTERS";
	private static final String SOFTWARE_VERSION = "IcarSDK-Android";

	public boolean showCapture = false;
	private String mUniqueID;

	public static IcarSDK_Manager getInstance()
	{
		return sInstance;
	}

	/**
	 * The credits a capture with this configuration may use: none unless its licence key passes
	 * the check, else the counter of its process.
	 */
	public int getProcessCounterWithConf( IcarCapture_Configuration conf, Context context )
	{
		if (!isLicenseKeyValid(conf.icarLicenseKey, context)) {
			return 0;
		}
		return getProcessCounter(toPaymentProcess(conf.m_eCaptureProcess), context);
	}

	public int getProcessCounter( IcarPayment_Manager.ICAR_CaptureProcess type, Context context )
	{
		return prefs(context).getInt(type.name(), 0);
	}

	/** Adds amount credits (negative to return them) to the process's counter, never below 0. */
	public void addProcessCounter( IcarPayment_Manager.ICAR_CaptureProcess type, int amount, Context context )
	{
		int counter = Math.max(0, getProcessCounter(type, context) + amount);
		prefs(context).edit().putInt(type.name(), counter).commit();
	}

	/** A capture of this type was done: it uses one credit. */
	public void executeProcessCounter( IcarPayment_Manager.ICAR_CaptureProcess type, Context context )
	{
		addProcessCounter(type, -1, context);
	}

	/**
	 * A licence key is the vendor's licence for this app, and checking one needs the vendor's
	 * licence verification, which is not in the tree. No key can be shown to be valid here, so
	 * every key is refused.
	 */
	boolean isLicenseKeyValid( String key, Context context )
	{
		return false;
	}

	static IcarPayment_Manager.ICAR_CaptureProcess toPaymentProcess( IcarCapture_Configuration.IcarCaptureProcess process )
	{
		switch (process) {
			case CAPTURE_MRZ:
				return IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_MRZ;
			case CAPTURE_PDF417:
				return IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_PDF417;
			case CAPTURE_IMAGE:
			case CAPTURE_FACE_DETECTION:
				return IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_IMAGE;
			default:
				return IcarPayment_Manager.ICAR_CaptureProcess.NONE;
		}
	}

	/** An id for this installation's purchases, made once per process. */
	public synchronized String getUniqueID()
	{
		if (mUniqueID == null) {
			mUniqueID = UUID.randomUUID().toString();
		}
		return mUniqueID;
	}

	public String getSoftwareVersion()
	{
		return SOFTWARE_VERSION;
	}

	public String getHardwareVersion()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/** The capture screens' images: plain placeholders, one solid shape each. */
	public String getLogo_base64()
	{
		return solidPng(120, 40, Color.DKGRAY);
	}

	public String getOverlay_base64()
	{
		return solidPng(64, 40, Color.argb(80, 255, 255, 255));
	}

	public String getOverlayAux_base64()
	{
		return solidPng(64, 40, Color.argb(80, 0, 150, 136));
	}

	public String getImageBackgroundMRZ_base4()
	{
		return solidPng(64, 40, Color.argb(60, 0, 0, 0));
	}

	private static String solidPng( int w, int h, int color )
	{
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	private static SharedPreferences prefs( Context context )
	{
		return context.getSharedPreferences(PREFS_NAME_COUNTERS, Context.MODE_PRIVATE);
	}
}
