/*
 * Maps stored country rows to domain Country objects, copying id, name and both ISO codes field by
 * field.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored countries (country table) as the domain Country the profile screens show. Null stays null.
 */
public final class CountryMapper {
    private CountryMapper() {
    }

    public static Country toCountry(CountryEntity entity) {
        if (entity == null) {
            return null;
        }
        return new Country(entity.getId(), entity.getName(), entity.getIsoAlpha2(), entity.getIsoAlpha3());
    }

    public static List<Country> toCountries(List<CountryEntity> entities) {
        // The list is sized to the input and keeps its order; a null input list throws, while a
        // null element becomes a null entry.
        List<Country> countries = new ArrayList<>(entities.size());
        for (CountryEntity entity : entities) {
            countries.add(toCountry(entity));
        }
        return countries;
    }
}
