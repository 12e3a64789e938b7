/*
 * Lets the user read, change and clear the note of an exhibitor, session or speaker, selected by
 * the "entity" extra and identified by "entityId". onCreate requests the stored note from the
 * matching detail factory, and the three note event handlers put the answer into oldText and the
 * text field. Done stores the text only when it changed, Back just leaves, and the
 * UIThreadDeletedNoteEvent handler stores an empty note. Every path to finish posts a sticky
 * EventStickyAddedCBAEventNote, and every save also posts that entity's sticky favorite-or-note
 * event.
 */
package net.norlanex.mwc.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.EventStickyAddedCBAEventNote;
import net.norlanex.mwc.events.EventStickyClickedExhibitorFavoriteOrNote;
import net.norlanex.mwc.events.EventStickyClickedSessionFavoriteOrNote;
import net.norlanex.mwc.events.EventStickyClickedSpeakerFavoriteOrNote;
import net.norlanex.mwc.events.UIThreadDeletedNoteEvent;
import net.norlanex.mwc.events.UIThreadExhibitorNoteEvent;
import net.norlanex.mwc.events.UIThreadSessionNoteEvent;
import net.norlanex.mwc.events.UIThreadSpeakerNoteEvent;
import net.norlanex.mwc.provideraccess.GetExhibitorDetailFactory;
import net.norlanex.mwc.provideraccess.GetSessionDetailFactory;
import net.norlanex.mwc.provideraccess.GetSpeakerDetailFactory;
import net.norlanex.mwc.utils.GoogleAnalyticsHelper;
import net.norlanex.mwc.utils.NoteDeleteDialog;

public class NotesActivity extends BusActivity implements View.OnClickListener{

    /**
     * Defaults to -1 when the extra is absent; that value is passed to the factories unchanged.
     */
    private long entityId;
    private String entityName;
    /**
     * Expected to be "exhibitor", "session" or "speaker"; any other value matches no case in
     * onResume, saveNote or retrieveNote.
     */
    private String entity;
    private EditText noteText;
    /**
     * Holds the note text from the last note event and is null until one arrives; the save check
     * in onClick relies on that.
     */
    private String oldText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        entityId = getIntent().getLongExtra("entityId", -1);
        entity = getIntent().getStringExtra("entity");
        entityName = getIntent().getStringExtra("entityName");

