package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites;

import java.util.ArrayList;
import java.util.List;

/** Stored session favourites (the relation row with its session) as RelProfileSessionFavorites, in list order. */
public final class SessionFavoritesKt {
    private SessionFavoritesKt() {
    }

    public static List<RelProfileSessionFavorites> toFavoritesList(List<?> entries) {
        List<RelProfileSessionFavorites> favorites = new ArrayList<>(entries.size());
        for (Object item : entries) {
            FavoriteEntry entry = (FavoriteEntry) item;
            RelationAttributesSessionEntity row = entry.relation;
            favorites.add(new RelProfileSessionFavorites(Boolean.TRUE.equals(row.getMarkAsDeleted()),
                    row.getUpdated() != null ? row.getUpdated() : 0, row.getOwnerId(), row.getRelatedId(), row.getNote(),
                    row.getType(), row.getFavorite(), row.getModifiedDate(), null,
                    entry.session != null ? core.SpeakerMapper.toSession(entry.session) : null));
        }
        return favorites;
    }
}
