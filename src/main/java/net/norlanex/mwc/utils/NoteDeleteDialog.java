/*
 * Asks for confirmation before a note is deleted; nothing is deleted here.
 */
package net.norlanex.mwc.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import de.greenrobot.event.EventBus;

import net.norlanex.mwc.R;
import net.norlanex.mwc.events.UIThreadDeletedNoteEvent;

/**
 * Asks the user to confirm deleting a note; a yes posts UIThreadDeletedNoteEvent, which the notes
 * screen handles.
 */
public class NoteDeleteDialog {

    private final Context context;

    public NoteDeleteDialog(Context context) {
        this.context = context;
    }

    public void deleteDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.note_delete_message)
                .setPositiveButton(R.string.generic_yes_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event carries no data, so whoever receives it must already know
                        // which note is meant; "no" only closes the dialog, and no event is
                        // posted.
                        EventBus.getDefault().post(new UIThreadDeletedNoteEvent());
                    }
                })
                .setNegativeButton(R.string.generic_no_button, null)
                .create()
                .show();
    }
}
