/*
 * Carries a list of country names as a serializable event object; the constructor and setter keep
 * the caller's list itself, so later changes to that list show through getCountries.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the country names that exhibitors can be filtered by.
 */
public class UIThreadExhibitorCountriesEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> countries;

    public UIThreadExhibitorCountriesEvent(ArrayList<String> countries) {
        this.countries = countries;
    }

    public ArrayList<String> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<String> countries) {
        this.countries = countries;
    }
}
