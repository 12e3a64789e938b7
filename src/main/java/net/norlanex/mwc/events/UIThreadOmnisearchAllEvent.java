/*
 * Bundles four lists, of ExhibitorFTS, SpeakerFTS, PoiFTS and SessionFTS items, together with a
 * pattern string. Each list is set by the constructor and can be read or swapped later through its
 * own getter and setter. The pattern has only a getter, so it stays as constructed.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ExhibitorFTS;
import net.norlanex.mwc.provideraccess.beans.PoiFTS;
import net.norlanex.mwc.provideraccess.beans.SessionFTS;
import net.norlanex.mwc.provideraccess.beans.SpeakerFTS;

public class UIThreadOmnisearchAllEvent implements Serializable {

    /**
     * Fixes the serialized version id so that instances written before a recompile can still be
     * read, as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -7346841343697065155L;
    private ArrayList<ExhibitorFTS> exhibitorsFTS;
    private ArrayList<SpeakerFTS> speakersFTS;
    private ArrayList<PoiFTS> poisFTS;
    private ArrayList<SessionFTS> sessionsFTS;
    /**
     * Assigned only in the constructor, because no setter exists for it.
     */
    private String pattern;

    /**
     * The first parameter, exhibitorFTS, is stored in exhibitorsFTS. All four lists are kept by
     * reference, and none is copied or checked for null.
     */
    public UIThreadOmnisearchAllEvent(ArrayList<ExhibitorFTS> exhibitorFTS, ArrayList<SpeakerFTS> speakersFTS, ArrayList<PoiFTS> poisFTS, ArrayList<SessionFTS> sessionsFTS, String pattern) {
        this.exhibitorsFTS = exhibitorFTS;
        this.speakersFTS = speakersFTS;
        this.poisFTS = poisFTS;
        this.sessionsFTS = sessionsFTS;
        this.pattern = pattern;
    }

    public ArrayList<ExhibitorFTS> getExhibitorsFTS() {
        return exhibitorsFTS;
    }

    public void setExhibitorsFTS(ArrayList<ExhibitorFTS> exhibitorFTS) {
        this.exhibitorsFTS = exhibitorFTS;
    }

    public ArrayList<SpeakerFTS> getSpeakersFTS() {
        return speakersFTS;
    }

    public void setSpeakersFTS(ArrayList<SpeakerFTS> speakersFTS) {
        this.speakersFTS = speakersFTS;
    }

    public ArrayList<PoiFTS> getPoisFTS() {
        return poisFTS;
    }

    public void setPoisFTS(ArrayList<PoiFTS> poisFTS) {
        this.poisFTS = poisFTS;
    }

    public ArrayList<SessionFTS> getSessionsFTS() {
        return sessionsFTS;
    }

    public void setSessionsFTS(ArrayList<SessionFTS> sessionsFTS) {
        this.sessionsFTS = sessionsFTS;
    }

    public String getPattern() {
        return pattern;
    }

}
