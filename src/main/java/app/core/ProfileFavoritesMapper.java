/*
 * Converts FavoriteInfo records into RelProfileProfileFavorites entities field by field, and lists
 * element by element. Null flags become false and a null update counter becomes -1; every other
 * field is copied as it is.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import com.garvivan.mwcapp.domainentities.entities.RelProfileProfileFavorites;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProfileFavoritesMapper {
   public static final RelProfileProfileFavorites toRelProfileFavorites(FavoriteInfo favoriteInfo) {
      Intrinsics.checkNotNullParameter(favoriteInfo, "<this>");
      RelProfileProfileFavorites favorites = new RelProfileProfileFavorites();
      Boolean sendInvitation = favoriteInfo.getSendInvitation();
      favorites.setSendInvitation(sendInvitation != null ? sendInvitation.booleanValue() : false);
      Boolean markAsDeleted = favoriteInfo.getMarkAsDeleted();
      favorites.setMarkAsDeleted(markAsDeleted != null ? markAsDeleted.booleanValue() : false);
      Integer updated = favoriteInfo.getUpdated();
      // A null counter maps to -1, so null gives -1 and 3 gives 3.
      favorites.setUpdated(updated != null ? updated.intValue() : -1);
      favorites.setOwnerId(favoriteInfo.getOwnerId());
      favorites.setRelatedId(favoriteInfo.getRelatedId());
      favorites.setNote(favoriteInfo.getNote());
      favorites.setUpdatedByDevice(favoriteInfo.getUpdatedByDevice());
      favorites.setType(favoriteInfo.getType());
      favorites.setFavorite(favoriteInfo.getFavorite());
      favorites.setModifiedDate(favoriteInfo.getModifiedDate());
      // The app's database keeps no attendee table, so the owner profile stays null.
      return favorites;
   }

   /**
    * Keeps the input order and preallocates to the list's size. Each element is cast to
    * FavoriteInfo, so another type throws ClassCastException, and a null element fails the
    * not-null check in toRelProfileFavorites.
    */
   public static final List<RelProfileProfileFavorites> toFavoritesList(List list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      ArrayList result = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         result.add(toRelProfileFavorites((FavoriteInfo)iterator.next()));
      }

      return result;
   }
}
