package app.core;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_digital_access_face_recognition_multiple_button_layout layout: the
 * face-check error screen's main and secondary buttons.
 */
public abstract class FaceRecognitionButtonsBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;

    public FaceRecognitionButtonsBinding(Object obj, View view, int i, Button primaryButton, Button secondaryButton) {
        super(obj, view, i);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
