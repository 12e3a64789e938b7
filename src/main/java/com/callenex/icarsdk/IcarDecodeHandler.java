/*
 * Handles camera preview frames that arrive as decode messages on a looper thread, picks face
 * detection or MRZ reading from the configured capture process, and replies to the activity's
 * handler with decode_succeeded or decode_failed. The constructor prepares only the selected mode:
 * MRZ creates the worker slots and calls InitMRZ, and face detection copies a cascade file out of
 * the assets and builds a classifier. MRZ frames are cropped, turned gray and read natively on up
 * to two background threads. Each read is added to a shared CaptureMRZ history until enough
 * matching reads set finalData and exit, and the next decode message then returns that result.
 */
package com.callenex.icarsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.callenex.icarsdk_idcloud.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;
import org.opencv.objdetect.CascadeClassifier;

class IcarDecodeHandler extends Handler {
	/**
	 * Percentage of the frame height kept as a centered band for MRZ reading; at 40 the band
	 * starts at 30% of the height.
	 */
	private static int HEIGHT_PERCENT_MRZ = 40;
	private static final String TAG = "IcarDecodeHandler::Handler";
	private final IcarActivityVideo_Base activity;
	private File mCascadeFile;
	private CascadeClassifier mJavaDetector;
	/**
	 * Sets the minimum face size once, on the first face frame: 0.3 of a 480-pixel height gives
	 * 144 pixels.
	 */
	private float mRelativeFaceSize = 0.3f;
	/**
	 * Zero means not yet computed; once set, the value stays fixed even if later frames differ in
	 * size.
	 */
	private int mAbsoluteFaceSize = 0;
	private static final int MAX_NUM_THREADS = 2;
	/**
	 * Holds one slot per possible concurrent MRZ worker, so at most two reads run at once.
	 */
	ThreadInfo[] threadInfo = new ThreadInfo[MAX_NUM_THREADS];
	/**
	 * A worker writes finalData before it sets exit, so when the handler thread sees exit as true
	 * through the volatile read, it also sees the stored result.
	 */
	volatile boolean exit = false;
	volatile String[] finalData;
	private CaptureMRZ mrzInfo = new CaptureMRZ();
	private AssetManager mgr;
	/**
	 * Holds the size of the latest MRZ frame. Workers read these fields when they run, not when
	 * their frame arrived.
	 */
	int _w, _h;

	private int doMRZ = 0;

	/**
	 * The busy flag is volatile because the worker thread clears it and the handler thread tests
	 * it.
	 */
	class ThreadInfo {
		byte[] _data = null;
		volatile boolean threadBusy = false;

		ThreadInfo() {
			_data = null;
		}
	}

	IcarDecodeHandler(IcarActivityVideo_Base activity) {
		this.activity = activity;
		// Only this branch creates the ThreadInfo slots and calls InitMRZ, and decodeMRZ relies on
		// both.
		if (activity.config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ) {
			mrzInfo.InitializeData();
			for (int i = 0; i < MAX_NUM_THREADS; i++)
				threadInfo[i] = new ThreadInfo();
			mgr = activity.getResources().getAssets();
			File filesDir = activity.getApplicationContext().getFilesDir();

			// Passes the native reader the asset manager and the files directory path; the int
			// result is not used.
			InitMRZ(mgr, filesDir.toString());

			return;
		} else if (activity.config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_FACE_DETECTION) {
			// Copies the cascade from the assets to a private file because CascadeClassifier loads
			// from a file path.
			try {
				// load cascade file from application resources
				AssetManager assManager = activity.getApplicationContext().getAssets();
				InputStream is = null;
				try {
					is = assManager.open("lbpcascade_frontalface.xml");
				} catch (IOException e) {
					e.printStackTrace();
				}
				BufferedInputStream bis = new BufferedInputStream(is);
				File cascadeDir = activity.getDir("cascade", Context.MODE_PRIVATE);
				mCascadeFile = new File(cascadeDir, "lbpcascade_frontalface.xml");
				FileOutputStream os = new FileOutputStream(mCascadeFile);

				byte[] buffer = new byte[4096];
				int bytesRead;
				// Copies in 4096-byte blocks until read returns -1 at the end of the stream.
				while ((bytesRead = bis.read(buffer)) != -1) {
					os.write(buffer, 0, bytesRead);
				}
				bis.close();
				os.close();

				mJavaDetector = new CascadeClassifier(mCascadeFile.getAbsolutePath());
				// empty() reports a classifier that did not load. A null detector makes decodeFace
				// skip detection and find no face on each frame.
				if (mJavaDetector.empty()) {
					Log.e(TAG, "Failed to load cascade classifier");
					mJavaDetector = null;
				} else
					Log.i(TAG, "Loaded cascade classifier from " + mCascadeFile.getAbsolutePath());

				cascadeDir.delete();

			} catch (IOException e) {
				e.printStackTrace();
				Log.e(TAG, "Failed to load cascade. Exception thrown: " + e);
			}
		}

	}

