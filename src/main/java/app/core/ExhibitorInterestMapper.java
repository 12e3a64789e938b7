/*
 * Converts a joined exhibitor-interest row into a RelExhibitorInterest entity, copying the key's
 * sequence number, owner id and related id and attaching the given exhibitor.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.RelExhibitorInterest;

import kotlin.jvm.internal.Intrinsics;

public abstract class ExhibitorInterestMapper {
   public static final RelExhibitorInterest toRelExhibitorInterest(ExhibitorInterestData relation, Exhibitor exhibitor) {
      Intrinsics.checkNotNullParameter(relation, "<this>");
      Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
      RelExhibitorInterest relExhibitorInterest = new RelExhibitorInterest();
      relExhibitorInterest.setSeqNo(relation.getKey().getSeqNo());
      relExhibitorInterest.setOwnerId(relation.getKey().getOwnerId());
      relExhibitorInterest.setRelatedId(relation.getKey().getRelatedId());
      relExhibitorInterest.setExhibitor(exhibitor);
      InterestWithRelations interestData = relation.getInterestData();
      // The interest is optional: when the row carries no interest data, the entity's interest is
      // set to null instead of being mapped.
      relExhibitorInterest.setInterest(interestData != null ? InterestMapper.toInterest(interestData) : null);
      return relExhibitorInterest;
   }
}
