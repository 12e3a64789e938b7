/*
 * Converts favorites between FavoriteInfo and RelProfileProfileFavorites. The list converters map
 * each element in order into a new ArrayList. FavoriteInfo-to-entity conversion is delegated to
 * ProfileFavoritesMapper, while the reverse copies fields here in toFavoriteInfo. The two list
 * directions treat null differently: one returns null for a null list, and the other throws.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites;

import java.util.ArrayList;
import java.util.List;

public abstract class FavoriteConverters {
    public static final List<RelProfileProfileFavorites> toRelProfileFavoritesList(List<FavoriteInfo> list) {
        // A null input list yields null rather than an empty list.
        if (list != null) {
            // Presizes the result to the input size; the default of 10 applies only to
            // non-collection iterables.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (FavoriteInfo favoriteInfo : list) {
                arrayList.add(ProfileFavoritesMapper.toRelProfileFavorites(favoriteInfo));
            }
            return arrayList;
        }
        return null;
    }

    public static final List<FavoriteInfo> toFavoriteInfoList(List<? extends RelProfileProfileFavorites> list) {
        // Unlike the other direction, a null list fails this check with an exception.
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (RelProfileProfileFavorites relProfileProfileFavorites : list) {
            arrayList.add(toFavoriteInfo(relProfileProfileFavorites));
        }
        return arrayList;
    }

    public static final FavoriteInfo toFavoriteInfo(RelProfileProfileFavorites relProfileProfileFavorites) {
        Intrinsics.checkNotNullParameter(relProfileProfileFavorites, "<this>");
        boolean sendInvitation = relProfileProfileFavorites.getSendInvitation();
        boolean markAsDeleted = relProfileProfileFavorites.getMarkAsDeleted();
        int updated = relProfileProfileFavorites.getUpdated();
        long ownerId = relProfileProfileFavorites.getOwnerId();
        String relatedId = relProfileProfileFavorites.getRelatedId();
        // relatedId and type must be non-null, or these checks throw; note may be null.
        Intrinsics.checkNotNullExpressionValue(relatedId, "getRelatedId(...)");
        String note = relProfileProfileFavorites.getNote();
        boolean updatedByDevice = relProfileProfileFavorites.getUpdatedByDevice();
        String type = relProfileProfileFavorites.getType();
        Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
        // Booleans and the int are boxed for FavoriteInfo, and the constructor argument order
        // differs from the order in which the fields are read above.
        return new FavoriteInfo(ownerId, relatedId, type, Boolean.valueOf(sendInvitation), Integer.valueOf(updated), note, updatedByDevice, relProfileProfileFavorites.getFavorite(), relProfileProfileFavorites.getModifiedDate(), Boolean.valueOf(markAsDeleted));
    }
}
