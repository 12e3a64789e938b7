package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelProfileSessionFavorites;
import com.garvivan.mwcapp.domainentities.entities.Session;

import java.util.ArrayList;
import java.util.List;

import core.SpeakerMapper;

/**
 * Session relation rows (favourite, note) as the domain favourites and back.
 */
public final class SessionFavoritesKt {
    private SessionFavoritesKt() {
    }

    /** Keeps the input order; each favourite carries its stored session (null when the session is gone). */
    public static List<RelProfileSessionFavorites> toFavoritesList(List<RelationAttributesSessionEntity> rows) {
        List<RelProfileSessionFavorites> result = new ArrayList<>(rows.size());
        for (RelationAttributesSessionEntity row : rows) {
            SessionDbo stored = MainDatabaseHolder.instance.getDatabase().sessionRepository().getSession(row.getRelatedId());
            Session session = stored != null ? SpeakerMapper.toSession(stored.getSession()) : null;
            result.add(new RelProfileSessionFavorites(Boolean.TRUE.equals(row.getMarkAsDeleted()),
                    row.getUpdated() != null ? row.getUpdated() : 0, row.getOwnerId(), row.getRelatedId(), row.getNote(),
                    row.getType(), row.getFavorite(), row.getModifiedDate(), null, session));
        }
        return result;
    }

    /** Keeps the input order. */
    public static List<RelationAttributesSessionEntity> toEntities(List<RelProfileSessionFavorites> favorites) {
        List<RelationAttributesSessionEntity> result = new ArrayList<>(favorites.size());
        for (RelProfileSessionFavorites favorite : favorites) {
            result.add(new RelationAttributesSessionEntity(favorite.getOwnerId(), favorite.getRelatedId(), favorite.getType(),
                    favorite.getUpdated(), favorite.getNote(), favorite.getFavorite(), favorite.getModifiedDate(),
                    favorite.getMarkAsDeleted()));
        }
        return result;
    }
}
