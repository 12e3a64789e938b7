/*
 * Holds one programme name string, set by the constructor and replaceable through
 * setNameProgramme, with null accepted unchecked.
 */
package net.norlanex.mwc.events;

public class UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent {

    private String nameProgramme;

    public UIThreadOnclickEventSessionsProgrammesButtonsHomeEvent(String nameProgramme) {
        this.nameProgramme = nameProgramme;
    }

    public String getNameProgramme() {
        return nameProgramme;
    }

    public void setNameProgramme(String nameProgramme) {
        this.nameProgramme = nameProgramme;
    }

}
