package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Carries the note the user wrote on an exhibitor (empty when none).
 */
public class UIThreadExhibitorNoteEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String noteText;

    public UIThreadExhibitorNoteEvent(String noteText) {
        this.noteText = noteText;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }
}
