/*
 * Groups one search's results by kind (exhibitors, speakers, points of interest and sessions)
 * together with the pattern that produced them. The lists are kept as the references passed in, so
 * changes the caller makes to them show here.
 */
package com.garvivan.mwcapp.beans;

import java.util.ArrayList;

public class OmniSearchAllFTS {
    private ArrayList<ExhibitorFTS> exhibitorsFTS;
    private ArrayList<SpeakerFTS> speakersFTS;
    private ArrayList<PoiFTS> poisFTS;
    private ArrayList<SessionFTS> sessionsFTS;
    /**
     * Set only by the constructor, since it has no setter. Replacing the results through the
     * setters leaves the old pattern in place.
     */
    private String pattern;

    public OmniSearchAllFTS(ArrayList<ExhibitorFTS> exhibitorsFTS, ArrayList<SpeakerFTS> speakersFTS, ArrayList<PoiFTS> poisFTS, ArrayList<SessionFTS> sessionsFTS, String pattern) {
        this.exhibitorsFTS = exhibitorsFTS;
        this.speakersFTS = speakersFTS;
        this.poisFTS = poisFTS;
        this.sessionsFTS = sessionsFTS;
        this.pattern = pattern;
    }

    public ArrayList<ExhibitorFTS> getExhibitorsFTS() {
        return exhibitorsFTS;
    }

    public String getPattern() {
        return pattern;
    }

    public ArrayList<PoiFTS> getPoisFTS() {
        return poisFTS;
    }

    public ArrayList<SessionFTS> getSessionsFTS() {
        return sessionsFTS;
    }

    public ArrayList<SpeakerFTS> getSpeakersFTS() {
        return speakersFTS;
    }

    public void setExhibitorsFTS(ArrayList<ExhibitorFTS> exhibitorsFTS) {
        this.exhibitorsFTS = exhibitorsFTS;
    }

    public void setPoisFTS(ArrayList<PoiFTS> poisFTS) {
        this.poisFTS = poisFTS;
    }

    public void setSessionsFTS(ArrayList<SessionFTS> sessionsFTS) {
        this.sessionsFTS = sessionsFTS;
    }

    public void setSpeakersFTS(ArrayList<SpeakerFTS> speakersFTS) {
        this.speakersFTS = speakersFTS;
    }
}
