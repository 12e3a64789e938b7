/*
 * Takes permission requests from a flow and sends each one either straight to the request's own
 * callbacks or through the activity result launcher. Results coming back from the launcher are
 * sorted into granted, denied, or permanently denied, and the matching callback of the original
 * request is run. The launcher must be created before collection begins.
 */
package app.core

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class PermissionLauncher(private val activity: AppCompatActivity) {

    /**
     * Lazy, so the first access registers the contract. registerForActivityResult must run before
     * the activity reaches STARTED, which is why requestPermissions reads this property first.
     */
    private val launcher: ActivityResultLauncher<PermissionRequest> by lazy {
        createLauncher()
    }

    private fun createLauncher(): ActivityResultLauncher<PermissionRequest> {
        return activity.registerForActivityResult(PermissionContract()) { result ->
            handlePermissionResult(result)
        }
    }

    private fun dispatchRequestFrom(request: PermissionRequest) {
        dispatchRequest(request)
    }

    private fun launchRequest(request: PermissionRequest) {
        launcher.launch(request)
    }

    /**
     * A denial where a rationale would still be shown goes to onDenied, and a denial without one
     * goes to onPermanentlyDenied.
     */
    private fun handlePermissionResult(result: PermissionResult) {
        if (PermissionUtils.isGranted(result)) {
            result.request.onGranted()()
        } else if (PermissionUtils.shouldShowRationale(activity, result)) {
            result.request.onDenied()()
        } else {
            result.request.onPermanentlyDenied()()
        }
    }

    fun requestPermissions(permissionRequester: SourceProvider) {
        // Creates the launcher now, before collection starts
        @Suppress("UNUSED_EXPRESSION")
        launcher

        // The source flow is moved onto Main.immediate, and each request it emits is passed on to
        // dispatchRequest.
        permissionRequester.source.flowOn(Dispatchers.Main.immediate).collectWhileStarted(activity) { permissionRequest: PermissionRequest ->
            dispatchRequestFrom(permissionRequest)
        }
    }

    /**
     * A request that is already granted skips the launcher entirely. When a rationale applies, the
     * launch waits until the caller invokes the callback passed to onShowRationale.
     */
    fun dispatchRequest(request: PermissionRequest) {
        if (PermissionUtils.isGranted(activity, request)) {
            request.onGranted()()
        } else if (PermissionUtils.shouldShowRationale(activity, request)) {
            request.onShowRationale()(
                {
                    launchRequest(request)
                },
            )
        } else {
            launcher.launch(request)
        }
    }
}