	@Override
	public void handleMessage(Message message) {
		// arg1 and arg2 carry the frame width and height, and obj carries the NV21 preview bytes.
		if (message.what == R.id.decode) {
			if (activity.config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_PDF417)
				decodePDF417((byte[]) message.obj, message.arg1, message.arg2);
			else if (activity.config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ)
				decodeMRZ((byte[]) message.obj, message.arg1, message.arg2);
			else if (activity.config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_FACE_DETECTION)
				decodeFace((byte[]) message.obj, message.arg1, message.arg2);

		} else if (message.what == R.id.quit) {
			// Quitting the looper ends the thread that runs this handler, and messages still
			// queued are not processed.
			Looper.myLooper().quit();
		}

	}

	/**
	 * preScale(-1, 1) negates x, so createBitmap returns a horizontally mirrored bitmap of the
	 * same size.
	 */
	public Bitmap flip(Bitmap src) {
		Matrix m = new Matrix();
		m.preScale(-1, 1);
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	}

//////////////////////////////////////////////////////
///////////////// FACE DETECTION LIVE
/////////////////////////////////////////////////////
	private void decodeFace(byte[] data, int width, int height) {
		// Create bitmap for Face detection//////////////
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// BitmapFactory cannot decode raw NV21, so the frame goes through a quality-100 JPEG first
		// and the resulting ARGB bitmap feeds OpenCV.
		YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21, width, height, null);
		yuvimage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
		byte[] jdata = baos.toByteArray();
		BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
		bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
		// //////////////////////////////////////
		Mat imgMAT = new Mat();
		Utils.bitmapToMat(bmp, imgMAT);
		Imgproc.cvtColor(imgMAT, imgMAT, Imgproc.COLOR_RGB2GRAY);
		MatOfRect faces = new MatOfRect();
		if (mAbsoluteFaceSize == 0) {
			mAbsoluteFaceSize = Math.round(height * mRelativeFaceSize);
		}
		// Each pass enlarges the window by 10%, a hit needs 2 neighbouring detections, and faces
		// smaller than mAbsoluteFaceSize square are ignored. The empty max Size sets no upper
		// limit.
		if (mJavaDetector != null)
			mJavaDetector.detectMultiScale(imgMAT, faces, 1.1, 2, 2,
					new Size(mAbsoluteFaceSize, mAbsoluteFaceSize), new Size());

		org.opencv.core.Rect[] facesArray = faces.toArray();
		// Uses only the first rectangle, scaled to fractions of the frame before it is passed to
		// the overlay.
		if (facesArray.length != 0) {
			Log.v("HOLA", "Rect[0] =" + facesArray[0]);
			// coordinates relative to the frame size
			float _x = (float) facesArray[0].x / height;
			float _y = (float) facesArray[0].y / width;
			float _w = (float) facesArray[0].width / height;
			float _h = (float) facesArray[0].height / width;
			Log.v("HOLA", "X=" + _x + " Y=" + _y + " W=" + _w + " H=" + _h);

			Overlay_FaceDetection.setFaceDetected(_x, _y, _w, _h);
		} else {

			Overlay_FaceDetection.setNullFaceDetected();
		}
		// Sends success once the overlay's counter exceeds 8; any lower value sends decode_failed
		// for this frame.
		if (Overlay_FaceDetection.isInsideCounter > 8) {
			Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
			message.sendToTarget();
		}
	}

//////////////////////////////////////////////////////
///////////////// PDF417 detection
/////////////////////////////////////////////////////
	private void decodePDF417(byte[] data, int width, int height) {

	}
