/*
 * Wraps one country name string in a serializable event object; null or empty names are stored as
 * given, since neither the constructor nor the setter checks the value.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Carries the name of one country.
 */
public class UIThreadGetCountryNameEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String countryName;

    public UIThreadGetCountryNameEvent(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
