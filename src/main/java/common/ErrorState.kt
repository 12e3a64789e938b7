package common

import android.os.Parcelable
import app.core.StringResources
import kotlinx.parcelize.Parcelize

/**
 * Why the face check of the digital pass failed, with the texts its error screen shows (title,
 * message, main and secondary button). app/core/ErrorState3.java is this class's decompiled form.
 */
sealed class ErrorState(
    val title: String,
    val message: String,
    val buttonText: String,
    val secondaryButtonText: String
) : Parcelable {
    /** The camera could not be used (its permission is refused); the main button opens the settings. */
    @Parcelize
    data object CameraErrorState : ErrorState(
        StringResources.getString("dap.fr.error.title"),
        StringResources.getString("dap.fr.error.message.camera_error"),
        StringResources.getString("dap.fr.error.button.camera_error"),
        StringResources.getString("dap.fr.error.secondary_button.text")
    )

    /** The picture could not be taken or compared; the main button tries again. */
    @Parcelize
    data object RecognitionErrorState : ErrorState(
        StringResources.getString("dap.fr.error.title"),
        StringResources.getString("dap.fr.error.message.recognition_error"),
        StringResources.getString("dap.fr.error.button.recognition_error"),
        StringResources.getString("dap.fr.error.secondary_button.text")
    )
}
