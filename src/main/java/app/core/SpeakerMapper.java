/*
 * Converts server speaker objects (RestSpeaker) into SpeakerRecord values, each holding a flat
 * SpeakerEntity plus lists of downloadable and interest links. mapSpeakers maps a whole list in
 * order by calling mapSpeaker for each element.
 */
package app.core;

import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSpeaker;
import com.garvivan.mwcapp.serveraccess.restobjects.syncEntities.RestSubEntityInt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SpeakerMapper
{
   /**
    * Presizes the result from the input's size when it is a Collection, otherwise from 10. A null
    * list throws when its iterator is requested.
    */
   public static final List mapSpeakers(List speakers) {
      Collection mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(speakers, 10)));
      Iterator iterator = speakers.iterator();

      while(iterator.hasNext()) {
         mapped.add(mapSpeaker((RestSpeaker)iterator.next()));
      }

      return (List)mapped;
   }

   public static final SpeakerRecord mapSpeaker(RestSpeaker speaker) {
      // Copies every scalar field in constructor order. A null visitor stays null instead of being
      // unboxed.
      SpeakerEntity entity = new SpeakerEntity(speaker.getId(), speaker.getLastNames(), speaker.getFirstNames(), speaker.getTitle(), speaker.getCompanyName(), speaker.getDepartment(), speaker.getJobTitle(), speaker.getMugShotUrl(), speaker.getMugShot(), speaker.getAddressAddress1(), speaker.getAddressAddress2(), speaker.getAddressAddress3(), speaker.getAddressTown(), speaker.getAddressCounty(), speaker.getAddressPostCode(), speaker.getAddressCountry(), speaker.getContactTelephone(), speaker.getContactTelephone2(), speaker.getContactFax(), speaker.getContactEmail(), speaker.getContactWww(), speaker.getContactBlogUrl(), speaker.getContactYoutubeUrl(), speaker.getContactLinkedIn(), speaker.getContactFacebook(), speaker.getContactTwitter(), speaker.getFullDescription(), speaker.getVisitor() != null ? Integer.valueOf(speaker.getVisitor()) : null, speaker.getShareUrl(), speaker.getNickname(), speaker.getLoginEmailSent(), speaker.getActiveGamePlayer(), speaker.getTotalPlayerPoints(), speaker.getBonaEventId());
      Iterable subEntities = speaker.getDownloadables();
      List downloadables;
      Collection mapped;
      Iterator iterator;
      // A null downloadables list becomes an empty list, so SpeakerRecord never receives null
      // lists.
      if (subEntities != null) {
         mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(subEntities, 10)));
         iterator = subEntities.iterator();

         while(iterator.hasNext()) {
            RestSubEntityInt downloadable = (RestSubEntityInt)iterator.next();
            // Only seqNo, ownerId and relatedId are carried over from each sub-entity.
            mapped.add(new SpeakerDownloadable(downloadable.getSeqNo(), downloadable.getOwnerId(), downloadable.getRelatedId()));
         }

         downloadables = (List)mapped;
      } else {
         downloadables = CollectionsKt.emptyList();
      }

      // The same temporaries are reused for interests, which are mapped the same way as
      // downloadables.
      subEntities = speaker.getInterests();
      List interests;
      if (subEntities != null) {
         mapped = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(subEntities, 10)));
         iterator = subEntities.iterator();

         while(iterator.hasNext()) {
            RestSubEntityInt interest = (RestSubEntityInt)iterator.next();
            mapped.add(new SpeakerInterest(interest.getSeqNo(), interest.getOwnerId(), interest.getRelatedId()));
         }

         interests = (List)mapped;
      } else {
         interests = CollectionsKt.emptyList();
      }

      return new SpeakerRecord(entity, downloadables, interests);
   }
}
