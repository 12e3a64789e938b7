/*
 * Groups four CountNotes values, one each for exhibitors, sessions, speakers and visitors, into a
 * single object. Each field is set by the constructor and can be read or replaced on its own
 * through its getter and setter pair.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.CountNotes;

public class UIThreadMyEventCountNotesEvent implements Serializable {

    /**
     * Any of the four fields may be null, because nothing here checks them.
     */
    private CountNotes exhibitorCountNotes;

    private CountNotes sessionCountNotes;

    private CountNotes speakerCountNotes;

    private CountNotes visitorCountNotes;

    /**
     * Arguments go in the order exhibitor, session, speaker, visitor. All four share one type, so
     * swapped arguments still compile and land in the wrong field.
     */
    public UIThreadMyEventCountNotesEvent(CountNotes exhibitorCountNotes, CountNotes sessionCountNotes, CountNotes speakerCountNotes, CountNotes visitorCountNotes) {
        this.exhibitorCountNotes = exhibitorCountNotes;
        this.sessionCountNotes = sessionCountNotes;
        this.speakerCountNotes = speakerCountNotes;
        this.visitorCountNotes = visitorCountNotes;
    }

    public CountNotes getExhibitorCountNotes() {
        return exhibitorCountNotes;
    }

    public void setExhibitorCountNotes(CountNotes exhibitorCountNotes) {
        this.exhibitorCountNotes = exhibitorCountNotes;
    }

    public CountNotes getSessionCountNotes() {
        return sessionCountNotes;
    }

    public void setSessionCountNotes(CountNotes sessionCountNotes) {
        this.sessionCountNotes = sessionCountNotes;
    }

    public CountNotes getSpeakerCountNotes() {
        return speakerCountNotes;
    }

    public void setSpeakerCountNotes(CountNotes speakerCountNotes) {
        this.speakerCountNotes = speakerCountNotes;
    }

    public CountNotes getVisitorCountNotes() {
        return visitorCountNotes;
    }

    public void setVisitorCountNotes(CountNotes visitorCountNotes) {
        this.visitorCountNotes = visitorCountNotes;
    }
}
