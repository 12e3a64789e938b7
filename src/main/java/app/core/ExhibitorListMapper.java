/*
 * Converts exhibitor favourites both ways between RelationAttributesExhibitorEntity rows and
 * RelProfileExhibitorFavorites, one new object per element and in list order. Each direction
 * builds a new list presized to its input, so an empty input gives an empty list and a null input
 * throws NullPointerException.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelProfileExhibitorFavorites;

import java.util.ArrayList;
import java.util.List;

/** Exhibitor favourites between their stored rows and RelProfileExhibitorFavorites, in list order. */
public final class ExhibitorListMapper {
    /**
     * No instances; only the static conversions are used.
     */
    private ExhibitorListMapper() {
    }

    public static List<RelationAttributesExhibitorEntity> toEntities(List<RelProfileExhibitorFavorites> favorites) {
        List<RelationAttributesExhibitorEntity> rows = new ArrayList<>(favorites.size());
        for (RelProfileExhibitorFavorites f : favorites) {
            // Copies the eight fields across by position, in the constructor order ownerId,
            // relatedId, type, updated, note, favorite, modifiedDate, markAsDeleted.
            rows.add(new RelationAttributesExhibitorEntity(f.getOwnerId(), f.getRelatedId(), f.getType(), f.getUpdated(),
                    f.getNote(), f.getFavorite(), f.getModifiedDate(), f.getMarkAsDeleted()));
        }
        return rows;
    }

    public static List<RelProfileExhibitorFavorites> fromEntities(List<RelationAttributesExhibitorEntity> rows) {
        List<RelProfileExhibitorFavorites> favorites = new ArrayList<>(rows.size());
        for (RelationAttributesExhibitorEntity row : rows) {
            // Nullable row values get defaults: a null markAsDeleted becomes false and a null
            // updated becomes 0, so a row with updated null yields a favourite with updated 0.
            favorites.add(new RelProfileExhibitorFavorites(Boolean.TRUE.equals(row.getMarkAsDeleted()),
                    row.getUpdated() != null ? row.getUpdated() : 0, row.getOwnerId(), row.getRelatedId(), row.getNote(),
                    row.getType(), row.getFavorite(), row.getModifiedDate()));
        }
        return favorites;
    }
}
