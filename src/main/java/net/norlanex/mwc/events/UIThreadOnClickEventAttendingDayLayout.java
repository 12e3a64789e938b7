/*
 * Bundles a toggled view, its selection flag and two day strings into one event object that
 * readers take apart through its getters.
 */
package net.norlanex.mwc.events;

import android.view.View;

import java.io.Serializable;

/**
 * Posted when an attending day is toggled: the view, its new state, the day number and the day name.
 */
public class UIThreadOnClickEventAttendingDayLayout implements Serializable {

    private static final long serialVersionUID = 1L;

    private View view;
    private boolean daySelected;
    /**
     * numDay and date are both plain strings; nothing ties them to each other or to the view.
     */
    private String numDay;
    private String date;

    /**
     * The arguments run view, daySelected, numDay, date; the last two are both String, so swapping
     * them compiles without error.
     */
    public UIThreadOnClickEventAttendingDayLayout(View view, boolean daySelected, String numDay, String date) {
        this.view = view;
        this.daySelected = daySelected;
        this.numDay = numDay;
        this.date = date;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isDaySelected() {
        return daySelected;
    }

    public void setDaySelected(boolean daySelected) {
        this.daySelected = daySelected;
    }

    public String getNumDay() {
        return numDay;
    }

    public void setNumDay(String numDay) {
        this.numDay = numDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
