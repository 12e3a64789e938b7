/*
 * Connects a native positioning library to Android sensor sources and reports its statuses and
 * positions to a BridgeObserver. Sensors push measurements through onMeasurement, which serializes
 * them and hands them to native calls one at a time. Static entry points post numbered messages to
 * a Handler that run() creates on this thread's Looper, so resets, sensor activation, status
 * codes, location updates and shutdown are all handled on that thread. Status values are static
 * and shared by all instances; they are recomputed from bit-coded event codes, and the observer is
 * told only when one of them changes or a failure is reported. run() must have started before any
 * posted message can be delivered.
 */
package com.telmeno;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.UnsupportedEncodingException;

public class NaoNativeBridge extends Thread implements MeasurementListener {
	/**
	 * Sensors are set by setSensors, cleared by clearSensors, and also read on the handler thread.
	 */
	private SensorSource bleSensor = null;
	private SensorSource gpsSensor = null;
	private SensorSource memsSensor = null;
	private SensorSource wifiSensor = null;
	private Object measurementLock = new Object();
	private BridgeObserver observer = null;
	@Override
	public String toString() {
		return "NaoNativeBridge [handler=" + handler + "]";
	}

	/**
	 * Static and shared: each run() replaces it, and the constructor resets it to null, so posts
	 * are logged and dropped until the new thread's run() creates its handler.
	 */
	public static Handler handler = null;
	
	

	private boolean headingCalibrationPending = false;
	/**
	 * Static, so the 30-second throttle in checkHeadingCalibration is shared by every instance.
	 */
	private static long lastHeadingCalibrationTime = 0;
	private int accuracyCorrectionCount = 0;
	
	/**
	 * These four statuses are static, so every instance shares them; the handler thread and
	 * setEnabled both write them, and each observer notification sends all four together.
	 */
	private static int wifiStatus = 0;
	private static int gpsStatus = 0;
	private static int logStatus = 0;
	private static int memsStatus = 0;
	/**
	 * Stays -1 until a message 5 arrives.
	 */
	private int sensorsActivation = -1;         // real status will be set once native function is initiated
	
	
	/**
	 * If the library fails to load, the error is only logged and construction still completes.
	 */
	public NaoNativeBridge(BridgeObserver observer) {
		super();
		handler = null;
		this.observer = observer;
		try {
			System.loadLibrary("naojni");     // the so-file used
		} catch (UnsatisfiedLinkError e) {
			Log2.error(this.getClass().getName(), "library not found! -- " + e.toString());
			if (this.observer == null) {
				Log2.error(this.getClass().getName(),"and cannot recover.");
			}
		}
	}

