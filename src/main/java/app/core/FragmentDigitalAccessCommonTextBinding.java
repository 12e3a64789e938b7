package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_digital_access_common_text layout: the text the not-available screen
 * shows.
 */
public abstract class FragmentDigitalAccessCommonTextBinding extends ViewDataBinding {
    public final TextView textView;

    public FragmentDigitalAccessCommonTextBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.textView = textView;
    }
}
