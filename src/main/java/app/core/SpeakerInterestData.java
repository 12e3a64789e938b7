/*
 * Pairs a required speaker-interest entity with an optional interest row, as a value object whose
 * equality, hash and string form cover both fields.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerInterestData {
   public final InterestRow interest;
   public final SpeakerInterest speakerInterestEntity;

   public SpeakerInterestData(SpeakerInterest speakerInterestEntity, InterestRow interest) {
      Intrinsics.checkNotNullParameter(speakerInterestEntity, "speakerInterestEntity");
      this.speakerInterestEntity = speakerInterestEntity;
      // The interest is not checked and may be null, meaning no interest row comes with the
      // entity.
      this.interest = interest;
   }

   public final InterestRow getInterest() {
      return this.interest;
   }

   public final SpeakerInterest getSpeakerInterestEntity() {
      return this.speakerInterestEntity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SpeakerInterestData)) {
         return false;
      } else {
         SpeakerInterestData that = (SpeakerInterestData)other;
         // Compares the entity first and the interest only after that, with two null interests
         // counting as equal.
         if (!Intrinsics.areEqual(this.speakerInterestEntity, that.speakerInterestEntity)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.interest, that.interest);
         }
      }
   }

   @Override
   public int hashCode() {
      int entityHash = this.speakerInterestEntity.hashCode();
      InterestRow interest = this.interest;
      int interestHash;
      if (interest == null) {
         interestHash = 0;
      } else {
         interestHash = interest.hashCode();
      }

      // A null interest hashes as 0, so the result is then entityHash * 31; for example, an entity
      // hash of 10 with an interest hash of 7 gives 317.
      return entityHash * 31 + interestHash;
   }

   @Override
   public String toString() {
      SpeakerInterest speakerInterestEntity = this.speakerInterestEntity;
      InterestRow interest = this.interest;
      return "SpeakerInterestData(speakerInterestEntity=" + speakerInterestEntity + ", interest=" + interest + ")";
   }
}