	private native void nativePreload();
	private native void nativeInit();
	private native void nativeDestroy();
	private native void nativeStartEngine();
	private native void nativeNotifyOfNewWifiData(byte[] data);
	private native void nativeNotifyOfNewGpsData(byte[] data);
	private native void nativeNotifyOfNewOSLocationData(byte[] data);
	private native void nativeNotifyOfNewMemsData(byte[] data);
	private native void nativeNotifyOfNewBleData(byte[] data);
	private native void nativeNotifyOfNewWifiCellIdData(byte[] data);
	private native void nativeStop();
	private native void nativeReset();
	private native byte[] nativeGetPDBString();
	private native boolean nativeGetBackgroundStatus();
	private native void nativeSetBackgroundStatus(boolean onOff);
	private native void nativeStartLogging(String path, String version);
	private native void nativeStopLogging();
	private native double nativeGetLogRefreshRate();
	public native int nativeIsDeviceCompatible();
	public native boolean nativeGetDatabaseOpeningProblemOccured();
	private native void nativeLogMarker(long timestamp, double longitude, double latitude, double hdop,
			int markerType);
	private native void nativeSetNaoOptions(boolean debug, String wifiUri, String gpsUri,
			String memsUri, String pdrUri);
	private native void nativeSetDeviceInfo(String model, String name);
	private native void nativeSetMemsRecordingFlag(boolean on);
	public native void nativeWriteLocationFile(String type);
	public native void nativeSetSensorsCapabilities(int capabilities);
	

	
	@Override
	public void run() {
		// Looper.prepare must come first, because the no-argument Handler constructor binds to the
		// calling thread's Looper.
		Looper.prepare();
		final NaoNativeBridge tool = this;
		handler = new Handler() {
			private boolean wifiBusy = false;
			private boolean bleBusy = false;

			
			@Override
			public final void handleMessage(Message inputMessage) {
				
				// Message ids match the static senders: 1 resetWifi, 2 resetGps, 3 NotifyError, 4
				// NotifyLocationUpdate, 5 updateSensorsActivation, 7 sendStopMsg, 9 resetBle, 10
				// NotifyBleListArray.
				int msgId = inputMessage.what;
				
				switch (msgId) {
				case 1:
					if (!wifiBusy && tool.wifiSensor != null) {
						wifiBusy = true;
						tool.wifiSensor.reset();
						wifiBusy = false;
					}
					break;
				case 2:
					if (tool.gpsSensor != null) {
						tool.gpsSensor.reset();
					}
					break;
				case 3:
					int evtCode = inputMessage.arg1;
					
					boolean messageDisplayRequired = false;
					int newGpsStatus;
					int newWifiStatus;
					int newMemsStatus;
					int newLogStatus = -1;
					
					// Any code of 0x10000000 or more marks every status as -2 and notifies the
					// observer whether or not anything changed.
					if (evtCode > 0x0fffffff) {
						Log2.error(tool.getClass().getName(), "Fatal error reported from native library!");
						wifiStatus = -2;
						gpsStatus = -2;
						logStatus = -2;
						memsStatus = -2;
                        // now we notify observer we have changed!
						if (tool.observer != null) {
							tool.observer.onNewNativeBridgeStatus(wifiStatus, gpsStatus, memsStatus, logStatus, sensorsActivation);
						}
					} else if (evtCode > 0x000fffff) {
						Log2.error(tool.getClass().getName(), "Very bad native failure reported!");
						tool.nativeReset();
						wifiStatus = -2;
						gpsStatus = -2;
						logStatus = -2;
						memsStatus = -1;
                        // now we notify observer we have changed!
						if (tool.observer != null) {
							tool.observer.onNewNativeBridgeStatus(wifiStatus, gpsStatus, memsStatus, logStatus, sensorsActivation);
						}
					} else {
						
						// here we compute the new statuses
						
						if (((evtCode & 0x00000001) == 0) && (tool.gpsSensor != null) && (tool.gpsSensor.isActive())) {
							// Reached only when bit 0x1 is clear and a GPS sensor exists and is
							// active; the sensor's isOk then picks -1 or 0, and otherwise GPS is
							// -2.
							if (!tool.gpsSensor.isOk()) {
								newGpsStatus = -1;
							} else {
								newGpsStatus = 0;
							}
						} else {
							newGpsStatus = -2;
						}
						// Wifi is 0 only when bit 0x100 is clear and the wifi sensor is active;
						// for example evtCode 0x101 gives both GPS and wifi -2.
						if (((evtCode & 0x00000100) == 0) && (tool.wifiSensor != null) && (tool.wifiSensor.isActive())) {
							newWifiStatus = 0;
						} else {
							newWifiStatus = -2;
						}
						// Bit 0x800 sets mems to 1; every other case here yields -1 or -2.
						if ((evtCode & 0x00000800) != 0) {
							newMemsStatus = 1;
						} else if ((evtCode & 0x10000000) != 0) {
							newMemsStatus = -2;
						} else if ((evtCode & 0x00002000) != 0) {
							newMemsStatus = -1;
						} else {
							newMemsStatus = -1;
						}
						// Either of bits 0x200 or 0x400 makes the log status -2; otherwise bit
						// 0x1000 leaves it at its starting -1, bit 0x4000 gives -4, and neither
						// gives 0, so evtCode 0x1000 yields -1.
						if (((evtCode & 0x00000200) == 0) && ((evtCode & 0x00000400) == 0)) {
							// no gap found
							
							if ((evtCode & 0x00001000) != 0) {
								if (tool.observer != null) {
								}
								Log2.info(tool.getClass().getName(), "Log Gap wifi");
							} else if ((evtCode & 0x00004000) != 0) {
								Log2.info(tool.getClass().getName(), "Log Gap ble");
								newLogStatus = -4;
							} else {
								newLogStatus = 0;
							}
						} else {
							newLogStatus = -2;
						}
						
						// now we check for differences with previous information
						// only if there are sure diffs we notify observer
						if (newGpsStatus != gpsStatus) {
							Log2.info(tool.getClass().getName(), "status changed (g) from " + gpsStatus + " to " + newGpsStatus);
							messageDisplayRequired = true;
						}
						if (newWifiStatus != wifiStatus) {
							Log2.info(tool.getClass().getName(), "status changed (w) from " + wifiStatus + " to " + newWifiStatus);
							messageDisplayRequired = true;
						}
						if (newMemsStatus != memsStatus) {
							Log2.info(tool.getClass().getName(), "status changed (a) from " + memsStatus + " to " + newMemsStatus);
							messageDisplayRequired = true;
						}
						if (newLogStatus != logStatus) {
							Log2.info(tool.getClass().getName(), "status changed (l) from " + logStatus + " to " + newLogStatus);
							messageDisplayRequired = true;
						}
						
						// now we notify observer we have changed!
						wifiStatus = newWifiStatus;
						gpsStatus = newGpsStatus;
						logStatus = newLogStatus;
						memsStatus = newMemsStatus;
						if (tool.observer != null) {
							if (messageDisplayRequired) {      // do not disturb user if nothing really changed!
								tool.observer.onNewNativeBridgeStatus(wifiStatus, gpsStatus, memsStatus, logStatus, sensorsActivation);
							}
						}
					}
					break;
				case 4:
					Bundle data = inputMessage.getData();
					Location location = new Location("NAO Campus");
					// The Bundle keys k1 to k5 are the ones NotifyLocationUpdate writes.
					location.setTime(data.getLong("k1"));
					double[] locationData = data.getDoubleArray("k2");
					if (locationData != null) {
						location.setLatitude(locationData[0]);
						location.setLongitude(locationData[1]);
						location.setAltitude(locationData[2]);
					} else {
						Log2.error(this.getClass().getName(), "could not read location info!");
					}
					boolean hasAltitude = data.getBoolean("k3");
					if (!hasAltitude) {
						location.removeAltitude();
					}
					float accuracy = data.getFloat("k4");
					// An accuracy of zero or less leaves the accuracy unset; values above 1000
					// have 1000 removed and are counted, so 1012 becomes 12.
					if (accuracy > 0) {
						if (accuracy > 1000) {
							accuracy -= 1000; // revert correction
							accuracyCorrectionCount++;
						}
						location.setAccuracy(accuracy);
					}
					float heading = data.getFloat("k5");
					// Headings are folded into 0 to 360: -90 becomes 270 and triggers a
					// calibration check, -450 becomes 270, and 450 becomes 90; values of 720 or
					// more, or below -720, leave the bearing unset.
					if (heading >= 0 && heading < 360) {
						location.setBearing(heading % 360);
					} else if ((heading < 0) && (heading >= -360)) {
						location.setBearing(360 + heading);
						checkHeadingCalibration();						
					} else if ((heading < -360) && (heading >= -720)) {
						location.setBearing(720 + heading); 
					} else if ((heading < 720) && (heading >= 360)) {
						location.setBearing(heading - 360);    
					}
					
					Bundle newData = new Bundle();
					// The raw heading, before folding, is stored in the extras under this key.
					newData.putFloat("heading_accuracy", heading); // heading accuracy
					location.setExtras(newData);
					if (tool.observer != null) {
						tool.observer.onNewNativeBridgePosition(location);
					} else {
						Log2.info(this.getClass().getName(), "could not get service observer!");
					}
					break;
				case 5:
					// Uses the same bits as updateSensorsCapabilities: 0x01 wifi, 0x02 OS
					// location, 0x08 mems, 0x10 BLE; control(0x00, 0) starts a sensor and
					// control(0x01, 0) stops it.
					int activation = inputMessage.arg1;
					tool.sensorsActivation = activation;
					
					boolean isBleRequested = (activation & 0x00000010) != 0;
					// A sensor is started only if requested and not yet active, and stopped only
					// if it is active and no longer requested, so repeating the same mask does
					// nothing.
					if (isBleRequested && bleSensor != null && tool.bleSensor.isCapable() && !tool.bleSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Starting ble sensors from native .....");
						tool.bleSensor.control(0x00, 0);
					} else if (!isBleRequested && bleSensor != null && tool.bleSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Stoping ble sensors from native .....");
						tool.bleSensor.control(0x01, 0);
					}
					
					
					// While BLE is requested and capable, wifi is neither started nor stopped and
					// keeps its current state.
					if (isBleRequested && bleSensor != null && tool.bleSensor.isCapable()) {
						// No need to check other sensors for now
					} else {

						boolean isWifiRequested = (activation & 0x00000001) != 0;
						if (isWifiRequested && wifiSensor != null && !tool.wifiSensor.isActive()) {
							Log2.info(tool.getClass().getName(), "Starting wifi sensors from native .....");
							tool.wifiSensor.control(0x00, 0);
						} else if (!isWifiRequested && wifiSensor != null && tool.wifiSensor.isActive()) {
							Log2.info(tool.getClass().getName(), "Stoping wifi sensors from native .....");
							tool.wifiSensor.control(0x01, 0);
						}
					}

					// The OS location request drives gpsSensor.
					boolean isOsLocRequested = (activation & 0x00000002) != 0;
					if (isOsLocRequested && gpsSensor != null && !tool.gpsSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Starting osloc sensors from native .....");
						tool.gpsSensor.control(0x00, 0);
					} else if (!isOsLocRequested && gpsSensor != null && tool.gpsSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Stoping osloc sensors from native .....");
						tool.gpsSensor.control(0x01, 0);
					}

					boolean isMemsRequested = (activation & 0x00000008) != 0;
					if (isMemsRequested && memsSensor != null && !tool.memsSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Starting mems sensors from native .....");
						tool.memsSensor.control(0x00, 0);
					} else if (!isMemsRequested && memsSensor != null && tool.memsSensor.isActive()) {
						Log2.info(tool.getClass().getName(), "Stoping mems sensors from native .....");
						tool.memsSensor.control(0x01, 0);
					}
					
					break;
				case 6:
				case 8:
					break;
				case 7:
					// clearSensors drops every sensor and calls nativeStop before the Looper is
					// ended, and run() returns once the loop stops.
					clearSensors();   //  will also stop the engine
					// quitSafely still delivers messages that are already due, while quit drops
					// every pending message.
					if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						Looper.myLooper().quitSafely();  // can stop looper safely on devices with SDK 18 and above
					} else {
						Looper.myLooper().quit();
					}
					break;
				case 9:
					// Works the same way as message 1 but on the BLE sensor.
					if (!bleBusy && tool.bleSensor != null) {
						this.bleBusy = true;
						tool.bleSensor.reset();
						this.bleBusy = false;
					}
					break;
				case 10:
					data = inputMessage.getData();
					data.getByteArray("k7");
					if (tool.observer != null) {
					}
					break;
				default:
					super.handleMessage(inputMessage);
				}
			}
		};
		Looper.loop();
	}

	public final int getSensorsActivation() {
		return sensorsActivation;
	}

	public final void init() {
		nativeInit();
	}

	public final void logMarker(long timestamp, double latitude, double longitude, double hdop, int markerType) {
		// The native method takes longitude before latitude, so the two are swapped here.
		this.nativeLogMarker(timestamp, longitude, latitude, hdop, markerType);
	}

	/**
	 * Called by sensors when new measurements are available
	 */
	@Override
	public final void onMeasurement(Measurement data) {
		// Returns early with an error log if serialization yields null; nothing is sent to the
		// native layer then.
		byte[] arr = data.serialize();
		if (arr != null) {
			// The lock makes sure only one native notify call runs at a time, even when sensors
			// report from different threads.
			synchronized (measurementLock) {
				// Matching is by exact class, so a subclass of these measurement types is not
				// forwarded; only wifi and BLE measurements get onSent after the native call.
				if (data.getClass() == WifiMeasurement.class) {
					this.nativeNotifyOfNewWifiData(arr);
					((WifiMeasurement) data).onSent();
				} else if (data.getClass() == GpsMeasurement.class) {
					this.nativeNotifyOfNewGpsData(arr);
				} else if (data.getClass() == OsLocationMeasurement.class) {
					this.nativeNotifyOfNewOSLocationData(arr);
				} else if (data.getClass() == MemsMeasurement.class) {
					this.nativeNotifyOfNewMemsData(arr);
				} else if (data.getClass() == BleMeasurement2.class) {
					this.nativeNotifyOfNewBleData(arr);
					((BleMeasurement2) data).onSent();
				}
			}
		} else {
			Log2.error(this.getClass().getName(),
				"Error : measurement data could not been serialized!");
		}
	}

	public final void setBackgroundStatus(boolean status) {
		this.nativeSetBackgroundStatus(status);
	}

	
	public final void setDeviceInfo(String model, String name) {
		// If either string is null, nothing is sent; otherwise both are upper-cased first.
		if (model != null && name != null) {
			nativeSetDeviceInfo(model.toUpperCase(), name.toUpperCase());
		}
		
	}

	/**
	 * Only the shared GPS status changes (0 when enabled, -1 when disabled), and the observer is
	 * notified every time, even without a change; with no observer, the status is left as it was.
	 */
	@Override
	public final void setEnabled(boolean enable) {
		if (observer != null) {
			if (enable) {
				gpsStatus = 0;
			} else {
				gpsStatus = -1;
			}
			observer.onNewNativeBridgeStatus(wifiStatus, gpsStatus, memsStatus, logStatus, sensorsActivation);
		}
	}
	
	/**
	 * Null URIs are passed on as empty strings; the version string is passed as given.
	 */
	public final void setNaoOptions(boolean isTesterModeOn, String gpsUri, String wifiUri, String memsUri, String version) {
		nativeSetNaoOptions(isTesterModeOn, gpsUri != null ? gpsUri : "", wifiUri != null ? wifiUri : "", 
				memsUri != null ? memsUri : "", version);
	}

	public final void setMemsRecording(boolean on) {
		nativeSetMemsRecordingFlag(on);
		
	}

	public final void setSensors(SensorSource wifi, SensorSource gps, SensorSource mems, SensorSource ble) {

		// A null argument keeps the sensor set earlier instead of clearing it.
		if (ble != null) {
			this.bleSensor = ble;
			this.bleSensor.setOwner(this);
		}
		if (mems != null) {
			this.memsSensor = mems;
			this.memsSensor.setOwner(this);
		}
		if (wifi != null) {
			this.wifiSensor = wifi;
			this.wifiSensor.setOwner(this);
		}
		// If neither wifi nor mems is set, the GPS sensor is not stored and the native stop and
		// preload calls are skipped.
		if (wifiSensor == null && memsSensor == null) {
			Log2.error(this.getClass().getName(), "Wifi sensor is null!");
		} else {
			if (gps != null) {
				this.gpsSensor = gps;
				this.gpsSensor.setOwner(this);
			}
			// The native engine is stopped before preload runs.
			this.nativeStop();
			this.nativePreload();
		}

	}

	public final void startEngine() {
		this.nativeStartEngine();
	}

	public final void updateSensorsCapabilities() {
		// Builds one bit per capable sensor; for example, capable wifi and BLE give 0x11, which is
		// 17.
		int result = 0;
		if (wifiSensor != null && wifiSensor.isCapable()) {
			result |= 0x00000001;
		}
		if (gpsSensor != null && gpsSensor.isCapable()) {
			result |= 0x00000002;
		}
		if (memsSensor != null && memsSensor.isCapable()) {
			result |= 0x00000008;
		}
		if (bleSensor != null && bleSensor.isCapable()) {
			result |= 0x00000010;
		}
		this.nativeSetSensorsCapabilities(result);
	}

	public final void startLogging(String uri) {
		// The string from getVersion is passed with the URI.
		this.nativeStartLogging(uri, NaoNativeBridge.getVersion());
	}
	
	
	public static String getVersion() {
		return "V03.08.02" + "\tR." + 12216 + "";
	}


	public final void stopLogging() {
		this.nativeStopLogging();
	}
	
	/**
	 * Posts message 1 so the reset runs on the handler thread.
	 */
	public static void resetWifi() {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 1, 0));
		} else {
			Log2.info("NaoNativeBridge", "resetWifi : (null object reference)");
		}
	}
	
	
	public static void resetGps() {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 2, 0));
		} else {
			Log2.info("NaoNativeBridge", "resetGps: (null object reference)");
		}
	}

	public static void resetBle() {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 9, 0));
		} else {
			Log2.info("NaoNativeBridge", "resetBle: (null object reference)");
		}
	}

	/**
	 * The mask travels in arg1 and is applied by case 5.
	 */
	public static void updateSensorsActivation(int activation) {
		if (handler != null) {
			handler.sendMessage(Message.obtain(handler, 5, activation, 0));
		} else {
			Log2.info("NaoNativeBridge", "updateSensorsActivation: (null object reference)");
		}
	}

	/**
	 * Wifi, BLE and OS location are started with control(0x00, 1) or stopped with control(0x01,
	 * 1), and each adds its bit only if it was started and is capable; mems is never started or
	 * stopped here, and only its bit is set.
	 */
	public final void startSensorsFromLogger(boolean wifi, boolean ble, boolean mems, boolean osloc) {
		int result = 0; 
		
		// For example, wifi and osloc true with both sensors capable gives result 0x03.
		if (wifiSensor == null || !wifi) {
			// Will stop sensor before informing native lib
			if (wifiSensor != null) {

				this.wifiSensor.control(0x01, 1);
				Log2.info(this.getClass().getName(),
					"Stoping wifi sensors from logger .....");
			}
		} else {
			// Will start sensor before informing native lib
			this.wifiSensor.control(0x00, 1);
			Log2.info(this.getClass().getName(),
				"Starting wifi sensors from logger .....");
			if (wifiSensor.isCapable()) {
				result |= 0x00000001;
			}
		}
		
		if (bleSensor == null || !ble) {
			// Will stop sensor before informing native lib
			if (bleSensor != null) {
				this.bleSensor.control(0x01, 1);
				Log2.info(this.getClass().getName(),
					"Stoping ble sensors from logger .....");
			}
		} else {
			// Will start sensor before informing native lib
			this.bleSensor.control(0x00, 1);
			Log2.info(this.getClass().getName(),
				"Starting ble sensors from logger .....");
			if (bleSensor.isCapable()) {
				result |= 0x00000010;
			}
		}
		if (gpsSensor == null || !osloc) {
			// Will stop sensor before informing native lib
			if (gpsSensor != null) {
				this.gpsSensor.control(0x01, 1);
				Log2.info(this.getClass().getName(),
					"Stoping locos sensors from logger .....");
			}
		} else {
			// Will start sensor before informing native lib
			this.gpsSensor.control(0x00, 1);
			Log2.info(this.getClass().getName(),
				"Starting locos sensors from logger .....");
			if (gpsSensor.isCapable()) {
				result |= 0x00000002;
			}
		}

		if (mems && memsSensor != null && memsSensor.isCapable()) {
			result |= 0x00000008;
		}
		// The mask is sent only after the sensors have been started or stopped.
		this.nativeSetSensorsCapabilities(result);
	}

	public final double getLogRefreshRate() {
		return this.nativeGetLogRefreshRate();
	}
	

	public final String getDatabaseVersion() {
		// The native byte array is decoded as UTF-8, and the result is empty only if that encoding
		// is missing.
		byte[] buffer = nativeGetPDBString();
		String result;
		try {
			result = new String(buffer, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log2.error(this.getClass().getName(),"getDatabaseVersion: UnsupportedEncodingException : " + null);
			result = "";
		}
		return result;
	}
	
	/**
	 * The sensor fields are nulled before nativeStop, so handler cases that check for null skip
	 * them from then on.
	 */
	public final void clearSensors() {
		wifiSensor = null;
		gpsSensor = null;
		memsSensor = null;
		bleSensor = null;
		nativeStop();
	}
	
		/**
		 * The code travels in arg1 to case 3, which maps it to the four statuses.
		 */
		public static void NotifyError(int errorId) {
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, 3, errorId, 0));
			} else {
				Log2.info("NaoNativeBridge", "NotifyError: " + errorId + " (null object reference)");
			}
		}
		
		/**
		 * Message 7 clears the sensors and ends the Looper, so the handler thread finishes.
		 */
		public static void sendStopMsg() {
			if (handler != null) {
				handler.sendMessage(Message.obtain(handler, 7, 0));
			} else {
				Log2.info("NaoNativeBridge", "sendStopMsg: (null object reference)");
			}
		}
	
		/**
		 * The native side is destroyed only when the garbage collector finalizes this object.
		 */
		@Override
		public void finalize() {
			nativeDestroy();
		}
		
		final void checkHeadingCalibration() {
			// A new prompt may be armed only if more than 30000 ms have passed since the last one;
			// called at 10 s after a prompt, it does nothing.
			if (!headingCalibrationPending && ((System.currentTimeMillis() - lastHeadingCalibrationTime) > 30000)){  // every 30 seconds
				headingCalibrationPending = true;
			}
			// Without an observer, a pending prompt stays armed and fires on the first later call
			// that has one.
			if ((observer != null) && headingCalibrationPending) {
				lastHeadingCalibrationTime = System.currentTimeMillis();
				observer.onDisplayHeadingCalibration();
				headingCalibrationPending = false;
			}
		}
		
		/**
		 * The array goes under key k7 to case 10.
		 */
		public static void NotifyBleListArray(byte[] otherPhones) {
			if (handler != null) {
				Bundle data = new Bundle();
				data.putByteArray("k7", otherPhones);
				Message msg = Message.obtain(handler,10);
				msg.setData(data);									
				msg.sendToTarget();
			} else {
				Log2.info("NaoNativeBridge", "NotifyBleListArray: (null object reference)");
			}
		}

		public static  void NotifyLocationUpdate(long timestamp, double latitude, double longitude,
				double altitude, boolean hasAltitude, float accuracy, float heading) {
			if (handler == null) {
				Log2.info("NaoNativeBridge", "NotifyLocationUpdate: (null object reference)");
				return;
			}
			
			// Packs the position into a Bundle that case 4 rebuilds into a Location on the handler
			// thread.
			double[] locationArray = new double[]{latitude, 
					longitude, altitude}; 
			
			Bundle data = new Bundle();
			data.putLong("k1", timestamp);
			data.putDoubleArray("k2", locationArray);
			data.putBoolean("k3", hasAltitude);
			data.putFloat("k4", accuracy);
			data.putFloat("k5", heading);
			
			Message msg = Message.obtain(handler,4);
			msg.setData(data);									
			msg.sendToTarget();
		}
		
		
}
