/*
 * Converts joined speaker-interest data into a RelSpeakerInterest entity. It copies the owner id,
 * related id and sequence number from the join row and attaches the given speaker. The interest is
 * mapped only when present and is otherwise left null.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.RelSpeakerInterest;
import com.garvivan.mwcapp.domainentities.entities.Speaker;

import kotlin.jvm.internal.Intrinsics;

public abstract class SpeakerInterestMapper {
   public static final RelSpeakerInterest toRelSpeakerInterest(SpeakerInterestData data, Speaker speaker) {
      Intrinsics.checkNotNullParameter(data, "<this>");
      Intrinsics.checkNotNullParameter(speaker, "speaker");
      RelSpeakerInterest relation = new RelSpeakerInterest();
      relation.setOwnerId(data.getSpeakerInterestEntity().getOwnerId());
      relation.setRelatedId(data.getSpeakerInterestEntity().getRelatedId());
      relation.setSeqNo(data.getSpeakerInterestEntity().getSeqNo());
      relation.setSpeaker(speaker);
      InterestRow interest = data.getInterest();
      relation.setInterest(interest != null ? InterestLabelMapper.toInterest(interest) : null);
      return relation;
   }
}
