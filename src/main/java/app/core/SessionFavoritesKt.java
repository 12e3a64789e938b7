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

    /**
     * Keeps the input order. The rows are the DAO's: a FavoriteEntry (relation row with its session
     * joined) or a bare relation row, whose session is looked up; the session is null when it is gone.
     */
    public static List<RelProfileSessionFavorites> toFavoritesList(List<?> rows) {
        List<RelProfileSessionFavorites> result = new ArrayList<>(rows.size());
        for (Object item : rows) {
            RelationAttributesSessionEntity row;
            SessionEntity sessionRow;
            if (item instanceof FavoriteEntry) {
                row = ((FavoriteEntry) item).relation;
                sessionRow = ((FavoriteEntry) item).session;
            } else {
                row = (RelationAttributesSessionEntity) item;
                SessionDbo stored = MainDatabaseHolder.instance.getDatabase().sessionRepository().getSession(row.getRelatedId());
                sessionRow = stored != null ? stored.getSession() : null;
            }
            Session session = sessionRow != null ? SpeakerMapper.toSession(sessionRow) : null;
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
