/*
 * Holds one stored county: its numeric id, its name and its country's ISO alpha-2 code, all fixed
 * at construction and read through getters.
 */
package app.core;

/**
 * A row of county.
 */
public class CountyRow {
    private long id;
    private String name;
    private String countryIsoAlpha2;

    public CountyRow(long id, String name, String countryIsoAlpha2) {
        this.id = id;
        this.name = name;
        this.countryIsoAlpha2 = countryIsoAlpha2;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryIsoAlpha2() {
        return countryIsoAlpha2;
    }
}
