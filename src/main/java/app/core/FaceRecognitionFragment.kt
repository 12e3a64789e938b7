/*
 * Runs a Camera2 face-capture screen: it opens the front or back camera, streams a preview into a
 * TextureView and, when the capture button is pressed, runs a focus and exposure state machine
 * before taking one JPEG into an ImageReader. The JPEG becomes a resized Base64 string held in
 * base64Image. A bitmap posted to the view model's face image flow switches the UI to the review
 * step and closes the camera. Camera callbacks run on a HandlerThread that onResume starts and
 * onPause stops, and a one-permit semaphore orders opening against closing. Location permission is
 * requested when the view is created, updates are kept in locationState, and the image and
 * location are handed to DigitalPassActivity on submit.
 */
package app.core

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.asLiveData
import com.garvivan.mwcapp.R
import com.garvivan.mwcapp.features.digitalAccess.DigitalPassActivity
import common.ErrorState
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Comparator
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * onResume starts the timer, the background thread and the scanning UI, and opens the camera once
 * the location permission callback has run; onPause and onDestroy undo all of it through
 * closeEverything.
 */
class FaceRecognitionFragment : BaseFragment() {

    /**
     * Set in onOpened and cleared by closeCamera or onDisconnected; isCameraOpen reads it to
     * decide whether a newly configured session is kept.
     */
    private var cameraDevice: CameraDevice? = null

    /**
     * Runs the camera, session and image callbacks; a new one is created in every onResume and
     * quit in stopBackgroundThread.
     */
    private var backgroundThread : HandlerThread? = null
    private var backgroundHandler : Handler? = null
    /**
     * Single-image JPEG reader sized to the sensor's largest JPEG output and created in
     * setUpCameraOutputs; createCameraPreviewSession does nothing until it exists.
     */
    private var imageReader : ImageReader? = null

    /**
     * Shared builder for the repeating preview and for the one-shot focus and precapture triggers;
     * trigger keys set on it stay set until overwritten.
     */
    private var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Built once, before any trigger is set, so restarting it in unlockFocus repeats a preview
     * with no AF or AE trigger.
     */
    private var previewRequest: CaptureRequest? = null
    /**
     * Current step of the capture state machine that captureCallback drives; only the three
     * WAITING values do any work, and results are ignored in PREVIEW and PICTURE_TAKEN.
     */
    private var captureState = 0
    /**
     * Read by setAutoFlash; taken from FLASH_INFO_AVAILABLE of the active camera, and false when
     * that key is absent.
     */
    private var flashSupported = false

    /**
     * Sensor rotation in degrees, saved by setUpCameraOutputs for getJpegOrientation; it stays 0
     * until a camera has been set up.
     */
    private var sensorOrientation = 0

    private lateinit var binding: CameraScreenBinding
    /**
     * Watchdog: takePicture schedules a camera error on it after five seconds, and a face image
     * cancels it. cancelTimer nulls it, and only initTimer in onResume creates a new one.
     */
    private var timer: Timer? = null

    /**
     * Base64 of the resized JPEG from the last capture; submitFaceImage sends it and reports an
     * error while it is null or empty.
     */
    private var base64Image: String? = null

    private var captureSession: CameraCaptureSession? = null

    companion object {
        private const val TAG = "FaceRecognition"

        /**
         * The flow runs from PREVIEW to WAITING_LOCK, optionally through WAITING_PRECAPTURE and
         * WAITING_NON_PRECAPTURE, then to PICTURE_TAKEN, and back to PREVIEW in unlockFocus.
         */
        private const val STATE_PREVIEW = 0
        private const val STATE_WAITING_LOCK = 1
        private const val STATE_WAITING_PRECAPTURE = 2
        private const val STATE_WAITING_NON_PRECAPTURE = 3
        private const val STATE_PICTURE_TAKEN = 4

        /**
         * Upper bounds on the preview stream size passed to chooseOptimalSize; they are applied
         * after width and height are swapped for the sensor orientation.
         */
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080
    }

