/*
 * Entry activity that reads a serialized configuration and local image set from its Intent, starts
 * the capture screen matching m_eCaptureProcess, then relays that screen's result to its own
 * caller and finishes. MRZ and PDF417 capture first check a process counter from IcarSDK_Manager
 * and show a no-credits screen when it is zero. The showCapture flag on the manager singleton is
 * set before launching and cleared in every branch of onActivityResult, so a recreated instance
 * does not launch a second capture while one is open. A successful PDF417 scan also updates the
 * counter and parses the barcode data into the local image set returned to the caller.
 */
package com.callenex.icarsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Window;
import android.view.WindowManager;

import com.callenex.icarsdk_idcloud.R;
import com.microblink.activity.Pdf417ScanActivity;
import com.microblink.recognizers.barcode.pdf417.Pdf417RecognizerSettings;
import com.microblink.recognizers.barcode.pdf417.Pdf417ScanResult;
import com.microblink.recognizers.settings.GenericRecognizerSettings;
import com.microblink.recognizers.settings.RecognizerSettings;
import com.microblink.results.barcode.BarcodeDetailedData;

public class IcarCapture extends Activity {

	private IcarCapture_Configuration config;

	private IdCloud_LocalImages localImages;
	
	/**
	 * Request codes tell onActivityResult which flow returned; image and face detection share the
	 * first code, and the no-credits screen reuses the code of the flow it stands in for.
	 */
	private static final int REQ_CODE_CAPTURE_IMAGE = 150;
	private static final int REQ_CODE_CAPTURE_PDF417 = 151;
	private static final int REQ_CODE_CAPTURE_MRZ = 152;
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_icar_capture_basic);
		
		Intent intent = getIntent();
		// config is read without a null check on every path, so the ServerConfig extra is
		// required; localImages is used by the MRZ and PDF417 flows.
		config = (IcarCapture_Configuration) intent.getSerializableExtra("ServerConfig");
		
		localImages = (IdCloud_LocalImages)intent.getSerializableExtra("LocalImages");
		
		if (!IcarSDK_Manager.getInstance().showCapture) {
			
			IcarSDK_Manager.getInstance().showCapture = true;
			
			// CAPTURE_IMAGE and CAPTURE_FACE_DETECTION each start their own activity with the same
			// request code, and their results pass through unchanged in the last branch of
			// onActivityResult.
			if (config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_IMAGE) {
				Intent intent_aux = new Intent(this, IcarActivityVideo_Picture.class);
				intent_aux.putExtra("ServerConfig", config);
				startActivityForResult(intent_aux, REQ_CODE_CAPTURE_IMAGE);
			}
			
            if (config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_FACE_DETECTION) {
				Intent intent_aux = new Intent(this, IcarActivityVideo_FaceDetection.class);
				intent_aux.putExtra("ServerConfig", config);
				startActivityForResult(intent_aux, REQ_CODE_CAPTURE_IMAGE);
            }
			
			else if (config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_MRZ) {
				
				// A counter of 0 shows the no-credits screen instead of the scanner, under the
				// same request code.
				if (IcarSDK_Manager.getInstance().getProcessCounterWithConf(config, getBaseContext()) == 0) {
					Intent intent_aux = new Intent(this, IcarActivityNoCredits.class);
					startActivityForResult(intent_aux, REQ_CODE_CAPTURE_MRZ);
				}
				else {
				    Intent intent_aux = new Intent(this, IcarActivityVideo_MRZ.class);
					intent_aux.putExtra("ServerConfig", config);
					intent_aux.putExtra("LocalImages", localImages);
					startActivityForResult(intent_aux, REQ_CODE_CAPTURE_MRZ);
				}
			}
			
			else if (config.m_eCaptureProcess == IcarCapture_Configuration.IcarCaptureProcess.CAPTURE_PDF417) {
				
				if (IcarSDK_Manager.getInstance().getProcessCounterWithConf(config, getBaseContext()) == 0) {
					Intent intent_aux = new Intent(this, IcarActivityNoCredits.class);
					startActivityForResult(intent_aux, REQ_CODE_CAPTURE_PDF417);
				}
				else {
				    // The scanner is set up through Intent extras: beep sound, license key, a
				    // PDF417 recognizer that does not accept a missing quiet zone, multiple
				    // results per image, no dialog after scanning, pinch to zoom and a focus
				    // rectangle.
				    Intent intent_aux = new Intent(this, Pdf417ScanActivity.class);
				    intent_aux.putExtra("EXTRAS_BEEP_RESOURCE", R.raw.beep);
				    intent_aux.putExtra("EXTRAS_LICENSE_KEY", "YOUR_MICROBLINK_LICENSE_KEY");
				    
				    Pdf417RecognizerSettings pdf417RecognizerSettings = new Pdf417RecognizerSettings();
				    pdf417RecognizerSettings.setNullQuietZoneAllowed(false);
				    
				    RecognizerSettings[] settArray = new RecognizerSettings[] { pdf417RecognizerSettings };
				    intent_aux.putExtra("EXTRAS_RECOGNIZER_SETTINGS_ARRAY", settArray);
				    
				    GenericRecognizerSettings genericSettings = new GenericRecognizerSettings();
				    genericSettings.setAllowMultipleScanResultsOnSingleImage(true);
				    intent_aux.putExtra("EXTRAS_GENERIC_SETTINGS", genericSettings);
				    
				    intent_aux.putExtra("EXTRAS_SHOW_DIALOG_AFTER_SCAN", false);
				    intent_aux.putExtra("EXTRAS_ALLOW_PINCH_TO_ZOOM", true);
				    intent_aux.putExtra("EXTRAS_SHOW_FOCUS_RECTANGLE", true);
				    
					startActivityForResult(intent_aux, REQ_CODE_CAPTURE_PDF417);
				}
			}
		}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQ_CODE_CAPTURE_PDF417 && resultCode == Activity.RESULT_OK) {
			
			// The counter is charged only after a scan returns RESULT_OK.
			IcarSDK_Manager.getInstance().executeProcessCounter(IcarPayment_Manager.ICAR_CaptureProcess.CAPTURE_PDF417, getBaseContext());
            Parcelable[] barcodeResults = data.getParcelableArrayExtra("EXTRAS_RECOGNITION_RESULT_LIST");
            
            StringBuilder sb = new StringBuilder();
            // Results of other types are skipped. A Pdf417ScanResult without raw data adds only
            // its string data to the text and is not parsed into localImages.
            for(Parcelable p : barcodeResults) {
                if(p instanceof Pdf417ScanResult) {
                    Pdf417ScanResult result = (Pdf417ScanResult)p;
                    String barcodeData = result.getStringData();
                    boolean uncertainData = result.isUncertain();
                    BarcodeDetailedData rawData = result.getRawData();
                    byte[] rawDataBuffer = rawData != null ? rawData.getAllData() : null;
                    sb.append("PDF417 scan data");
                    if(uncertainData) {
                        sb.append("This scan data is uncertain!\n\n");
                    }
                    sb.append(" string data:\n");
                    sb.append(barcodeData);
                    if(rawData != null) {
                        sb.append("\n\n");
                        sb.append("PDF417 raw data:\n");
                        sb.append(rawData.toString());
                        sb.append("\n");
                        sb.append("PDF417 raw data merged:\n");
                        sb.append("{");
                        for(int i = 0; i < rawDataBuffer.length; i++) {
                            // Masking with 0xff prints each signed byte as a value from 0 to 255.
                            sb.append(rawDataBuffer[i] & 0xff);
                            if(i != rawDataBuffer.length - 1) {
                                sb.append(", ");
                            }
                        }
                        sb.append("}\n\n\n");
                    }
                    if(rawData != null) {
                        // The raw bytes and their text form are stored in
                        // localImages.parsedPDF417, which goes back to the caller in the
                        // LocalImages extra.
                        localImages.parsedPDF417.parseAllData(rawDataBuffer, rawData.toString());
                    }
                }
            }
			
			IcarSDK_Manager.getInstance().showCapture = false;
			Intent intent = getIntent();
			intent.putExtra("LocalImages", localImages);
			setResult(Activity.RESULT_OK, intent);
			finish();

		}
        else if (requestCode == REQ_CODE_CAPTURE_PDF417 && resultCode != Activity.RESULT_OK) {
		    // A cancelled or failed scan returns RESULT_CANCELED with whatever data the scanner
		    // sent, which may be null.
		    IcarSDK_Manager.getInstance().showCapture = false;
		    setResult(Activity.RESULT_CANCELED, data);
			finish();
        }
        else {
			// Image, face detection and MRZ flows, including the MRZ no-credits screen, forward
			// the child's result code and data unchanged.
			IcarSDK_Manager.getInstance().showCapture = false;
		    setResult(resultCode, data);
			finish();
		}
    }
}
