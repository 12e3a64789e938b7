package app.core;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.view.WindowManager;

import app.core.G41;
import app.core.Jm2;
import app.core.YU3;
import app.core.Zk4;
import app.core.pp1;
import app.core.uZ0;

public final class CameraFaceScanViewModel extends CoroutineViewModel {

    public final CameraManager cameraManager;

    public final DataSource3 digitalAccessRepository;

    public final YU3 faceImageFlow;

    public final Jm2 faceImageState;

    public final YU3 faceStepFlow;

    public final Jm2 faceStepState;

    public final DigitalAccessLocator locationManager;

    public final YU3 scanStateFlow;

    public final Jm2 scanState;

    public final WindowManager windowManager;

    public CameraFaceScanViewModel(DataSource3 digitalAccessRepository,
                                   DigitalAccessLocator digitalAccessLocationManager, CameraManager cameraManager,
                                   WindowManager windowManager, CoroutineContext foregroundContext, CoroutineContext backgroundContext) {
        pp1.l(digitalAccessRepository, "digitalAccessRepository");
        pp1.l(digitalAccessLocationManager, "digitalAccessLocationManager");
        pp1.l(cameraManager, "cameraManager");
        pp1.l(windowManager, "windowManager");
        pp1.l(foregroundContext, "foregroundContext");
        pp1.l(backgroundContext, "backgroundContext");
        super(foregroundContext, backgroundContext);
        this.digitalAccessRepository = digitalAccessRepository;
        this.locationManager = digitalAccessLocationManager;
        this.cameraManager = cameraManager;
        this.windowManager = windowManager;
        Jm2 scanStateFlow = ChannelStates.toStateValue(new ScanState(null, 1, null));
        this.scanState = scanStateFlow;
        this.scanStateFlow = uZ0.b(scanStateFlow);
        Jm2 recognitionStepFlow = ChannelStates.toStateValue(FaceRecognitionStep.SCANNING_USER_FACE);
        this.faceStepState = recognitionStepFlow;
        this.faceStepFlow = uZ0.b(recognitionStepFlow);
        Jm2 recognitionFlow = ChannelStates.toStateValue(new FaceRecognitionImage(null, 1, null));
        this.faceImageState = recognitionFlow;
        this.faceImageFlow = uZ0.b(recognitionFlow);
    }

    public static final Zk4 invokeCallback(G41 callback, ObjectPair coordinates) {
        callback.invoke(coordinates);
        return Zk4.a;
    }

    public final void stopLocationTracking() {
        this.locationManager.cleanup();
    }

    public final void startLocationTracking(G41 coordinates) {
        pp1.l(coordinates, "coordinates");
        this.locationManager.requestLocation(given -> invokeCallback(coordinates, (ObjectPair) given));
    }

    public final CameraManager getCameraManager() {
        return this.cameraManager;
    }

    public final YU3 getFaceStepFlow() {
        return this.faceStepFlow;
    }

    public final YU3 getFaceImageFlow() {
        return this.faceImageFlow;
    }

    public final WindowManager getWindowManager() {
        return this.windowManager;
    }

    public final void setFaceStepState(FaceRecognitionStep faceRecognitionStep) {
        pp1.l(faceRecognitionStep, "faceRecognitionStepState");
        this.faceStepState.setValue(faceRecognitionStep);
    }

    public final void setFaceImage(Bitmap bitmap) {
        pp1.l(bitmap, "bitmap");
        this.faceImageState.setValue(new FaceRecognitionImage(bitmap));
    }

    public final void setScanState(ScanState state) {
        pp1.l(state, "state");
        this.scanState.setValue(state);
    }

}
