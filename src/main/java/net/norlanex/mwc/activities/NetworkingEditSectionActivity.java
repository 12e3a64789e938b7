/*
 * Edits a text value in one of two modes, chosen by the "editFromProfile" extra. In profile mode,
 * started through makeIntentForEdition, it prefills one or two fields, checks the mandatory and
 * Latin-1 flags, and returns the text in a RESULT_OK intent under RESULT_DATA and RESULT_DATA2. In
 * note mode it takes a Visitor from the "visitor" extra, requests that visitor's note from
 * GetVisitorDetailService and receives it in onEventMainThread. On done it saves the text with
 * setNote and returns ACTION_CREATE_NOTE, or ACTION_DELETE_NOTE after a delete event.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.Visitor;
import net.norlanex.mwc.events.UIThreadDeletedNoteEvent;
import net.norlanex.mwc.events.UIThreadVisitorNoteEvent;
import net.norlanex.mwc.provideraccess.GetVisitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetVisitorDetailService;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.LoginUtils;
import net.norlanex.mwc.utils.NoteDeleteDialog;
import net.norlanex.mwc.utils.Utils;

public class NetworkingEditSectionActivity extends BusActivity implements View.OnClickListener {

    /**
     * Keys under which the edited values are returned in the result intent; RESULT_DATA2 is filled
     * only in two-field mode.
     */
    public static final String RESULT_DATA = "result_data";
    public static final String RESULT_DATA2 = "result_data2";
    /**
     * Extra holding the analytics screen key that onResume passes to trackEnterView.
     */
    public static final String KPI_SCREEN = "kpi_screen";

    private String TAG = NetworkingEditSectionActivity.class.getName();

    private TextView noteTitle;
    private EditText noteText;
    private EditText noteText2;
    private Visitor visitor;
    private String oldText;
    private String entityName;
    /**
     * Holds the maximum length read from the extras. Zero or less, including the -1 default used
     * when no limit is passed, means no length filter is applied.
     */
    private Integer longMax = null;
    private String currentData;
    private String currentData2;
    private boolean haveTwoEditText;
    /**
     * Flags read in onCreate for profile mode: a mandatory field must not be empty, and a Latin-1
     * field must pass Utils.rejectIfNoLatinChars.
     */
    public static final String IS_MANDATORY = "is_mandatory";
    public static final String IS_LATIN1 = "is_latin1";
    private boolean mandatory;
    private boolean latin1;

    private static final String EDIT_FROM_PROFILE = "editFromProfile";
    private boolean isEditing;

    /**
     * Builds a profile-mode intent for one field. A null value leaves the field empty, and a
     * non-positive longMax leaves the length unlimited.
     */
    public static Intent makeIntentForEdition(Context context, String entity, String value, Integer longMax) {
        Intent intent = new Intent(context, NetworkingEditSectionActivity.class);
        intent.putExtra(EDIT_FROM_PROFILE, true);
        intent.putExtra("entityName", entity);
        intent.putExtra("longMax", longMax);

        if(value != null)
            intent.putExtra("currentData", value);

        return intent;
    }

    /**
     * Two-field variant: it also carries currentData2 and sets haveTwoEditText, which shows the
     * second field and both field titles.
     */
    public static Intent makeIntentForEdition(Context context, String entity, String value, String value2, Integer longMax) {
        Intent intent = new Intent(context, NetworkingEditSectionActivity.class);
        intent.putExtra(EDIT_FROM_PROFILE, true);
        intent.putExtra("entityName", entity);
        intent.putExtra("longMax", longMax);

        if(value != null)
            intent.putExtra("currentData", value);

        if(value2 != null)
            intent.putExtra("currentData2", value2);

        intent.putExtra("haveTwoEditText", true);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networking_edit_section);

        entityName = getIntent().getStringExtra("entityName");
        // getIntExtra falls back to -1 when no limit was passed, and getViews treats that as
        // unlimited.
        longMax = getIntent().getIntExtra("longMax", -1);
        isEditing = getIntent().getBooleanExtra(EDIT_FROM_PROFILE, false);
        haveTwoEditText = getIntent().getBooleanExtra("haveTwoEditText", false);

        if (isEditing) {
            currentData = getIntent().getStringExtra("currentData");
            if(haveTwoEditText)
                currentData2 = getIntent().getStringExtra("currentData2");
        } else {
            // Note mode needs the visitor both for the note request and for saving in done.
            visitor = (Visitor) getIntent().getSerializableExtra("visitor");
        }

        mandatory = getIntent().getBooleanExtra(IS_MANDATORY, false);
        latin1 = getIntent().getBooleanExtra(IS_LATIN1, false);

        getViews();

        // Only note mode asks the service for the current note; profile mode already has its text
        // from the extras.
        if (!isEditing) makeRequest();
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView(getIntent().getStringExtra(KPI_SCREEN));
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    /**
     * Method make a request to wservice with the parameters to get the note
     */
    private void makeRequest() {
        // A failure to reach the service is only logged, which leaves oldText null and the field
        // empty.
        try {
            GetVisitorDetailService service = GetVisitorDetailFactory.getInstance();
            service.setContext(this);
            service.getNote(visitor.getId());
        } catch (Exception e) {
            Log.e(TAG, "GetVisitorDetailService", e);
        }
    }

    /**
     * Init the views
     */
    private void getViews(){
        TextView entityNameView = (TextView) findViewById(R.id.header_title);
        entityNameView.setText(entityName);

        noteText = ((EditText)findViewById(R.id.networking_note_text));

        if (haveTwoEditText) {
            noteText2 = ((EditText) findViewById(R.id.networking_note_text2));
            noteText2.setVisibility(View.VISIBLE);
            TextView noteTextTitle = ((TextView) findViewById(R.id.networking_note_text_title));
            noteTextTitle.setVisibility(View.VISIBLE);
            TextView noteText2Title = ((TextView) findViewById(R.id.networking_note_text2_title));
            noteText2Title.setVisibility(View.VISIBLE);
        }

        // Worked example: a longMax of 50 caps typing at 50 characters. Both fields share the same
        // filter array.
        if(longMax > 0){

            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(longMax);
            noteText.setFilters(filterArray);
            if (haveTwoEditText) {
                noteText2.setFilters(filterArray);
            }
        }

        noteTitle = (TextView) findViewById(R.id.networking_note_tag);

        FrameLayout back = (FrameLayout) findViewById(R.id.back_container);
        back.setOnClickListener(this);

        ImageButton done = (ImageButton) findViewById(R.id.done_btn);
        done.setOnClickListener(this);

        checkEditingStatus();
    }

    /**
     * Checks if editing
     */
    private void checkEditingStatus() {
        // In profile mode the note tag is hidden but keeps its space, and the entity name becomes
        // the hint for the first field.
        if(isEditing) {
            noteTitle.setVisibility(View.INVISIBLE);
            noteText.setHint(entityName);

            if(currentData != null)
                noteText.setText(currentData);

            if (haveTwoEditText) {
                if(currentData2 != null)
                    noteText2.setText(currentData2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.done_btn && !isEditing){
            String noteValue = noteText.getText().toString();

            // Comparison ignores case, so changing "Hello" to "hello" is not saved. oldText is
            // null until the note loads, and equalsIgnoreCase(null) is false, so a save of
            // non-empty text still happens then, while empty text is not saved.
            if(!noteValue.equalsIgnoreCase(this.oldText) && !(this.oldText == null && noteValue.isEmpty()))
                done(noteValue);

            this.finish();
        }else if(v.getId() == R.id.done_btn && isEditing){
            // In profile mode oldText is set only if a note event arrives, so it is normally null
            // and every tap on done calls doneEditing. Only the first field is compared. The
            // screen closes only when validation passes; otherwise it stays open and shows the
            // toast.
            String noteValue = noteText.getText().toString();
            if (haveTwoEditText) {
                String noteValue2 = noteText2.getText().toString();
                if(!noteValue.equalsIgnoreCase(this.oldText))
                    if (doneEditing(noteValue, noteValue2)) finish();
            } else {
                if(!noteValue.equalsIgnoreCase(this.oldText))
                    if (doneEditing(noteValue)) finish();
            }
        }else if(v.getId() == R.id.networking_decline  && !isEditing){
            // This only opens NoteDeleteDialog. The UIThreadDeletedNoteEvent handler below is what
            // saves the empty note and closes the screen.
            NoteDeleteDialog deleteDialog = new NoteDeleteDialog(this);
            deleteDialog.deleteDialog();
        }else if(v.getId() == R.id.networking_decline  && isEditing){
            this.finish();
        }else if(v.getId() == R.id.back_container  && !isEditing){
            // Backing out in either mode reports RESULT_CANCELED, so the caller receives no edited
            // data.
            doneWithoutAction();
            this.finish();
        }else if(v.getId() == R.id.back_container  && isEditing){
            doneWithoutAction();
            this.finish();
        }
    }

    /**
     * Save the values edited in the edittext
     * @param textData
     */
    public void done(String textData) {
        // Sets the service context and the visitor's event id from LoginUtils before setNote sends
        // the text. Exceptions are printed and swallowed, and if one is thrown before setResult,
        // no result code is set.
        try {
            GetVisitorDetailFactory.getInstance().setContext(this);
            visitor.setBonaEventId(LoginUtils.getBonaEventId());
            GetVisitorDetailFactory.getInstance().setNote(visitor, textData);

            // Empty text, as sent on delete, is saved without the note-saved toast.
            if(!textData.equalsIgnoreCase("")) {
                showToast(getString(R.string.note_saved));
            }

            setResult(PublicProfileVisitorActivity.ACTION_CREATE_NOTE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save the value to edit into the result Intent
     * @param textData
     */
    public boolean doneEditing(String textData) {
        boolean result = false;

        // Checks run in order, mandatory then Latin-1, and only the first failure is reported; a
        // false return from rejectIfNoLatinChars counts as a failure. Only a pass returns true,
        // and the caller finishes only on true.
        if (mandatory && !checkMandatoryIsOk(textData)) {
            showToast(entityName.concat(" ").concat(getString(R.string.required_field)));
        } else if (latin1 && !Utils.rejectIfNoLatinChars(textData)) {
            showToast(entityName.concat(" ").concat(getString(R.string.latin1_values_required)));
        } else {
            showToast(getString(R.string.profile_edited));

            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_DATA, textData);

            setResult(RESULT_OK, resultIntent);

            result = true;
        }

        return result;
    }

    /**
     * Save the values to edit into the result Intent
     * @param textData
     */
    public boolean doneEditing(String textData, String textData2) {
        boolean result = false;

        // Either field failing fails the whole edit. For example, with mandatory set, "Ann" in the
        // first field and nothing in the second shows the required-field toast and returns false.
        if ((mandatory && !checkMandatoryIsOk(textData)) || (mandatory && !checkMandatoryIsOk(textData2))) {
            showToast(entityName.concat(" ").concat(getString(R.string.required_field)));
        } else if ((latin1 && !Utils.rejectIfNoLatinChars(textData)) || (latin1 && !Utils.rejectIfNoLatinChars(textData2))) {
            showToast(entityName.concat(" ").concat(getString(R.string.latin1_values_required)));
        } else {
            showToast(getString(R.string.profile_edited));

            Intent resultIntent = new Intent();
            resultIntent.putExtra(RESULT_DATA, textData);
            resultIntent.putExtra(RESULT_DATA2, textData2);

            setResult(RESULT_OK, resultIntent);

            result = true;
        }

        return result;
    }

    private void showToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Null or zero-length text fails. Text made only of spaces passes, since no trimming is done.
     */
    private boolean checkMandatoryIsOk(String textData) {
        return textData != null && !textData.isEmpty();
    }

    /**
     * Close the activity without action
     */
    private void doneWithoutAction() {
        // The result intent carries no RESULT_DATA.
        Intent result = new Intent();
        setResult(RESULT_CANCELED, result);
    }

    /**
     * Saves an empty note, then replaces the ACTION_CREATE_NOTE result set in done with
     * ACTION_DELETE_NOTE, since the last setResult before finish wins.
     */
    public void onEventMainThread(UIThreadDeletedNoteEvent uiThreadDeletedNoteEvent ){
        done("");
        setResult(PublicProfileVisitorActivity.ACTION_DELETE_NOTE);
        this.finish();
    }

    public void onEventMainThread(UIThreadVisitorNoteEvent uIThreadVisitorNoteEvent ){
        // Stores the loaded note as the baseline that onClick compares against, and shows it in
        // the first field.
        this.oldText = uIThreadVisitorNoteEvent.getNoteText();
        noteText.setText(this.oldText);
    }
}
