package app.core;

import com.garvivan.mwcapp.domainentities.entities.County;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored counties (county table) as the domain County the profile screens show. Null stays null.
 */
public final class CountyMapper {
    private CountyMapper() {
    }

    public static County toCounty(CountyRow entity) {
        if (entity == null) {
            return null;
        }
        return new County(entity.getId(), entity.getName(), entity.getCountryIsoAlpha2());
    }

    public static List<County> toCounties(List<CountyRow> entities) {
        List<County> counties = new ArrayList<>(entities.size());
        for (CountyRow entity : entities) {
            counties.add(toCounty(entity));
        }
        return counties;
    }
}