        getViews();
        // getViews runs first so that noteText is assigned before the request whose answer the
        // note handlers write into it.
        retrieveNote(entityId);
    }

    @Override
    public boolean mustBeLogged() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each entity type reports its own view name along with the entity name. An unknown type
        // reports no enter view, while onPause still calls trackExitView.
        switch (entity){
            case "exhibitor":
                GoogleAnalyticsHelper.trackEnterView("exh_notes", entityName);
                break;
            case "session":
                GoogleAnalyticsHelper.trackEnterView("age_notes", entityName);
                break;
            case "speaker":
                GoogleAnalyticsHelper.trackEnterView("spe_notes", entityName);
                break;
        }

    }

    @Override
    protected void onPause() {
        GoogleAnalyticsHelper.trackExitView();
        super.onPause();
    }

    private void getViews(){
        TextView entityNameView = (TextView) findViewById(R.id.entity_name);
        entityNameView.setText(entityName);

        noteText = (EditText) findViewById(R.id.note_text);

        ImageButton back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);

        ImageButton delete = (ImageButton) findViewById(R.id.delete);
        delete.setOnClickListener(this);

        ImageButton done = (ImageButton) findViewById(R.id.done);
        done.setOnClickListener(this);
    }
    
	@Override
	public void onClick(View view) {
		
		// The tap only opens NoteDeleteDialog; the note is cleared later by the
		// UIThreadDeletedNoteEvent handler.
		if(view.getId() == R.id.delete){
            NoteDeleteDialog deleteDialog = new NoteDeleteDialog(this);
            deleteDialog.deleteDialog();
		}else
		if(view.getId() == R.id.done){
            String noteValue = noteText.getText().toString();
            // Unchanged text, or a change only in letter case, is not saved. While oldText is
            // still null, any non-empty text counts as changed, while empty text is not saved.
            if (!noteValue.equalsIgnoreCase(oldText) && !(oldText == null && noteValue.isEmpty())){
                saveNote(noteValue, false);
            }
            // The list refresh is posted whether or not a save happened.
            refreshEventsList();
            finish();
		}else
		if(view.getId() == R.id.back){
            refreshEventsList();
            finish();
		}
	}

    /**
     * postSticky keeps the last event of this type in EventBus, so subscribers that register after
     * this activity finishes still receive it.
     */
    private void refreshEventsList(){
        EventBus.getDefault().postSticky(new EventStickyAddedCBAEventNote());
    }

	/**
	 * Maps the entity type to a code (0 exhibitor, 1 session, 2 speaker, -1 otherwise), then
	 * stores value through the matching factory, tracks the save and posts that type's sticky
	 * event. toDelete only suppresses the toast. For example, entity "session" with "Met at booth"
	 * gives code 1, calls GetSessionDetailFactory setNote(entityId, "Met at booth") and shows
	 * note_saved. An exception is printed and stops the remaining steps.
	 */
	private void saveNote(String value, boolean toDelete){
		try {
            int entityCode = 0;
            switch (entity){
                case "exhibitor":
                    entityCode = 0;
                    break;
                case "session":
                    entityCode = 1;
                    break;
                case "speaker":
                    entityCode = 2;
                    break;
                default:
                    entityCode = -1;
                    break;
            }
            // Code -1 matches no case, so nothing is stored, tracked or posted.
            switch(entityCode){
                case 0:
                    GetExhibitorDetailFactory.getInstance().setContext(this);
                    GetExhibitorDetailFactory.getInstance().setNote(entityId, value);
                    GoogleAnalyticsHelper.trackEvent("Exhibitors", "exh_note_save", entityName);
                    EventBus.getDefault().postSticky(new EventStickyClickedExhibitorFavoriteOrNote());
                    break;
                case 1:
                    GetSessionDetailFactory.getInstance().setContext(this);
                    GetSessionDetailFactory.getInstance().setNote(entityId, value);
                    GoogleAnalyticsHelper.trackEvent("Agenda", "age_note_save", entityName);
                    EventBus.getDefault().postSticky(new EventStickyClickedSessionFavoriteOrNote());
                    break;
                case 2:
                    GetSpeakerDetailFactory.getInstance().setContext(this);
                    GetSpeakerDetailFactory.getInstance().setNote(entityId, value);
                    GoogleAnalyticsHelper.trackEvent("Speakers", "spe_note_save", entityName);
                    EventBus.getDefault().postSticky(new EventStickyClickedSpeakerFavoriteOrNote());
                    break;
            }
            if (!toDelete){
                Toast.makeText(this, getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns nothing; oldText and the text field are set only by the note event handlers below.
	 */
	private void retrieveNote(long entityId){
		try {
            switch (entity){
                case "exhibitor":
                    GetExhibitorDetailFactory.getInstance().setContext(this);
                    GetExhibitorDetailFactory.getInstance().getNote(entityId);
                    break;
                case "session":
                    GetSessionDetailFactory.getInstance().setContext(this);
                    GetSessionDetailFactory.getInstance().getNote(entityId);
                    break;
                case "speaker":
                    GetSpeakerDetailFactory.getInstance().setContext(this);
                    GetSpeakerDetailFactory.getInstance().getNote(entityId);
                    break;
            }

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * The three note handlers do the same work, one per entity event type, and each overwrites
	 * oldText and the field with the received text.
	 */
	public void onEventMainThread(UIThreadExhibitorNoteEvent exhibitorNoteEvent){
        oldText = exhibitorNoteEvent.getNoteText();
        noteText.setText(oldText);
    }

    public void onEventMainThread(UIThreadSessionNoteEvent sessionNoteEvent){
        oldText = sessionNoteEvent.getNoteText();
        noteText.setText(oldText);
    }

    public void onEventMainThread(UIThreadSpeakerNoteEvent speakerNoteEvent){
        oldText = speakerNoteEvent.getNoteText();
        noteText.setText(oldText);
    }

    public void onEventMainThread(UIThreadDeletedNoteEvent deletedNoteEvent){
        // toDelete true stores the empty note without the note_saved toast; then the list refresh
        // is posted and the screen closes.
        saveNote("", true);
        refreshEventsList();
        finish();
    }
}