//////////////////////////////////////////////////////
///////////////// MRZ detection
/////////////////////////////////////////////////////

	private void decodeMRZ(byte[] data, int width, int height) {
		// After a worker sets exit, each later call starts no work and returns finalData with
		// decode_succeeded.
		if (!exit) {
			_w = width;
			_h = height;
			int _index = 0;
			boolean anyActive = false;
			// Takes the first free slot. If both slots are busy, the frame is dropped and only
			// decode_failed is sent.
			for (int i = 0; i < MAX_NUM_THREADS; i++) {
				if (!threadInfo[i].threadBusy) {
					anyActive = true;
					_index = i;
					break;
				}
			}
			if (anyActive) {
				System.out.println("decodeMRZ->preparant el thread:" + _index);
				threadInfo[_index]._data = data;
				// Marking the slot busy here, on the handler thread and before the worker starts,
				// keeps the next call from picking it.
				threadInfo[_index].threadBusy = true;

				class OneShotTask implements Runnable {

					int indexThread = 0;
					/**
					 * Starts at 10000 ms and is replaced in run by the measured native read time.
					 */
					long difference = 10000;

					OneShotTask(int threadIndex) {
						indexThread = threadIndex;
					}

					/**
					 * Each task has its own instance, so the lock that keeps the two workers apart
					 * is mrzInfo. The threshold is 1 match when both checks pass. When a check
					 * fails, it is 3 for reads of 1 s or more and 5 for faster ones. A result
					 * needs more than the threshold with a good checksum, or more than threshold+1
					 * without one. For example, failed lines, a good checksum and a 400 ms read
					 * need 6 equal entries, and both checks passing need 2.
					 */
					public synchronized void CheckExit(String[] _data) {
						int matching = 0;
						boolean allIsOK_Checksum = false;
						boolean allIsOK_Lines = false;

						if (!_data[4].equals("")) synchronized (mrzInfo) {
							mrzInfo.m_ArrayMrz[mrzInfo.m_Index_ArrayMrz] = _data[4];
							Log.v("decodeMRZ", "--> EIIII NOVA ENTRADA_" + mrzInfo.m_Index_ArrayMrz + ": (Thread:"
									+ indexThread + ")\n");
							Log.v("decodeMRZ", "--> Entrada_: \n" + _data[4] + " [END]");

							mrzInfo.IncrementIndex();
							// The loop counts the entry just stored, so matching is at least 1.
							for (String _mrz : mrzInfo.m_ArrayMrz)
								if (_mrz.equals(_data[4]))
									matching++;
							int matching_ALL_OK = 1;

							// checksum
							allIsOK_Checksum = _data[8].equals("OK") ? true : false;
							// check lines
							allIsOK_Lines = checkLines(_data[4], _data[7]);

							// more matches are required when a check fails, depending on the device speed
							if (!allIsOK_Lines || !allIsOK_Checksum) {
								// Integer division: 400 / 1000 is 0, so any read under 1000 ms
								// takes the higher threshold.
								if (difference / 1000 < 1) {
									matching_ALL_OK = 5;
									Log.v("CheckExit", "Linia que no compleix allIsOk_Lines i good mòbil(" + difference
											+ ")--> nombre de match = " + matching_ALL_OK);
								} else {
									matching_ALL_OK = 3;
									Log.v("CheckExit", "Linia que no compleix allIsOk_Lines i bad mòbil(" + difference
											+ ")--> nombre de match = " + matching_ALL_OK);
								}
							}

							if ((allIsOK_Checksum && matching > matching_ALL_OK) || (matching > matching_ALL_OK + 1)) {
								finalData = _data;
								exit = true;
							}
						}
					}

					/**
					 * Passes only for 2 or 3 non-empty rows of equal length with no spaces, whose
					 * NATIONALITY and EXPEDITOR values are not both present and equal. Both set to
					 * AAA fails, and a missing value passes.
					 */
					public boolean checkLines(String stringLines, String fields) {
						List<String> list = new ArrayList<String>(Arrays.asList(stringLines.split("\n")));
						{
							ArrayList<String> auxListString = new ArrayList<String>();
							for (String _auxString : list)
								if (!_auxString.equals(""))
									auxListString.add(_auxString);
							list = auxListString;
						}

						if (list.size() == 2 || list.size() == 3) {
							// firstCheck:
							int nOfChars = list.get(0).length();
							for (String row : list) {
								if (nOfChars != row.length()) {
									return false;
								}
							}
							// secondCheck:
							for (String row : list) {
								if (row.indexOf(" ") != -1) {
									return false;
								}
							}
							// thirdCheck:
							String[] rows = fields.split("\n");
							String sNationality = "";
							String sExpeditor = "";
							for (int i = 0; i < rows.length; i++) {
								// The -1 limit keeps an empty value, such as in "EXPEDITOR=", as a
								// second element instead of dropping it.
								String[] splitRow = rows[i].split("\\s*=\\s*", -1);
								if (splitRow[0].compareTo("NATIONALITY") == 0)
									sNationality = splitRow[1];
								else if (splitRow[0].compareTo("EXPEDITOR") == 0)
									sExpeditor = splitRow[1];
							}
							return sNationality.compareTo("") == 0 || sExpeditor.compareTo("") == 0
									|| sNationality.compareTo(sExpeditor) != 0;
						}

						return false;
					}

					@Override
					public void run() {
						new Date().getTime();
						YuvImage yuvimage = new YuvImage(threadInfo[indexThread]._data, ImageFormat.NV21, _w, _h, null);
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						yuvimage.compressToJpeg(new Rect(0, 0, _w, _h), 100, baos);
						byte[] jdata = baos.toByteArray();
						BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
						bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
						Bitmap bmp = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);

						// crop a centered horizontal band of HEIGHT_PERCENT_MRZ percent of the frame height
						float height_percent = (HEIGHT_PERCENT_MRZ / 100f);
						// With a value of 40, (1 - 0.4) * 0.5 = 0.3, so a 720-row frame is cropped
						// from row 216 with a height of 288 rows.
						height_percent = ((1.0f - height_percent) * 0.5f);

						bmp = Bitmap.createBitmap(bmp, 0, (int) (height_percent * _h), _w,
								(int) (HEIGHT_PERCENT_MRZ / 100f * _h));
						/////////////////////////////////////////////////////////////////////////////////////
						/////////////// Converting to Mat
						Mat imgMAT = new Mat();
						int w = imgMAT.width();
						int h = imgMAT.height();
						Log.v("decodeMRZ_(X5)", "Height" + h);
						Log.v("decodeMRZ_(X5)", "Width" + w);
						Utils.bitmapToMat(bmp, imgMAT);
						Imgproc.cvtColor(imgMAT, imgMAT, Imgproc.COLOR_RGB2GRAY);
						// TEST (per orientació de Nexus5X)
						String modelName = Build.MODEL;
						Log.v("BUILD.MODEL", modelName);
						// Flip code -1 flips both axes, which turns the gray image 180 degrees for
						// the one model named here.
						if (modelName.compareTo("Nexus 5X") == 0)
							Core.flip(imgMAT, imgMAT, -1);

						/////////////////////////////////////////////////////////////////////////////////////
						////////////// execute MRZ
						long _startTime = new Date().getTime();
						Log.v("decodeMRZ", "[THREAD " + indexThread + "] Preparant el MRZ");

						// The native reader gets the Mat address and the slot index. Entries 0 to
						// 3 are parsed as the overlay line's top, bottom, left and angle. Entry 4
						// is the MRZ text or MRZ_FAIL, 7 holds the fields and 8 the checksum
						// status.
						String[] _data = ExecuteMRZ(imgMAT.getNativeObjAddr(), indexThread);
						Log.v("decodeMRZ", "ExecuteMRZ finished");
						long _endTime = new Date().getTime();
						// Times only the native call, in milliseconds, and CheckExit uses it to
						// pick its threshold.
						difference = _endTime - _startTime;

						System.out.println("[THREAD " + indexThread + "] MRZ->Elapsed milliseconds: " + difference);

						/////////////////////////////////////////////////////////////////////////////////////
						///////////////////// updatePos on canvas
						float top, bottom, left, angle;
						top = Float.valueOf(_data[0]);
						bottom = Float.valueOf(_data[1]);
						left = Float.valueOf(_data[2]);
						angle = Float.valueOf(_data[3]);
						Log.v("decodeMRZ", "-->Pos (" + top + "," + bottom + "," + left + "), angle=" + angle + "\n");

						Overlay_MRZ.setPosLine(top, bottom, left, angle);
						///////////////////////////////////////////////////////////
						////////////// CHECKING NEW ENTRY
						if (!_data[4].equals("MRZ_FAIL"))
							CheckExit(_data);

						threadInfo[indexThread].threadBusy = false;
					}
				}

				Thread t = new Thread(new OneShotTask(_index));
				t.start();
				// The 150 ms sleep on the handler thread delays the decode_failed reply, which
				// spaces out the frames this handler gets.
				SystemClock.sleep(150);
			}
			// Sends decode_failed whether or not a worker started, because success is reported
			// only by a later call after exit is set.
			Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
			message.sendToTarget();
		} else {
			Log.v("decodeMRZ", "Entrando en el exit decodeMRZ");
			Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, finalData);
			message.sendToTarget();
		}

	}

	static {
		// Loads main_jni whichever way initDebug turns out, so the native methods are bound when
		// the class initializes.
		if (!OpenCVLoader.initDebug()) {
			Log.i("OpenCV_Test", "OpenCV Error!");
			System.loadLibrary("main_jni");
		} else {
			Log.i("OpenCV_Test", "OpenCV loaded successfully");
			System.loadLibrary("main_jni");
		}
	}

	/**
	 * Called once from the constructor in MRZ mode, before any worker calls ExecuteMRZ.
	 */
	public native int InitMRZ(AssetManager mgr, String filesDir);

	public native String[] ExecuteMRZ(long nativeObjAddr, int threadIndex);

}
