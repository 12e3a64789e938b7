/*
 * Holds observable state for a face scan and hands the camera, window and location services it was
 * given back to its caller. Three MutableStateFlow fields each back a read-only StateFlow: the
 * recognition step, the latest face image and the badge-token scan state. Every setter replaces
 * its value wholesale rather than editing it. Location tracking passes straight through to the
 * locator: start it with a coordinate callback, then stop it to run the locator's cleanup. Both
 * coroutine contexts go unchanged to the CoroutineViewModel base.
 */
package app.core;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.view.WindowManager;

public final class CameraFaceScanViewModel extends CoroutineViewModel {

    /**
     * Kept only to be returned by getCameraManager; this class makes no camera calls itself.
     */
    private final CameraManager cameraManager;

    private final DigitalAccessRepository digitalAccessRepository;

    private final StateFlow<FaceRecognitionImage> faceImageFlow;

    /**
     * Writable source behind faceImageFlow; each updateFaceImage call stores a new
     * FaceRecognitionImage here.
     */
    private final MutableStateFlow<FaceRecognitionImage> faceImageState;

    private final StateFlow<FaceRecognitionStep> faceStepFlow;

    /**
     * Starts at SCANNING_USER_FACE; only setScanState writes it, and getScanStateFlow exposes it.
     */
    private final MutableStateFlow<FaceRecognitionStep> faceStepState;

    private final DigitalAccessLocator locationManager;

    private final StateFlow<ScanState> scanStateFlow;

    /**
     * Starts from a no-argument ScanState; setBadgeToken swaps in a new instance on each call.
     */
    private final MutableStateFlow<ScanState> scanState;

    private final WindowManager windowManager;

    public CameraFaceScanViewModel(DigitalAccessRepository digitalAccessRepository,
                                   DigitalAccessLocator digitalAccessLocationManager, CameraManager cameraManager,
                                   WindowManager windowManager, CoroutineContext foregroundContext, CoroutineContext backgroundContext) {
        super(foregroundContext, backgroundContext);
        // Each check rejects a null argument before any field is assigned.
        Intrinsics.checkNotNullParameter(digitalAccessRepository, "digitalAccessRepository");
        Intrinsics.checkNotNullParameter(digitalAccessLocationManager, "digitalAccessLocationManager");
        Intrinsics.checkNotNullParameter(cameraManager, "cameraManager");
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(foregroundContext, "foregroundContext");
        Intrinsics.checkNotNullParameter(backgroundContext, "backgroundContext");
        this.digitalAccessRepository = digitalAccessRepository;
        this.locationManager = digitalAccessLocationManager;
        this.cameraManager = cameraManager;
        this.windowManager = windowManager;
        // Each mutable flow is wrapped with asStateFlow, so holders of the view cannot set values;
        // only this class can.
        MutableStateFlow<ScanState> scanStateFlow = StateFlowKt.MutableStateFlow(new ScanState());
        this.scanState = scanStateFlow;
        this.scanStateFlow = FlowKt.asStateFlow(scanStateFlow);
        MutableStateFlow<FaceRecognitionStep> recognitionStepFlow = StateFlowKt.MutableStateFlow(FaceRecognitionStep.SCANNING_USER_FACE);
        this.faceStepState = recognitionStepFlow;
        this.faceStepFlow = FlowKt.asStateFlow(recognitionStepFlow);
        MutableStateFlow<FaceRecognitionImage> recognitionFlow = StateFlowKt.MutableStateFlow(new FaceRecognitionImage());
        this.faceImageState = recognitionFlow;
        this.faceImageFlow = FlowKt.asStateFlow(recognitionFlow);
    }

    public final void stopLocationTracking() {
        this.locationManager.cleanup();
    }

    /**
     * The locator reports coordinates as a pair of doubles; stopLocationTracking must be called to
     * run its cleanup.
     */
    public final void startLocationTracking(Function1<? super Pair<Double, Double>, Unit> coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.locationManager.requestLocation(coordinates);
    }

    public final CameraManager getCameraManager() {
        return this.cameraManager;
    }

    /**
     * Returns the recognition-step flow that setScanState drives, not the badge-token
     * scanStateFlow.
     */
    public final StateFlow<FaceRecognitionStep> getScanStateFlow() {
        return this.faceStepFlow;
    }

    public final StateFlow<FaceRecognitionImage> getFaceImageFlow() {
        return this.faceImageFlow;
    }

    public final WindowManager getWindowManager() {
        return this.windowManager;
    }

    public final void setScanState(FaceRecognitionStep faceRecognitionStep) {
        Intrinsics.checkNotNullParameter(faceRecognitionStep, "faceRecognitionStepState");
        this.faceStepState.setValue(faceRecognitionStep);
    }

    public final void updateFaceImage(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.faceImageState.setValue(new FaceRecognitionImage(bitmap));
    }

    /**
     * There is no null check here, so a null token reaches the ScanState constructor as is.
     */
    public final void setBadgeToken(String badgeToken) {
        this.scanState.setValue(new ScanState(badgeToken));
    }

}
