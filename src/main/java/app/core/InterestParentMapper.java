package app.core;

import com.garvivan.mwcapp.domainentities.entities.Interest;

/**
 * A stored parent link as the parent's domain Interest; null when the parent interest is not stored.
 */
public final class InterestParentMapper {
    private InterestParentMapper() {
    }

    public static Interest toInterest(InterestParentData parent) {
        return parent.getInterest() == null ? null : InterestLabelMapper.toInterest(parent.getInterest());
    }
}
