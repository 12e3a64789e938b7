/*
 * Holds typed references to the views of one layout whose root is a ScrollView, so callers can
 * reach each child without doing their own lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind can also be called directly on an existing view tree. bind looks up
 * fourteen children by ID in a fixed order and builds the binding only when every one of them is
 * found. The first missing view stops the lookup with an exception naming its resource. All fields
 * are final and are set once in the constructor.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelSettingsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final CheckBox notifyCheckBox;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final CheckBox muteCheckBox;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final SwitchCompat switchView;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    /**
     * Parameter order differs from field declaration order, and bind passes its views by position.
     * Any change to this list must be matched in the constructor call at the end of bind.
     */
    public ChannelSettingsBinding(@NonNull ScrollView rootView,
                                   @NonNull CheckBox notifyCheckBox,
                                   @NonNull View divider1,
                                   @NonNull View divider2,
                                   @NonNull View divider3,
                                   @NonNull CheckBox muteCheckBox,
                                   @NonNull LinearLayout firstRow,
                                   @NonNull SwitchCompat switchView,
                                   @NonNull TextView titleText,
                                   @NonNull TextView subtitleText,
                                   @NonNull TextView labelText,
                                   @NonNull TextView valueText,
                                   @NonNull LinearLayout secondRow,
                                   @NonNull LinearLayout thirdRow,
                                   @NonNull LinearLayout fourthRow) {
        this.rootView = rootView;
        this.notifyCheckBox = notifyCheckBox;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.muteCheckBox = muteCheckBox;
        this.firstRow = firstRow;
        this.switchView = switchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root is not added to any view
        // group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it would return the
        // parent instead of the inflated view. Adding the root by hand afterwards keeps the
        // layout's own ScrollView as the value bind receives.
        View root = inflater.inflate(R.layout.i, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelSettingsBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup currently being tried, so after a break it names
        // exactly the view that was not found.
        int id;
        // Every failed lookup breaks out of this labeled block to the throw below; only the path
        // where all lookups succeed returns from inside it.
        missingId: {
            id = R.id.c;
            CheckBox notifyCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (notifyCheckBox == null) {
                break missingId;
            }
            id = R.id.F;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }
            id = R.id.G;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }
            id = R.id.H;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }
            id = R.id.u1;
            CheckBox muteCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (muteCheckBox == null) {
                break missingId;
            }
            id = R.id.W1;
            LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }
            id = R.id.k2;
            SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }
            id = R.id.G2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.b3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.c3;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.n3;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.J3;
            LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }
            id = R.id.K3;
            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }
            id = R.id.L3;
            LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
            if (fourthRow == null) {
                break missingId;
            }
            // The root is cast to ScrollView, so a tree whose root is some other view type throws
            // ClassCastException even when every child is present.
            return new ChannelSettingsBinding((ScrollView) rootView,
                    notifyCheckBox, divider1, divider2, divider3, muteCheckBox,
                    firstRow, switchView, titleText, subtitleText,
                    labelText, valueText, secondRow, thirdRow, fourthRow);
        }
        // getResourceName turns the numeric ID into its full resource name, so the message
        // identifies the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
