/*
 * Edits a free-text note for a session, speaker, exhibitor or profile, chosen by the "entity"
 * extra and keyed by "entityId". onCreate loads the stored note for that kind into the editor, and
 * a null entity makes it finish at once. The Save menu item, enabled only for non-blank text,
 * stores the text through persistNote; the delete button, after a confirmation dialog, stores
 * null. persistNote sends the note to the matching store, logs a note analytics event and
 * finishes; onResume logs a screen view for the same kind. An unrecognised entity string throws
 * RuntimeException in each of these switches.
 */
package com.garvivan.mwcapp.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.garvivan.mwcapp.R;

import kotlin.Lazy;

import app.core.AnalyticsLogger;
import app.core.AnalyticsScreen;
import app.core.AppControllers;
import app.core.DialogFactory;
import app.core.ExhibitorFavorites;
import app.core.FavoritesManager;
import app.core.SessionFavoritesManager;
import app.core.NotesEventAnalytics;
import app.core.ScreenTrackingKt;
import app.core.ServiceLocator;
import app.core.SpeakerStore;
import app.core.StringResources;
import app.core.ViewBackgrounds;
import app.core.WindowInsetsHelper;

public class NotesActivity extends BaseCompatActivity {
    public String entityId;
    public String entity;
    public String entityName;
    /**
     * Defaults to -1 when the extra is absent; the profile event and screen do not take it.
     */
    public long bonaEventId;

    public Lazy appControllers = ServiceLocator.inject(AppControllers.class);

    /**
     * Null until onCreateOptionsMenu, so setSaveEnabled does nothing before then;
     * onCreateOptionsMenu then applies the state itself.
     */
    public Menu menu;
    public Lazy analyticsLogger = ServiceLocator.inject(AnalyticsLogger.class);

    /**
     * isBlank disables Save for whitespace-only text such as "   ".
     */
    public final void setSaveEnabled(String content) {
        if (menu != null) {
            menu.findItem(R.id.action_save).setEnabled(!content.isBlank());
        }
    }

    public EditText notesInput;

    /**
     * content is null when deleting, and isDeleting then skips the saved dialog. Session, speaker
     * and exhibitor ids are parsed as long, which throws NumberFormatException for a non-numeric
     * id, while profile keeps the string id.
     */
    public final void persistNote(final String content, boolean isDeleting) {
        NotesEventAnalytics notesEvent;

        switch (entity) {
            case "session":
                SessionFavoritesManager.setNote(Long.parseLong(entityId), content);
                notesEvent = new NotesEventAnalytics.SaveSession(bonaEventId, entityId, entityName);
                break;
            case "speaker":
                SpeakerStore.setNote(Long.parseLong(entityId), content);
                notesEvent = new NotesEventAnalytics.SaveSpeaker(bonaEventId, entityId, entityName);
                break;
            case "exhibitor":
                ExhibitorFavorites.setNote(Long.parseLong(entityId), content);
                notesEvent = new NotesEventAnalytics.SaveExhibitor(bonaEventId, entityId, entityName);
                break;
            case "profile":
                FavoritesManager.setNote(entityId, content);
                notesEvent = new NotesEventAnalytics.SaveProfile(entityId, entityName);
                break;
            default:
                throw new RuntimeException("Unsupported entity");
        }
        ((AnalyticsLogger) analyticsLogger.getValue()).logEvent(notesEvent);
        if (!isDeleting) {
            DialogFactory.create(NotesActivity.this, StringResources.getString("common.alert.title.saved_note")).show();
        }
        // Finishes after storing, whether saving or deleting.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);
        entityId = getIntent().getStringExtra("entityId");
        entity = getIntent().getStringExtra("entity");
        entityName = getIntent().getStringExtra("entityName");
        bonaEventId = getIntent().getLongExtra("bonaEventId", -1L);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // -1 is the colour int with every bit set, opaque white.
        toolbar.setTitleTextColor(-1);
        setTitle(entityName);
        notesInput = findViewById(R.id.notes_text);
        // Deletion goes through a confirmation dialog; only OK stores a null note, Cancel just
        // dismisses.
        findViewById(R.id.notes_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask for confirmation before deleting the note
                AlertDialog.Builder dialog = new AlertDialog.Builder(NotesActivity.this)
                        .setTitle(StringResources.getString("common.alert.title.delete_note"))
                        .setMessage(StringResources.getString("common.alert.message.delete_note"))
                        .setPositiveButton(StringResources.getString("common.alert.button_OK"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                persistNote(null, true);
                            }
                        })
                        .setNegativeButton(StringResources.getString("common.alert.button_CANCEL_upper"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
        // finish() does not return early, so when entity is null the text watcher and insets setup
        // below still run.
        if (entity != null) {
            switch (entity) {
                case "exhibitor":
                    notesInput.setText(ExhibitorFavorites.getNoteFor(Long.parseLong(entityId)));
                    break;
                case "session":
                    notesInput.setText(SessionFavoritesManager.getNote(Long.parseLong(entityId)));
                    break;
                case "speaker":
                    notesInput.setText(SpeakerStore.getNote(Long.parseLong(entityId)));
                    break;
                case "profile":
                    notesInput.setText(FavoritesManager.getNote(entityId));
                    break;
                default:
                    throw new RuntimeException("Unsupported entity");
            }
            // Puts the cursor after the loaded note so typing continues at its end.
            Selection.setSelection(notesInput.getText(), notesInput.length());
        } else {
            finish();
        }

        // Only afterTextChanged is used, to keep the Save item's enabled state in step with the
        // text.
        notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSaveEnabled(editable.toString());
            }
        });
        View appBarLayout = findViewById(R.id.appbar);
        WindowInsetsHelper.applyViewInsets(appBarLayout, findViewById(R.id.bottom_inset));
        ViewBackgrounds.observeBackground(
                appBarLayout,
                this,
                ((AppControllers) appControllers.getValue()).getCommonState().getEventState());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Keeps the menu for later setSaveEnabled calls and sets the starting state from the note
        // loaded in onCreate.
        this.menu = menu;
        // Set the initial Save state from the current text
        setSaveEnabled(notesInput.getText().toString());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow leaves through onBackPressed without saving.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save:
                // Repeats the blank check used by setSaveEnabled, so blank text is never stored
                // through this path.
                if (!notesInput.getText().toString().isBlank()) {
                    persistNote(notesInput.getText().toString(), false);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Picks the screen type by entity; profile notes carry only the id, the others also carry
        // bonaEventId.
        AnalyticsScreen.Notes scr = switch (entity) {
            case "profile" -> new AnalyticsScreen.Notes.ProfileNotes(entityId);
            case "session" -> new AnalyticsScreen.Notes.AgendaNotes(bonaEventId, entityId);
            case "exhibitor" -> new AnalyticsScreen.Notes.ExhibitorNotes(bonaEventId, entityId);
            case "speaker" -> new AnalyticsScreen.Notes.SpeakerNotes(bonaEventId, entityId);
            default -> throw new RuntimeException("Unsupported entity");
        };
        ScreenTrackingKt.trackScreen((AnalyticsLogger) analyticsLogger.getValue(), scr, this);
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }
}
