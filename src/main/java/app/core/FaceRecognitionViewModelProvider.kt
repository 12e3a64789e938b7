package app.core

import android.content.ComponentCallbacks

/**
 * Resolves CameraFaceScanViewModel from the owner's component scope on first lazy access.
 */
internal class FaceRecognitionViewModelProvider(private val ownerCallbacks: ComponentCallbacks, private val lazyQualifier: InjectionQualifier?, private val lazyParams: (() -> Any?)?) : (() -> CameraFaceScanViewModel) {

    override fun invoke(): CameraFaceScanViewModel {
        return ComponentScopes.scopeFor(ownerCallbacks).get(CameraFaceScanViewModel::class, lazyQualifier, lazyParams)
    }
}
