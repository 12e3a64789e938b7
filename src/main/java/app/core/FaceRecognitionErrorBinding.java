package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_digital_access_face_recognition_error layout: the error's title and
 * message, and the included pair of buttons.
 */
public abstract class FaceRecognitionErrorBinding extends ViewDataBinding {
    public final FaceRecognitionButtonsBinding actions;
    public final TextView message;
    public final TextView title;

    public FaceRecognitionErrorBinding(Object obj, View view, int i, FaceRecognitionButtonsBinding actions, TextView message, TextView title) {
        super(obj, view, i);
        this.actions = actions;
        this.message = message;
        this.title = title;
    }
}
