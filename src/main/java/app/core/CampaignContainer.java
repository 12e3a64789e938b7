/*
 * Immutable value holder that pairs one Campaign with its advertisement and location lists; the
 * constructor requires all three to be non-null. Equality, hashing and the string form all use the
 * same three fields in the same order, so two containers are equal only when each field is equal.
 */
package app.core;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CampaignContainer {
   public final Campaign campaign;
   public final List campaignAdvertisements;
   public final List campaignLocations;

   /**
    * Rejects a null argument with a Kotlin null-check failure before any field is assigned; the
    * lists are stored as given, so later changes to them show through this object.
    */
   public CampaignContainer(Campaign campaign, List<CampaignAdvertisementEntity> campaignAdvertisements, List<CampaignLocation> campaignLocations) {
      Intrinsics.checkNotNullParameter(campaign, "campaign");
      Intrinsics.checkNotNullParameter(campaignAdvertisements, "campaignAdvertisements");
      Intrinsics.checkNotNullParameter(campaignLocations, "campaignLocations");
      this.campaign = campaign;
      this.campaignAdvertisements = campaignAdvertisements;
      this.campaignLocations = campaignLocations;
   }

   public final Campaign getCampaign() {
      return this.campaign;
   }

   public final List getCampaignAdvertisements() {
      return this.campaignAdvertisements;
   }

   public final List getCampaignLocations() {
      return this.campaignLocations;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CampaignContainer)) {
         return false;
      } else {
         CampaignContainer container = (CampaignContainer) other;
         // Intrinsics.areEqual treats two nulls as equal, although the constructor keeps these
         // fields non-null.
         if (!Intrinsics.areEqual(this.campaign, container.campaign)) {
            return false;
         } else if (!Intrinsics.areEqual(this.campaignAdvertisements, container.campaignAdvertisements)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.campaignLocations, container.campaignLocations);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the three hashes with multiplier 31; for example, hashes 1, 2 and 3 give
      // (1*31+2)*31+3 = 1026, and overflow wraps silently.
      return (this.campaign.hashCode() * 31 + this.campaignAdvertisements.hashCode()) * 31 + this.campaignLocations.hashCode();
   }

   @Override
   public String toString() {
      Campaign campaign = this.campaign;
      List advertisements = this.campaignAdvertisements;
      List locations = this.campaignLocations;
      StringBuilder builder = new StringBuilder();
      builder.append("CampaignContainer(campaign=");
      builder.append(campaign);
      builder.append(", campaignAdvertisements=");
      builder.append(advertisements);
      builder.append(", campaignLocations=");
      builder.append(locations);
      builder.append(")");
      return builder.toString();
   }
}