    /**
     * Resolved from Koin on first access; convertBitmapToBase64 reads frImageHeight from it.
     */
    private val cameraSettings: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED, CameraSettingsProvider(this, null, null))

    private val viewModel: CameraFaceScanViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FaceRecognitionViewModelProvider(this, null, null))

    private val permissionRequester = PermissionRequester(this)

    private var autoFocusSupported = false

    /**
     * Maps Surface rotation constants to degrees for getJpegOrientation; a rotation outside these
     * four keys reads as 0.
     */
    private val ORIENTATIONS = SparseIntArray(4).apply {
        append(Surface.ROTATION_0, 0)
        append(Surface.ROTATION_90, 90)
        append(Surface.ROTATION_180, 180)
        append(Surface.ROTATION_270, 270)
    }

    /**
     * Used until setUpCameraOutputs picks a size; it sets the texture buffer size and drives
     * configureTransform.
     */
    private var previewSize: Size = Size(1920, 1080)

    /**
     * Last known coordinates, both null until the first location update; sent with the image on
     * submit.
     */
    private val locationState: MutableStateFlow<LocationCoordinates> = MutableStateFlow(LocationCoordinates())
    /**
     * Set when the camera permission is first requested, so a later request in the same fragment
     * reports a permission error instead.
     */
    private val permissionRequested: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Becomes true when the location permission callback runs, whatever the answer; onResume opens
     * the camera only after that.
     */
    private val locationGranted: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Gates takePicture; false while the camera is being reopened, and set true by
     * showCameraPreviewWithDelay one second after openFaceRecognitionCamera.
     */
    private val captureEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Camera ids passed to CameraManager.openCamera; switchCamera toggles activeCameraId between
     * them.
     */
    private val frontCameraId = "1"
    private val backCameraId = "0"

    private var activeCameraId = frontCameraId

    /**
     * One permit. openCamera2 takes it before openCamera, and onOpened returns it (or
     * onDisconnected, for a device that never opened). closeCamera holds it during teardown, so a
     * close waits for a pending open to finish.
     */
    private val cameraLock: Semaphore = Semaphore(1)

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {

        // Installed only by reopenCamera when the texture was not ready, so the camera opens once
        // the surface exists; it uses the view's measured size, not the callback's width and
        // height.
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCamera2(binding.cameraPreview.width, binding.cameraPreview.height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            configureTransform(binding.cameraPreview.width, binding.cameraPreview.height)
        }

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

        }

        // Returning true lets the TextureView release the SurfaceTexture itself.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
            return true
        }
    }

    private val cameraStateCallback = object : CameraDevice.StateCallback() {

        // Returns the permit taken in openCamera2 before building the session, so a closeCamera
        // waiting on the semaphore can proceed.
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            cameraLock.release()
            createCameraPreviewSession()
        }

        override fun onDisconnected(camera: CameraDevice) {
            // cameraDevice differs from camera only when the open never reached onOpened, and then
            // this open still holds the permit; after onOpened the permit has already been
            // returned.
            if (cameraDevice !== camera) {
                cameraLock.release()
            }
            camera.close()
            cameraDevice = null
        }

        // Errors are handled like a disconnect: the device is closed and cleared, and nothing is
        // reported to the activity here.
        override fun onError(camera: CameraDevice, error: Int) {
            onDisconnected(camera)

        }

    }

    /**
     * Runs on the background handler each time the still capture lands in imageReader.
     */
    private val imageAvailableListener = ImageReader.OnImageAvailableListener { reader ->
        processLatestImage(reader)
    }

    /**
     * Takes the badge token from the DIGITAL_BADGE_MODEL argument, or from a default
     * DigitalBadgeModel when the argument is missing, and passes it to the view model.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_access_face_recognition_camera, container, false)
        binding.lifecycleOwner = this
        if (isActivityAlive()) {
            (getActivity() as DigitalPassActivity).setToolbarTitle()
        }
        arguments?.getParcelable<DigitalBadgeModel>("DIGITAL_BADGE_MODEL")?.let {
            viewModel.setBadgeToken(it.badgeToken)
        } ?: DigitalBadgeModel().let {
            viewModel.setBadgeToken(it.badgeToken)
        }
        captureEnabled.value = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewState()
        // The answer sets locationGranted, which the next onResume needs before it opens the
        // camera; the callback itself opens nothing.
        requestLocationPermissions()
    }

    override fun onDestroy() {
        closeEverything()
        super.onDestroy()
    }

    /**
     * The preview cover goes up before teardown so the last frame is hidden, except during the
     * analyzing step.
     */
    override fun onPause() {
        updatePreviewVisibility()
        closeEverything()
        super.onPause()
    }

    /**
     * A fresh background thread is needed each time because onPause joins and ends the previous
     * one.
     */
    override fun onResume() {
        super.onResume()
        initTimer()
        startBackgroundThread()
        showScanningState()
        if (locationGranted.value) {
            // Tracking is stopped and restarted only when coarse location is granted at this
            // point; the camera opens either way.
            if (permissionRequester.hasAllPermissions(this, AppPermission.CoarseLocation)) {
                viewModel.stopLocationTracking()
                viewModel.startLocationTracking { onLocationUpdated(it) }
            }
            openFaceRecognitionCamera()
        }
    }

    private fun initTimer() {
        if (timer == null) {
            LogcatLogger.log(TAG, "Initializing timer...")
            timer = Timer()
        }
    }

    /**
     * The camera is closed and reopened twice, at 100 ms and 200 ms, and capture is enabled at
     * 1000 ms. Without camera permission it asks once, and later calls report an error.
     */
    private fun openFaceRecognitionCamera() {
        LogcatLogger.log(TAG, "openFaceRecognitionCamera...")
        if (permissionRequester.hasAllPermissions(this, AppPermission.Camera)) {
            captureEnabled.value = false
            openCameraWithDelay(100L)
            openCameraWithDelay(200L)
            showCameraPreviewWithDelay(1000L)
        } else {
            askForCameraPermission()
        }
    }


    /**
     * If the TextureView already has a surface, the camera opens now; otherwise the listener opens
     * it from onSurfaceTextureAvailable.
     */
    private fun reopenCamera() {
        LogcatLogger.log(TAG, "reopenCamera...")
        if (binding.cameraPreview.isAvailable) {
            openCamera2(binding.cameraPreview.width, binding.cameraPreview.height)
        } else {
            binding.cameraPreview.surfaceTextureListener = surfaceTextureListener
        }
    }

    /**
     * Does nothing until captureEnabled is true. It shows progress, arms the five-second error
     * timer and starts the AF lock that leads to captureStillPicture.
     */
    private fun takePicture() {
        if (captureEnabled.value) {
            LogcatLogger.log(TAG, "takePicture...")
            getDigitalPassActivity()
            resumeTimer()
            lockFocus()
        }
    }

    /**
     * Sends one request that carries AF_TRIGGER_START. The state is set before the capture so that
     * the first result, handled in STATE_WAITING_LOCK, is not ignored.
     */
    private fun lockFocus() {
        LogcatLogger.log(TAG, "lockFocus...")
        try {
            setAutoFocusTriggerStart()
            captureState = STATE_WAITING_LOCK
            previewRequestBuilder?.let {
                captureSession?.capture(it.build(), captureCallback, backgroundHandler)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val captureCallback: CameraCaptureSession.CaptureCallback = object : CameraCaptureSession.CaptureCallback() {

        // Partial and full results go through the same dispatch, so a state change can happen on
        // whichever arrives first.
        override fun onCaptureProgressed(session: CameraCaptureSession, request: CaptureRequest, partialResult: CaptureResult) {
            capture(partialResult)
        }

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            capture(result)
        }

        // Results of the repeating preview also arrive here; in STATE_PREVIEW and
        // STATE_PICTURE_TAKEN they match no branch and nothing happens.
        private fun capture(result: CaptureResult) {
            when (captureState) {
                STATE_WAITING_LOCK -> stateWaitingLock(result)
                STATE_WAITING_PRECAPTURE -> stateWaitingPreCapture(result)
                STATE_WAITING_NON_PRECAPTURE -> stateWaitingNonPreCapture(result)
            }
        }

    }

    /**
     * Reads the newest JPEG and stores its resized Base64 in base64Image, then posts a blank
     * 400x400 bitmap to the view model; observeViewState reacts to that emission by showing the
     * review step and closing the camera. Any exception reports a camera error.
     */
    private fun processLatestImage(reader: ImageReader) {
        LogcatLogger.log(TAG, "onImageAvailableListener...")
        try {
            reader.acquireLatestImage().use { image ->
                LogcatLogger.log(TAG, "acquiring latest image...")
                // The second argument tells imageToBitmap whether the front camera took the
                // picture.
                imageToBitmap(image, activeCameraId == frontCameraId)?.let { bitmap ->
                    convertBitmapToBase64(bitmap)
                }
                image.close()
                val blankBitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                viewModel.updateFaceImage(blankBitmap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reportCameraError()
        }
    }

    /**
     * With no AF state, or any state other than the two LOCKED ones, it captures at once. A LOCKED
     * state captures at once only if AE is absent or converged; otherwise the precapture sequence
     * starts. Setting PICTURE_TAKEN first stops later results from starting a second capture.
     */
    private fun stateWaitingLock(result: CaptureResult) {
        LogcatLogger.log(TAG, "stateWaitingLock...")
        val afState = result.get(CaptureResult.CONTROL_AF_STATE)
        if (afState == null) {
            captureState = STATE_PICTURE_TAKEN
            captureStillPicture()
        } else if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
            val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
            if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                captureState = STATE_PICTURE_TAKEN
                captureStillPicture()
            } else {
                runPreCaptureSequence()
            }
        } else {
            captureState = STATE_PICTURE_TAKEN
            captureStillPicture()
        }
    }

    /**
     * Sends one request with AE_PRECAPTURE_TRIGGER_START and waits in STATE_WAITING_PRECAPTURE;
     * the builder still carries the AF start trigger from lockFocus.
     */
    private fun runPreCaptureSequence() {
        LogcatLogger.log(TAG, "runPreCaptureSequence...")
        try {
            previewRequestBuilder?.let {
                setAutoExposureTriggerStart()
                captureState = STATE_WAITING_PRECAPTURE

                captureSession?.capture(it.build(), captureCallback, backgroundHandler)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a still-capture request aimed only at the JPEG reader, with the JPEG orientation for
     * the current display rotation. It then stops the repeating preview and drops queued captures
     * so the still request is not stuck behind them; stillCaptureCallback restores the preview.
     */
    private fun captureStillPicture() {
        LogcatLogger.log(TAG, "captureStillPicture...")
        try {
            cameraDevice?.let {
                val captureBuilder = it.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                    imageReader?.let { reader ->
                        addTarget(reader.surface)
                    }
                    previewRequestBuilder?.let { rb ->
                        setAutoFlash(rb)
                    }
                    val rotation = getDisplayRotation()
                    set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation(rotation))
                }
                captureSession?.let { cs ->
                    cs.stopRepeating()
                    cs.abortCaptures()
                    cs.capture(captureBuilder.build(), stillCaptureCallback, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves on once AE reports PRECAPTURE or FLASH_REQUIRED, or reports no state; any other state
     * waits for a later result.
     */
    private fun stateWaitingPreCapture(result: CaptureResult) {
        LogcatLogger.log(TAG, "stateWaitingPreCapture...")
        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
        if (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED) {
            captureState = STATE_WAITING_NON_PRECAPTURE
        }
    }

    /**
     * Captures once AE has left PRECAPTURE; while AE stays in PRECAPTURE, each result leaves the
     * state unchanged.
     */
    private fun stateWaitingNonPreCapture(result: CaptureResult) {
        LogcatLogger.log(TAG, "stateWaitingNonPreCapture...")
        val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
        if (aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE) {
            captureState = STATE_PICTURE_TAKEN
            captureStillPicture()
        }
    }

    /**
     * Switches the UI to SELECT_USE_PICTURE, relabelling the toolbar's retake button as select and
     * its cancel button as take another picture.
     */
    private fun showCapturedPicture(bitmap: Bitmap) {
        viewModel.setScanState(FaceRecognitionStep.SELECT_USE_PICTURE)
        updateSecondaryOverlay()
        updateFrameOverlay()
        updatePreviewCover()
        binding.toolbar.selectButton.visibility = View.VISIBLE
        binding.submitButton.visibility = View.GONE
        binding.toolbar.retakeButton.text = "dap.fr.camera.button.select_picture".localized()
        binding.toolbar.cancelButton.text = "dap.fr.camera.button.take_another_picture".localized()
        binding.titleText.text = "dap.fr.camera.title.image_captured".localized()
    }

    /**
     * Forwards the Base64 image and the current location to DigitalPassActivity; an empty image or
     * a dead activity becomes a recognition error instead.
     */
    private fun submitFaceImage() {
        if (base64Image?.isNotEmpty() == true) {
            if (isActivityAlive()) {
                (getActivity() as DigitalPassActivity).updateFaceData(FaceRecognitionResult(base64Image ?: "", locationState.value))
            } else {
                reportCameraError()
            }
        } else {
            reportCameraError()
        }
    }

    /**
     * Hides the activity's progress indicator when the host is a live DigitalPassActivity; returns
     * null for any other host.
     */
    private fun getActivityForResume(): DigitalPassActivity? {
        val passActivity = getActivity() as? DigitalPassActivity ?: return null
        if (passActivity.isAlive()) {
            passActivity.hideProgress()
        }
        return passActivity
    }

    /**
     * Shows the activity's progress indicator when the host is a live DigitalPassActivity; returns
     * null for any other host.
     */
    private fun getDigitalPassActivity(): DigitalPassActivity? {
        val passActivity = getActivity() as? DigitalPassActivity ?: return null
        if (passActivity.isAlive()) {
            passActivity.showProgress()
        }
        return passActivity
    }

    /**
     * The handler is bound to the new thread's looper, so every callback given backgroundHandler
     * runs off the main thread.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("CameraVideoThread").also { it.start() }
        backgroundHandler = Handler(backgroundThread!!.looper)
    }

    /**
     * Cancels and forgets the timer, returning the cancelled instance, or null if there was none.
     * A cancelled Timer cannot be scheduled again, so the field is cleared for initTimer to
     * replace.
     */
    private fun cancelTimer(): Timer? {
        timer?.let {
            LogcatLogger.log(TAG, "Cancelling timer...")
            try {
                it.cancel()
                timer = null
            } catch (e: Exception) {
                LogcatLogger.log(TAG, "Error, ${e.message}")
            }
            return it
        } ?: run {
            return null
        }
    }

    /**
     * Schedules reportCameraError on the Timer's own thread after 5000 ms. It does nothing and
     * returns null once the timer has been cancelled and onResume has not recreated it.
     */
    private fun resumeTimer(): Timer? {
        timer?.let {
            LogcatLogger.log(TAG, "Resuming timer...")
            it.schedule(object : TimerTask() {

                override fun run() {
                    reportCameraError()
                }
            }, 5000L)
            return it
        } ?: run {
            return null
        }
    }

    /**
     * Completion of the still capture only restores focus and the preview; the image itself
     * arrives through imageAvailableListener.
     */
    private val stillCaptureCallback = object : CameraCaptureSession.CaptureCallback() {

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            unlockFocus()
        }
    }

    /**
     * Keeps the session only if the device is still open, then starts the repeating preview with
     * continuous-picture AF and, when supported, auto flash.
     */
    private fun createCameraCaptureSessionForPreview(session: CameraCaptureSession) {
        LogcatLogger.log(TAG, "createCameraCaptureSessionForPreview...")
        if (isCameraOpen()) {
            captureSession = session
            try {
                setAutofocusContinuous()
                previewRequestBuilder?.let { rb ->
                    setAutoFlash(rb)
                }
                previewRequest = previewRequestBuilder?.build()
                previewRequest?.let { pr ->
                    captureSession?.setRepeatingRequest(pr, captureCallback, backgroundHandler)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setAutofocusContinuous() {
        LogcatLogger.log(TAG, "setAutofocusContinuous...")
        previewRequestBuilder?.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
    }

    /**
     * Sends one request with AF_TRIGGER_CANCEL to release the lock, then sets the state back to
     * PREVIEW and restarts the repeating preview.
     */
    private fun unlockFocus() {
        LogcatLogger.log(TAG, "Unlock Focus...")
        try {
            previewRequestBuilder?.let { rb ->
                setAutoFocusTriggerCancel()
                setAutoFlash(rb)
                captureSession?.capture(rb.build(), captureCallback, backgroundHandler)
                previewRequest?.let { pr ->
                    captureState = STATE_PREVIEW
                    captureSession?.setRepeatingRequest(pr, captureCallback, backgroundHandler)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs both the TextureView's surface texture and imageReader. The session is created with
     * the preview surface and the reader surface because every later request targets one of them.
     */
    private fun createCameraPreviewSession() {
        LogcatLogger.log(TAG, "createCameraPreviewSession...")
        try {
            binding.cameraPreview.surfaceTexture?.let {
                it.setDefaultBufferSize(previewSize.width, previewSize.height)
                val surface = Surface(it)
                previewRequestBuilder = cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                previewRequestBuilder?.addTarget(surface)
                imageReader?.let { reader ->
                    cameraDevice?.createCaptureSession(listOf(surface, reader.surface), sessionStateCallback, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val sessionStateCallback = object : CameraCaptureSession.StateCallback() {

        override fun onConfigured(session: CameraCaptureSession) {
            createCameraCaptureSessionForPreview(session)
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            reportCameraError()
        }
    }

    /**
     * Both error reports reach DigitalPassActivity only while isActivityAlive() holds: this one
     * sends RecognitionErrorState, and reportPermissionError sends CameraErrorState.
     */
    private fun reportCameraError() {
        if (isActivityAlive()) {
            (getActivity() as DigitalPassActivity).onFaceRecognitionError(ErrorState.RecognitionErrorState)
        }
    }

    private fun reportPermissionError() {
        if (isActivityAlive()) {
            (getActivity() as DigitalPassActivity).onFaceRecognitionError(ErrorState.CameraErrorState)
        }
    }

    /**
     * Output setup and the transform run before the permit is taken. If no permit comes within
     * 2500 ms because an earlier open or close still holds it, a camera error is reported and the
     * camera is not opened.
     */
    private fun openCamera2(width: Int, height: Int) {
        LogcatLogger.log(TAG, "openCamera...")
        setUpCameraOutputs(width, height)
        configureTransform(width, height)
        try {
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                reportCameraError()
                return
            }
            viewModel.getCameraManager().openCamera(activeCameraId, cameraStateCallback, backgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the active camera id is configured; the other ids in the list are queried for
     * characteristics and then skipped.
     */
    private fun setUpCameraOutputs(width: Int, height: Int) {
        LogcatLogger.log(TAG, "setUpCameraOutputs...")
        val manager = viewModel.getCameraManager()
        try {
            for (cameraId in manager.cameraIdList) {
                val characteristics = manager.getCameraCharacteristics(cameraId)
                if (cameraId == activeCameraId) {
                    val availableAutoFocusModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
                    // Null modes count as supported; an empty list, or a list holding only
                    // CONTROL_AF_MODE_OFF, counts as unsupported.
                    autoFocusSupported = (availableAutoFocusModes == null || availableAutoFocusModes.isNotEmpty()) &&
                            !(availableAutoFocusModes != null && availableAutoFocusModes.size == 1 && (availableAutoFocusModes[0] == CameraCharacteristics.CONTROL_AF_MODE_OFF))
                    val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    if (map != null) {
                        // The largest JPEG size by area sets both the still resolution and the
                        // aspect ratio the preview must match.
                        val largest = Collections.max(Arrays.asList(*map.getOutputSizes(ImageFormat.JPEG)), SizeAreaComparator())
                        imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, /*maxImages*/ 1)
                        imageReader?.setOnImageAvailableListener(imageAvailableListener, backgroundHandler)


                        val displayRotation = getDisplayRotation()
                        val sensorOrientation: Int = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
                        this.sensorOrientation = sensorOrientation
                        // Swaps when the sensor is turned 90 degrees against the display: for
                        // example, ROTATION_0 with sensor 270 swaps, and ROTATION_90 with sensor
                        // 90 does not.
                        var swappedDimensions = false
                        when (displayRotation) {
                            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                                if (sensorOrientation == 90 || sensorOrientation == 270) {
                                    swappedDimensions = true
                                }
                            }

                            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                                if (sensorOrientation == 0 || sensorOrientation == 180) {
                                    swappedDimensions = true
                                }
                            }

                            else ->
                                Log.e("FaceRecognition", "Display rotation is invalid: $displayRotation")
                        }
                        val displaySize = Point()
                        // The display size in pixels bounds the preview. After swapping, a
                        // 1080x2400 portrait display gives a maximum of 2400x1080, which is then
                        // clamped to 1920x1080.
                        viewModel.getWindowManager().defaultDisplay.getSize(displaySize)
                        var rotatedPreviewWidth = width
                        var rotatedPreviewHeight = height
                        var maxPreviewWidth: Int = displaySize.x
                        var maxPreviewHeight: Int = displaySize.y
                        if (swappedDimensions) {
                            rotatedPreviewWidth = height
                            rotatedPreviewHeight = width
                            maxPreviewWidth = displaySize.y
                            maxPreviewHeight = displaySize.x
                        }
                        if (maxPreviewWidth > MAX_PREVIEW_WIDTH) {
                            maxPreviewWidth = MAX_PREVIEW_WIDTH
                        }
                        if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) {
                            maxPreviewHeight = MAX_PREVIEW_HEIGHT
                        }
                        previewSize = chooseOptimalSize(
                            map.getOutputSizes(SurfaceTexture::class.java),
                            rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight, largest
                        )
                        // In portrait, the preview's width and height are passed swapped so the
                        // view's aspect ratio matches the rotated stream.
                        val orientation = resources.configuration.orientation
                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            LogcatLogger.log(TAG, "Preview -> Width: ${width}, Height ${height}")
                            binding.cameraPreview.setAspectRatio(previewSize.width, previewSize.height)
                        } else {
                            LogcatLogger.log(TAG, "Preview -> Width: ${height}, Height ${width}")
                            binding.cameraPreview.setAspectRatio(previewSize.height, previewSize.width)
                        }
                        // Check if the flash is supported.
                        flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                        activeCameraId = cameraId
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Among choices with the target's aspect ratio that fit the max bounds, returns the smallest
     * one at least as large as the view, else the largest smaller one, else choices[0]. Example:
     * aspect 4000x3000, view 1200x900, max 1920x1080 and choices 1920x1080, 1440x1080, 1280x960,
     * 640x480. 1920x1080 fails the ratio, 1440x1080 and 1280x960 are big enough, and 1280x960 wins
     * by area.
     */
    private fun chooseOptimalSize(
        choices: Array<Size>, textureViewWidth: Int, textureViewHeight: Int, maxWidth: Int, maxHeight: Int, aspectRatio: Size
    ): Size {
        LogcatLogger.log(TAG, "chooseOptimalSize...")
        val bigEnough: MutableList<Size> = ArrayList()
        val notBigEnough: MutableList<Size> = ArrayList()
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (option in choices) {
            if (option.width <= maxWidth && option.height <= maxHeight &&
                option.height == option.width * h / w
            ) {
                if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                    bigEnough.add(option)
                } else {
                    notBigEnough.add(option)
                }
            }
        }
        if (bigEnough.size > 0) {
            return Collections.min(bigEnough, SizeAreaComparator())
        } else if (notBigEnough.size > 0) {
            return Collections.max(notBigEnough, SizeAreaComparator())
        } else {
            return choices[0]
        }
    }

    /**
     * Changes only the builder passed in; without flash, the builder keeps the AE mode of its
     * template.
     */
    private fun setAutoFlash(captureBuilder: CaptureRequest.Builder) {
        LogcatLogger.log(TAG, "setAutoFlash...")
        if (flashSupported) {
            captureBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
        }
    }

    private fun setAutoFocusTriggerStart() {
        LogcatLogger.log(TAG, "setAutoFocusTriggerStart...")
        previewRequestBuilder?.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
    }

    private fun setAutoFocusTriggerCancel() {
        LogcatLogger.log(TAG, "setAutoFocusTriggerCancel...")
        previewRequestBuilder?.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL)
    }

    private fun setAutoExposureTriggerStart() {
        LogcatLogger.log(TAG, "setAutoExposureTriggerStart...")
        previewRequestBuilder?.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START)
    }

    /**
     * Result = (sensorOrientation - display degrees + 360) % 360. Example: ROTATION_0 with sensor
     * 270 gives (270 - 0 + 360) % 360 = 270.
     */
    private fun getJpegOrientation(rotation: Int): Int {
        LogcatLogger.log(TAG, "getOrientation...")
        return (sensorOrientation - ORIENTATIONS.get(rotation) + 360) % 360
    }

    /**
     * Scales the bitmap to a square with frImageHeight on both sides, then compresses and encodes
     * it; NO_WRAP keeps the Base64 on one line.
     */
    private fun convertBitmapToBase64(bitmap: Bitmap) {
        LogcatLogger.log(TAG, "convertBitmapToBase64...")
        val croppedBitmap = bitmap.resize(cameraSettings.frImageHeight, cameraSettings.frImageHeight)
        base64Image = Base64.encode(croppedBitmap.compress(), Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    /**
     * For 90 and 270, the buffer rect uses swapped preview dimensions, the view is fitted onto it
     * and scaled to cover, then rotated by 90*(rotation-2): -90 for ROTATION_90 and +90 for
     * ROTATION_270. Example: a 1920x1080 view with a 1280x960 preview gives scale max(1080/960,
     * 1920/1280) = 1.5. ROTATION_180 only rotates, and ROTATION_0 keeps the identity.
     */
    private fun configureTransform(viewWidth: Int, viewHeight: Int) {
        LogcatLogger.log(TAG, "configureTransform...")
        val rotation = getDisplayRotation()
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
            val scale: Float =
                max(viewHeight.toFloat() / previewSize.height, viewWidth.toFloat() / previewSize.width)
            matrix.postScale(scale, scale, centerX, centerY)
            matrix.postRotate(90 * (rotation - 2).toFloat(), centerX, centerY)
        } else if (Surface.ROTATION_180 == rotation) {
            matrix.postRotate(180f, centerX, centerY)
        }
        binding.cameraPreview.setTransform(matrix)
    }

    /**
     * On API 30 and up it uses the fragment context's display, falling back to the window
     * manager's default display when the context or its display is null.
     */
    private fun getDisplayRotation(): Int {
        LogcatLogger.log(TAG, "getDisplayRotation...")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return context?.display?.rotation ?: viewModel.getWindowManager().defaultDisplay.rotation
        } else {
            return viewModel.getWindowManager().defaultDisplay.rotation
        }
    }

    /**
     * Any emission with a non-null bitmap ends the capture: the watchdog is cancelled, the review
     * UI shown, progress hidden and the camera closed.
     */
    private fun observeViewState() {
        observe(viewModel.faceImageFlow.asLiveData()) {
            it.bitmap?.let { bitmap ->
                cancelTimer()
                showCapturedPicture(bitmap)
                getActivityForResume()
                closeCamera()
            }
        }
    }

    /**
     * The overlay helpers all read the view model's current scan state, so setScanState must be
     * called before them.
     */
    private fun updateSecondaryOverlay() {
        when (viewModel.getScanStateFlow().value) {
            FaceRecognitionStep.SCANNING_USER_FACE -> {
                binding.cancelButton.visibility = View.VISIBLE
            }

            FaceRecognitionStep.SELECT_USE_PICTURE,
            FaceRecognitionStep.ANALYZING_USER_PICTURE -> {
                binding.cancelButton.visibility = View.GONE
            }

        }
    }

    private fun updateFrameOverlay() {
        when (viewModel.getScanStateFlow().value) {
            FaceRecognitionStep.SCANNING_USER_FACE -> {
                binding.frameContainer.visibility = View.GONE
            }

            FaceRecognitionStep.SELECT_USE_PICTURE,
            FaceRecognitionStep.ANALYZING_USER_PICTURE -> {
                binding.frameContainer.visibility = View.VISIBLE
            }

        }
    }

    /**
     * In the scanning state the cover is left as it is; showCameraPreviewWithDelay hides it later.
     */
    private fun updatePreviewCover() {
        when (viewModel.getScanStateFlow().value) {
            FaceRecognitionStep.SCANNING_USER_FACE -> {
                return
            }

            FaceRecognitionStep.SELECT_USE_PICTURE,
            FaceRecognitionStep.ANALYZING_USER_PICTURE -> {
                binding.previewCover.visibility = View.GONE
            }

        }
    }

    /**
     * Covers the preview before the camera closes, unless the analyzing step is on screen.
     */
    private fun updatePreviewVisibility() {
        if (viewModel.getScanStateFlow().value != FaceRecognitionStep.ANALYZING_USER_PICTURE) {
            LogcatLogger.log(TAG, "changeVisibilityInPreviewIfNeeded...")
            binding.previewCover.visibility = View.VISIBLE
        }
    }

    private fun showScanningState() {
        viewModel.setScanState(FaceRecognitionStep.SCANNING_USER_FACE)
        updateSecondaryOverlay()
        updateFrameOverlay()
        updatePreviewCover()
        binding.animationView.visibility = View.GONE
        binding.toolbar.selectButton.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
        binding.titleText.text = "dap.fr.camera.title.create_your_dap".localized()
    }

    private fun showAnalyzingState() {
        viewModel.setScanState(FaceRecognitionStep.ANALYZING_USER_PICTURE)
        updateSecondaryOverlay()
        updateFrameOverlay()
        updatePreviewCover()
        binding.animationView.visibility = View.VISIBLE
        binding.logoImage.visibility = View.GONE
        binding.toolbar.selectButton.visibility = View.GONE
        binding.captionText.visibility = View.VISIBLE
        binding.titleText.text = "dap.fr.camera.title.processing".localized()
        binding.captionText.text = "dap.fr.camera.message.processing".localized()
    }

    /**
     * acquire blocks the calling thread until a pending openCamera2 returns its permit. Session,
     * device and reader are then closed in that order and nulled, and the permit is released even
     * if a close throws. The next setUpCameraOutputs creates a new imageReader.
     */
    private fun closeCamera() {
        LogcatLogger.log(TAG, "closeCamera...")
        try {
            cameraLock.acquire()
            captureSession?.close()
            captureSession = null
            cameraDevice?.close()
            cameraDevice = null
            imageReader?.close()
            imageReader = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cameraLock.release()
        }
    }

    /**
     * quitSafely lets queued camera messages run before the looper ends, and join waits for the
     * thread to exit; the field keeps the finished thread until onResume replaces it.
     */
    private fun stopBackgroundThread() {
        LogcatLogger.log(TAG, "stopBackgroundThread...")
        backgroundThread?.let {
            it.quitSafely()
            it.join()
        }
    }

    /**
     * The camera is closed before the background thread stops because its callbacks are posted to
     * that thread.
     */
    private fun closeEverything() {
        LogcatLogger.log(TAG, "closeEverything...")
        viewModel.stopLocationTracking()
        closeCamera()
        stopBackgroundThread()
        cancelTimer()
    }

    /**
     * Runs on the main looper and is skipped if the fragment is no longer resumed, so a post that
     * fires after onPause does not reopen the camera.
     */
    private fun openCameraWithDelay(delay: Long) {
        LogcatLogger.log(TAG, "openCameraWithDelay...")
        Handler(Looper.getMainLooper()).postDelayed({
            if (isResumed) {
                closeCamera()
                reopenCamera()
            }
        }, delay)
    }

    /**
     * Unlike the open posts, this one runs even if the fragment has paused in the meantime.
     */
    private fun showCameraPreviewWithDelay(delay: Long) {
        LogcatLogger.log(TAG, "showCameraPreviewWithDelay...")
        Handler(Looper.getMainLooper()).postDelayed({
            getActivityForResume()
            captureEnabled.value = true
            binding.previewCover.visibility = View.GONE
        }, delay)
    }

    /**
     * Only the first call requests the permission, and a denial then reports an error through
     * onCameraPermissionResult; every later call reports the permission error directly.
     */
    private fun askForCameraPermission() {
        LogcatLogger.log(TAG, "askForCameraPermission...")
        if (!permissionRequested.value) {
            permissionRequested.value = true
            permissionRequester.addPermissions(AppPermission.Camera).setSingleCallback { permission ->
                onCameraPermissionResult(permission)
            }
        } else {
            reportPermissionError()
        }
    }

    /**
     * Toggles between ids 0 and 1 and reopens through openFaceRecognitionCamera; any other id is
     * left unchanged and nothing reopens.
     */
    private fun switchCamera() {
        LogcatLogger.log(TAG, "switchCamera...")
        if (activeCameraId == backCameraId) {
            activeCameraId = frontCameraId
            openFaceRecognitionCamera()
        } else if (activeCameraId == frontCameraId) {
            activeCameraId = backCameraId
            openFaceRecognitionCamera()
        }
    }

    private fun isCameraOpen(): Boolean {
        return cameraDevice != null
    }

    /**
     * submitButton captures and cancelButton switches cameras. The toolbar retake button submits
     * the picture (it reads as select in the review step), and the toolbar cancel button retakes.
     */
    private fun bindClickListeners() {
        binding.submitButton.setOnClickListener { onCaptureClicked(it) }
        binding.cancelButton.setOnClickListener { onSwitchCameraClicked(it) }
        binding.toolbar.retakeButton.setOnClickListener { onContinueClicked(it) }
        binding.toolbar.cancelButton.setOnClickListener { onRetakeClicked(it) }
    }

    /**
     * Covers the preview and closes the camera before the id changes, so the reopen uses the new
     * camera.
     */
    private fun onSwitchCameraClicked(view: View) {
        getDigitalPassActivity()
        updatePreviewVisibility()
        closeCamera()
        switchCamera()
    }

    private fun onContinueClicked(view: View) {
        showAnalyzingState()
        submitFaceImage()
    }

    /**
     * Returns to scanning and reopens the camera. takePicture's timeout fires only if a timer
     * exists, and the last image cancelled it unless onResume has run since.
     */
    private fun onRetakeClicked(view: View) {
        getDigitalPassActivity()
        binding.previewCover.visibility = View.VISIBLE
        showScanningState()
        openFaceRecognitionCamera()
    }

    private fun requestLocationPermissions() {
        requestLocationPermission { isGranted -> onLocationRequestResult(isGranted) }
    }

    /**
     * Requests coarse and fine location together; the callback gets true only when coarse is
     * granted, whatever fine returns.
     */
    private fun requestLocationPermission(onCoarsePermissionAtLeastAccepted: (Boolean) -> Unit) {
        permissionRequester.addPermissions(AppPermission.CoarseLocation, AppPermission.FineLocation).setMapCallback { map ->
            onLocationPermissionResult(onCoarsePermissionAtLeastAccepted, map)
        }
    }

    /**
     * locationGranted is set even on denial, so the camera still opens on resume; only location
     * tracking needs the grant.
     */
    private fun onLocationRequestResult(isGranted: Boolean) {
        locationGranted.value = true
        if (isGranted) {
            viewModel.startLocationTracking { onLocationUpdated(it) }
        }
    }

    /**
     * A null pair, or null members, give null coordinates.
     */
    private fun onLocationUpdated(pair: Pair<Double?, Double?>?) {
        locationState.value = LocationCoordinates(
            latitude = pair?.first,
            longitude = pair?.second,
        )
    }

    private fun onLocationPermissionResult(onCoarsePermissionAtLeastAccepted: (Boolean) -> Unit, permissionGrantedMap: Map<AppPermission, Boolean>) {
        onCoarsePermissionAtLeastAccepted.invoke(permissionGrantedMap[AppPermission.CoarseLocation] == true)
    }

    /**
     * Orders sizes by pixel area. The products are taken as Long so large sizes cannot overflow
     * Int, and signum maps the difference to -1, 0 or 1.
     */
    private class SizeAreaComparator : Comparator<Size> {

        override fun compare(sizeOne: Size, sizeTwo: Size): Int {
            LogcatLogger.log(TAG, "CompareSizesByArea...")
            return java.lang.Long.signum(sizeOne.width.toLong() * sizeOne.height - sizeTwo.width.toLong() * sizeTwo.height)
        }
    }

    private fun onCaptureClicked(view: View) {
        takePicture()
    }

    /**
     * A grant does nothing here; nothing in this callback opens the camera.
     */
    private fun onCameraPermissionResult(permission: Boolean) {
        if (!permission) {
            reportPermissionError()
        }
    }

}
