/*
 * Holds the four display strings of an error screen: title, message, primary button text and
 * secondary button text. Two singleton subclasses fill them from StringResources lookups in their
 * constructors. Both use the same title and secondary-button keys and differ only in the message
 * and primary-button keys, one for a camera failure and one for a recognition failure. The strings
 * are looked up once, when each instance is built, so the fields keep those values for the life of
 * the instance.
 */
package app.core;

public abstract class ErrorState3 {
    public final String title;

    public final String message;

    public final String buttonText;

    public final String secondaryButtonText;


    public ErrorState3(String title, String message, String buttonText, String secondaryButtonText) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.secondaryButtonText = secondaryButtonText;
    }

    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }

    public final String getButtonText() {
        return buttonText;
    }

    public final String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public static final class CameraErrorState extends ErrorState3 {
        /**
         * Built during class initialization, so the four StringResources lookups run the first
         * time CameraErrorState is used.
         */
        public static final CameraErrorState instance = new CameraErrorState();

        public CameraErrorState() {
            super(StringResources.getString("dap.fr.error.title"),
                    StringResources.getString("dap.fr.error.message.camera_error"),
                    StringResources.getString("dap.fr.error.button.camera_error"),
                    StringResources.getString("dap.fr.error.secondary_button.text"));
        }
    }

    public static final class RecognitionErrorState extends ErrorState3 {

        /**
         * Same pattern as CameraErrorState: one shared instance whose strings are looked up when
         * the class is initialized.
         */
        public static final RecognitionErrorState instance = new RecognitionErrorState();

        public RecognitionErrorState() {
            super(StringResources.getString("dap.fr.error.title"),
                    StringResources.getString("dap.fr.error.message.recognition_error"),
                    StringResources.getString("dap.fr.error.button.recognition_error"),
                    StringResources.getString("dap.fr.error.secondary_button.text"));
        }
    }
}
