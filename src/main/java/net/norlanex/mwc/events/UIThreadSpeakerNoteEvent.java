package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Carries the note the user wrote on a speaker (empty when none).
 */
public class UIThreadSpeakerNoteEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noteText;

    public UIThreadSpeakerNoteEvent(String noteText) {
        this.noteText = noteText;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }
}
