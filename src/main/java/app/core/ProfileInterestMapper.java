/*
 * Converts REST profile interest objects into InterestModel instances or id lists, preserving
 * input order.
 */
package app.core;

import kotlin.collections.CollectionsKt;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProfileInterestMapper {

   /**
    * Each element must be a RestProfileInterest, or the cast throws ClassCastException. The result
    * is presized from the input size, with 10 used when the size is unknown.
    */
   public static final List toInterests(List interests) {
      ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(interests, 10));
      Iterator iterator = interests.iterator();
      while (iterator.hasNext()) {
         result.add(toProfileInterest((RestProfileInterest) iterator.next()));
      }

      return result;
   }

   /**
    * Passes sequence number, owner id, related id and description positionally, so the
    * constructor's parameter order must match.
    */
   public static final InterestModel toProfileInterest(RestProfileInterest interest) {
      return new InterestModel(interest.getSeqNo(), interest.getOwnerId(), interest.getRelatedId(), interest.getOtherInterestDescription());
   }

   /** The ids of the interests the profile holds (relatedId), in order. */
   public static final List<Long> toIds(List<RestProfileInterest> interests) {
      List<Long> ids = new ArrayList<>(interests.size());
      for (RestProfileInterest interest : interests) {
         ids.add(interest.getRelatedId());
      }
      return ids;
   }

}
