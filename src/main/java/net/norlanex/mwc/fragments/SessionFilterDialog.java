/*
 * Dialog with three switches that set the sessions list filters: group by programme, notes only
 * and favourites only. onCreateDialog copies the saved state from the host SessionsListActivity
 * into local fields and the switches, then attaches listeners. Switch changes update only the
 * local fields. The filter button writes all three back to the activity, reruns its search,
 * refreshes its filter label and closes the dialog. The host activity must be a
 * SessionsListActivity, as each read and write casts to it.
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
import net.norlanex.mwc.activities.SessionsListActivity;

public class SessionFilterDialog extends DialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //Filters
    private Boolean noteFilter = false;
    /**
     * Local copies of the activity's filter state; null is treated as off.
     */
    private Boolean favouriteFilter = false;
    private Boolean groupByProgram = false;
    private Context context;

    //Layout items
    private LinearLayout listLayout;
    private SwitchCompat switchProgramme;
    private SwitchCompat switchFavourite;
    private SwitchCompat switchNotes;

    /**
     * Sets the context that onCreateDialog uses for inflating. The host activity is used if none
     * was set.
     */
    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falls back to the host activity if setContext was not called.
        if(context == null){
            context = getActivity();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the AlertDialog takes the view as its content.
        View view = inflater.inflate(R.layout.session_filter_dialog, null);

        //Set layout data
        listLayout = (LinearLayout) view.findViewById(R.id.list_layout);

        switchProgramme = (SwitchCompat) listLayout.findViewById(R.id.switch_program);
        switchNotes = (SwitchCompat) listLayout.findViewById(R.id.switch_notes);
        switchFavourite = (SwitchCompat) listLayout.findViewById(R.id.switch_favourite);

        //Set listeners
        (listLayout.findViewById(R.id.filter_button)).setOnClickListener(this);

        //Get filter saved status
        noteFilter = ((SessionsListActivity)getActivity()).isNoteFilter();
        favouriteFilter = ((SessionsListActivity)getActivity()).isFavouriteFilter();
        groupByProgram = ((SessionsListActivity)getActivity()).isGroupByProgram();

        //Set switches status
        setSwitchNotes();
        setSwitchFavourite();
        setSwitchGroup();

        //Set switch listeners
        switchProgramme.setOnCheckedChangeListener(SessionFilterDialog.this);
        switchNotes.setOnCheckedChangeListener(SessionFilterDialog.this);
        switchFavourite.setOnCheckedChangeListener(SessionFilterDialog.this);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity())
                .setView(view);

        return alertDialogBuilder.create();
    }


    /****************************** Initial filter state ******************************/
    private void setSwitchNotes(){
        // Both null and false leave the switch unchecked.
        if(noteFilter != null && noteFilter){
            switchNotes.setChecked(true);
        }else{
            switchNotes.setChecked(false);
        }
    }

    private void setSwitchFavourite(){
        if(favouriteFilter != null && favouriteFilter){
            switchFavourite.setChecked(true);
        }else{
            switchFavourite.setChecked(false);
        }
    }

    private void setSwitchGroup(){
        if(groupByProgram != null && groupByProgram){
            switchProgramme.setChecked(true);
        }else{
            switchProgramme.setChecked(false);
        }
    }

    /******************************* Update filter state *******************************/
    private void updateSwitchNotes(){
        // Copies the switch state into the local field; nothing reaches the activity until the
        // filter button is pressed.
        noteFilter = switchNotes.isChecked();
    }

    private void updateSwitchFavourite(){
        favouriteFilter = switchFavourite.isChecked();
    }

    private void updateSwitchGroup(){
        groupByProgram = switchProgramme.isChecked();
    }


    /************************* Listeners *************************/
    @Override
    public void onClick(View view) {
        // The clicked view is matched against the filter button looked up again by id.
        if(view.equals(listLayout.findViewById(R.id.filter_button))) {
            //Save filters
            ((SessionsListActivity)getActivity()).setGroupByProgram(groupByProgram);
            ((SessionsListActivity)getActivity()).setNoteFilter(noteFilter);
            ((SessionsListActivity)getActivity()).setFavouriteFilter(favouriteFilter);

            //Apply filter to list
            ((SessionsListActivity)getActivity()).searchGeneral();

            //Write labels
            ((SessionsListActivity)getActivity()).writeFiltersLabel();

            //Dismiss dialog
            dismiss();

            //Build string of the active filters
            StringBuilder sb = new StringBuilder();
            // Joins the active filter names, each followed by "_"; programme and favourite on
            // gives "programme_favourite_".
            if(groupByProgram != null && groupByProgram){
                sb.append("programme").append("_");
            }

            if(noteFilter != null && noteFilter){
                sb.append("notes").append("_");
            }

            if(favouriteFilter != null && favouriteFilter){
                sb.append("favourite").append("_");
            }

        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Maps the changed switch to its field; a change from any other button is ignored.
        if(buttonView.equals(switchNotes)){
            updateSwitchNotes();
        }else if(buttonView.equals(switchFavourite)){
            updateSwitchFavourite();
        }else if(buttonView.equals(switchProgramme)){
            updateSwitchGroup();
        }
    }
}
