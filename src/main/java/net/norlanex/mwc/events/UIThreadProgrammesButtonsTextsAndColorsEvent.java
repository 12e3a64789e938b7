/*
 * Holds a list of ProgramButtonTextAndColor entries, stored by reference from the constructor and
 * replaceable through the setter. The getter returns that same list, so a reader that edits it
 * changes the held state.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.provideraccess.beans.ProgramButtonTextAndColor;

public class UIThreadProgrammesButtonsTextsAndColorsEvent implements Serializable {

    /**
     * Fixes the version id so serialized instances stay compatible across recompiles.
     */
    private static final long serialVersionUID = 4333850521644677670L;
    private ArrayList<ProgramButtonTextAndColor> programmesButtonsTextsAndColors;

    public UIThreadProgrammesButtonsTextsAndColorsEvent(ArrayList<ProgramButtonTextAndColor> programmesButtonsTextsAndColors) {
        this.programmesButtonsTextsAndColors = programmesButtonsTextsAndColors;
    }

    public ArrayList<ProgramButtonTextAndColor> getProgrammesButtonsTextsAndColors() {
        return programmesButtonsTextsAndColors;
    }

    public void setProgrammesButtonsTextsAndColors(ArrayList<ProgramButtonTextAndColor> programmesButtonsTextsAndColors) {
        this.programmesButtonsTextsAndColors = programmesButtonsTextsAndColors;
    }
}
