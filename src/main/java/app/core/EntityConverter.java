/*
 * Static, stateless mapping: one pass over the input builds one RelationAttributesSessionEntity
 * per favourite, with no filtering or merging.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites;

import java.util.ArrayList;
import java.util.List;

/** Session favourites as their stored relation rows, in list order. */
public final class EntityConverter {
    private EntityConverter() {
    }

    public static List<RelationAttributesSessionEntity> toEntities(List<RelProfileSessionFavorites> favorites) {
        // Presized to the input count because exactly one row is added per favourite; a null list
        // throws here, and an empty one gives an empty list.
        List<RelationAttributesSessionEntity> rows = new ArrayList<>(favorites.size());
        for (RelProfileSessionFavorites f : favorites) {
            // Fields pass straight through in constructor order; favourites marked as deleted are
            // copied too, not skipped.
            rows.add(new RelationAttributesSessionEntity(f.getOwnerId(), f.getRelatedId(), f.getType(), f.getUpdated(),
                    f.getNote(), f.getFavorite(), f.getModifiedDate(), f.getMarkAsDeleted()));
        }
        return rows;
    }
}
