/*
 * Lets the user switch two speaker-list filters, notes and favourites, on and off in an
 * AlertDialog built from a custom layout. onCreateDialog reads the current values from the hosting
 * SpeakerListActivity and shows them on the switches. Only after that does it attach listeners
 * that copy each switch change into the notes and favourite fields. The filter button writes both
 * fields back to the activity, then reloads the list (getData when both switches are off,
 * searchGeneral otherwise), updates the filter label and closes the dialog. The host must be a
 * SpeakerListActivity, because every call to it goes through a cast.
 */
package net.norlanex.mwc.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.SpeakerListActivity;

public class SpeakerFilterDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout listLayout;
    private SwitchCompat switchNotes;
    private SwitchCompat switchFavourite;
    /**
     * Null means the activity had no value. It shows as an unchecked switch and is passed back as
     * null on apply unless that switch was toggled.
     */
    private Boolean notes = null;
    private Boolean favourite = null;

    private Context context;


    /**
     * Sets the context that onCreateDialog gets its inflater from. If it is unset, the activity
     * is used.
     */
    public void setContext(Context pContext) {
        this.context = pContext;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (context == null) {
            context = getActivity();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the AlertDialog attaches the view through setView.
        View layout = inflater.inflate(R.layout.speaker_filter_dialog, null);

        listLayout = (LinearLayout) layout.findViewById(R.id.list_layout);
        switchNotes = (SwitchCompat) listLayout.findViewById(R.id.switch_notes);
        switchFavourite = (SwitchCompat) listLayout.findViewById(R.id.switch_favourite);

        listLayout.findViewById(R.id.favourites_textview).setOnClickListener(this);
        listLayout.findViewById(R.id.filter_button).setOnClickListener(this);

        notes = ((SpeakerListActivity)getActivity()).isNoteFilter();
        favourite = ((SpeakerListActivity)getActivity()).isFavouriteFilter();

        // The switches are set before the listeners are attached, so this first setChecked does
        // not run onCheckedChanged and turn a null value into false.
        setSwitchNotes();
        setSwitchFavourite();

        switchNotes.setOnCheckedChangeListener(this);
        switchFavourite.setOnCheckedChangeListener(this);

        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .create();
    }

    /**
     * Null and false both leave the switch unchecked.
     */
    private void setSwitchNotes() {
        if (notes != null) {
            if (notes) {
                switchNotes.setChecked(true);
            } else {
                switchNotes.setChecked(false);
            }
        } else {
            switchNotes.setChecked(false);
        }
    }

    private void setSwitchFavourite() {
        if (favourite != null) {
            if (favourite) {
                switchFavourite.setChecked(true);
            } else {
                switchFavourite.setChecked(false);
            }
        } else {
            switchFavourite.setChecked(false);
        }
    }

    private void updateSwitchNotes() {
        notes = switchNotes.isChecked();
    }

    private void updateSwitchFavourite() {
        favourite = switchFavourite.isChecked();
    }

    /**
     * Only the filter button does anything here; a click on any other registered view, such as the
     * favourites label, is ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(listLayout.findViewById(R.id.filter_button))) {
            ((SpeakerListActivity)getActivity()).setNoteFilter(notes);
            ((SpeakerListActivity)getActivity()).setFavouriteFilter(favourite);
            // The choice uses the switch states rather than the fields, because a field can still
            // be null when its switch was never toggled.
            if (!switchNotes.isChecked() && !switchFavourite.isChecked()) {
                ((SpeakerListActivity)getActivity()).getData();
            } else {
                ((SpeakerListActivity)getActivity()).searchGeneral();
            }
            ((SpeakerListActivity)getActivity()).writeFiltersLabel();
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.equals(switchNotes)) {
            updateSwitchNotes();
        } else if (compoundButton.equals(switchFavourite)) {
            updateSwitchFavourite();
        }
    }

}
