/*
 * Data-binding base class holding two text views supplied through its constructor.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextViewBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    /**
     * The object, root view and int go unchanged to ViewDataBinding; the two text views are stored
     * as final fields.
     */
    public TwoTextViewBinding(Object obj, View view, int i, TextView firstTextBinding, TextView secondTextBinding) {
        super(obj, view, i);
        this.firstText = firstTextBinding;
        this.secondText = secondTextBinding;
    }
}
