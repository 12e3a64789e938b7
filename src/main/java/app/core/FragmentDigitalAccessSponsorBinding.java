package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the fragment_digital_access_sponsor layout: the greeting texts, the sponsor logo
 * and the button that goes on to the pass.
 */
public abstract class FragmentDigitalAccessSponsorBinding extends ViewDataBinding {
    public final Button continueButton;
    public final TextView footer;
    public final ImageView logo;
    public final TextView message;
    public final TextView title;

    public FragmentDigitalAccessSponsorBinding(Object obj, View view, int i, Button continueButton, TextView footer, ImageView logo, TextView message, TextView title) {
        super(obj, view, i);
        this.continueButton = continueButton;
        this.footer = footer;
        this.logo = logo;
        this.message = message;
        this.title = title;
    }
}
