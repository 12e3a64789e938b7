package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.garvivan.mwcapp.components.CustomMWCButton;

/**
 * Binding for the face-check camera screen's bottom bar (layout
 * fragment_digital_access_face_recognition_camera_toolbar): the row shown once a picture is taken,
 * with its use-picture and take-another buttons.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final LinearLayout selectButton;
    public final CustomMWCButton retakeButton;
    public final CustomMWCButton cancelButton;

    public ToolbarBinding(Object obj, View view, int i, LinearLayout selectButton, CustomMWCButton retakeButton, CustomMWCButton cancelButton) {
        super(obj, view, i);
        this.selectButton = selectButton;
        this.retakeButton = retakeButton;
        this.cancelButton = cancelButton;
    }
}
