/*
 * Carries a list of Country objects as a serializable event; the reference is stored as given and
 * null is accepted, so readers of getCountries should handle a null list.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

import net.norlanex.mwc.entityobjects.Country;

/**
 * Carries every country, for the country picker.
 */
public class UIThreadGetAllCountriesEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<Country> countries;

    public UIThreadGetAllCountriesEvent(ArrayList<Country> countries) {
        this.countries = countries;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }
}
