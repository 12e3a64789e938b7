/*
 * Passes the InterestRow's fields to the Interest constructor in turn; the three name texts are
 * left out.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Interest;

/**
 * The stored interest (interest table row) as the domain Interest.
 */
public final class InterestLabelMapper {
    private InterestLabelMapper() {
    }

    public static Interest toInterest(InterestRow interest) {
        // Boolean.TRUE.equals turns a null isFreeText into false without unboxing it.
        return new Interest(interest.getId(), interest.getLabel(), interest.getIsParent(), Boolean.TRUE.equals(interest.getIsFreeText()),
                interest.getTermId(), interest.getMaxChild(), interest.getIcon(), interest.getOriginId(), interest.getOrdering(),
                interest.getBonaEventId());
    }
}
