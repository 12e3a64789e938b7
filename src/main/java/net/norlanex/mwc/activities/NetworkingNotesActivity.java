/*
 * Edits a text note in one of two modes, chosen by the EDIT_FROM_PROFILE extra. In note mode the
 * Visitor arrives as a serializable extra and its stored note is requested through
 * GetVisitorDetailService. The UIThreadVisitorNoteEvent handler then fills oldText and the text
 * field, and saving reports a PublicProfileVisitorActivity action code as the result. In editing
 * mode, started through makeIntentForEdition, no request is made; the text starts from the
 * currentData extra and goes back to the caller under RESULT_DATA with RESULT_OK. onClick branches
 * on both the tapped view and the mode.
 */
package net.norlanex.mwc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class NetworkingNotesActivity extends BusActivity implements View.OnClickListener {

    private static final String EDIT_FROM_PROFILE = "editFromProfile";
    public static final String RESULT_DATA = "result_data";

    private Visitor visitor;
    private String entityName;
    private EditText noteText;
    /**
     * Holds the note text from the last note event and stays null until one arrives; the save
     * checks in onClick depend on that null.
     */
    private String oldText;
    private TextView noteTitle;
    /**
     * True when started with EDIT_FROM_PROFILE. In that case visitor stays null and currentData
     * holds the preset text.
     */
    private boolean isEditing;
    private String currentData;

    private String TAG=NetworkingNotesActivity.class.getName();

    /**
     * Builds a new Intent which has everything already set up, so it can be called directly by other class
     */
    public static Intent makeIntentForEdition(Context context, String title, String currentData)
    {
        Intent intent = new Intent(context, NetworkingNotesActivity.class);
        intent.putExtra(EDIT_FROM_PROFILE, true);
        intent.putExtra("entityName", title);
        if(currentData != null)
        {
            intent.putExtra("currentData", currentData);
        }
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_networking_notes);

        entityName = getIntent().getStringExtra("entityName");
        isEditing = getIntent().getBooleanExtra(EDIT_FROM_PROFILE, false);
        if(isEditing)
        {
            currentData = getIntent().getStringExtra("currentData");
        }else
        {
            visitor = (Visitor) getIntent().getSerializableExtra("visitor");
        }

        // getViews runs first so that noteText is assigned before the note request starts, since
        // the note event handler writes into it.
        getViews();
        if(!isEditing)
        {
            makeRequest();
        }
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GoogleAnalyticsHelper.trackEnterView("nwk_visitor_notes");
    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void makeRequest(){
        try {
            GetVisitorDetailService visitorService = GetVisitorDetailFactory.getInstance();
            visitorService.setContext(this);
            // visitor is set only in note mode, the only mode that calls makeRequest. A failure
            // here is just logged, leaving the field empty and oldText null.
            visitorService.getNote(visitor.getId());
        } catch (Exception e) {
            Log.e(TAG, "GetVisitorDetailService", e);
        }
    }

    private void getViews(){
        TextView entityNameView = (TextView) findViewById(R.id.networking_entity_name);
        entityNameView.setText(entityName);

        noteText = (EditText) findViewById(R.id.networking_note_text);

        noteTitle = (TextView) findViewById(R.id.networking_note_tag);

        FrameLayout back = (FrameLayout) findViewById(R.id.back_container);
        back.setOnClickListener(this);

        ImageButton done = (ImageButton) findViewById(R.id.networking_done);
        done.setOnClickListener(this);

        ImageButton delete = (ImageButton) findViewById(R.id.networking_decline);
        delete.setOnClickListener(this);

        checkEditingStatus();
    }

    private void checkEditingStatus()
    {
        if(isEditing)
        {
            // INVISIBLE hides the note label but, unlike GONE, keeps its space in the layout.
            noteTitle.setVisibility(View.INVISIBLE);
            noteText.setHint("Insert your text here");
            if(currentData != null)
            {
                noteText.setText(currentData);
            }
        }
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.networking_done && !isEditing){
            String noteValue = noteText.getText().toString();
            // The note is saved only when the text differs from the loaded note, ignoring case, so
            // a change in letter case alone is not saved. Until the note event arrives oldText is
            // null; equalsIgnoreCase(null) is false, so any non-empty text counts as changed,
            // while empty text is not saved.
            if (!noteValue.equalsIgnoreCase(oldText) && !(oldText == null && noteValue.isEmpty())){
                done(noteValue);
            }
            finish();
        }else
        if(v.getId() == R.id.networking_done && isEditing){
            String noteValue = noteText.getText().toString();
            // In editing mode makeRequest never runs, so unless a note event arrives oldText is
            // null. equalsIgnoreCase(null) is then false, and any text, even an empty one, is
            // returned to the caller.
            if (!noteValue.equalsIgnoreCase(oldText)){
                doneEditing(noteValue);
            }
            finish();
        }else
        if(v.getId() == R.id.networking_decline && !isEditing){
            // The tap only opens NoteDeleteDialog; the note is cleared later by the
            // UIThreadDeletedNoteEvent handler, which saves an empty text.
            NoteDeleteDialog deleteDialog = new NoteDeleteDialog(this);
            deleteDialog.deleteDialog();
        }else
        if(v.getId() == R.id.networking_decline && isEditing){
            // In editing mode delete discards the edit: finishing without setResult sends no
            // RESULT_DATA back.
            finish();
        }else
        if(v.getId() == R.id.back_container && !isEditing){
            finish();
        }else
        if(v.getId() == R.id.back_container && isEditing){
            finish();
        }

    }

    /**
     * Stamps the visitor with the current bona event id and stores textData as its note through
     * GetVisitorDetailFactory. It then sets the result: ACTION_CREATE_NOTE with a toast for
     * non-empty text, ACTION_DELETE_NOTE for empty text. For example, done("") stores an empty
     * note and reports ACTION_DELETE_NOTE with no toast. If any step throws, the trace is printed
     * and no result is set here.
     */
    public void done(String textData){

        GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_note_save");

        try {
            GetVisitorDetailFactory.getInstance().setContext(this);
            visitor.setBonaEventId(LoginUtils.getBonaEventId());
            GetVisitorDetailFactory.getInstance().setNote(visitor, textData);

            if(!textData.equalsIgnoreCase("")){
                Toast.makeText(this, getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
                setResult(PublicProfileVisitorActivity.ACTION_CREATE_NOTE);
            }else{
                setResult(PublicProfileVisitorActivity.ACTION_DELETE_NOTE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text to the caller rather than storing it. Nothing is sent to
     * GetVisitorDetailService, and the text travels under RESULT_DATA with RESULT_OK.
     */
    public void doneEditing(String textData){
        Intent i=new Intent();
        i.putExtra(RESULT_DATA, textData);
        this.setResult(RESULT_OK,i);

        Toast.makeText(this, getString(R.string.profile_edited), Toast.LENGTH_SHORT).show();

        GoogleAnalyticsHelper.trackEvent("Networking", "nwk_visitor_note_save");
    }

    public void onEventMainThread(UIThreadDeletedNoteEvent uiThreadDeletedNoteEvent){
        // done("") stores the empty note and normally sets ACTION_DELETE_NOTE already. The
        // setResult after it keeps that code even when done throws before reaching its own
        // setResult.
        done("");
        setResult(PublicProfileVisitorActivity.ACTION_DELETE_NOTE);
        finish();
    }

    public void onEventMainThread(UIThreadVisitorNoteEvent uIThreadVisitorNoteEvent){
        // Keeping the received text in oldText lets onClick skip saving when the user leaves it
        // unchanged.
        oldText = uIThreadVisitorNoteEvent.getNoteText();
        noteText.setText(oldText);
    }

}
