/*
 * Maps event records between the row form and the two domain forms, copying the id and three
 * flags. Reading a row turns each boxed flag into a plain boolean. Writing a row copies the flags
 * straight from the event.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.BonaEvent;
import com.garvivan.mwcapp.serveraccess.restobjects.DownloadableEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts between the BonaEventRow form and the BonaEvent and DownloadableEvent forms of an event.
 */
public abstract class EventMapper {
   public static final BonaEvent toBonaEvent(final BonaEventRow event) {
      Intrinsics.checkNotNullParameter(event, "<this>");
      Boolean current;
      Boolean downloadable;
      Boolean upcoming;
      // A null flag on the row becomes false, so a row whose current value was never set yields an
      // event with current false.
      return new BonaEvent(event.getEventIdValue(), (current = event.getCurrent()) != null ? current.booleanValue() : false, (downloadable = event.getDownloadable()) != null ? downloadable.booleanValue() : false, (upcoming = event.getUpcoming()) != null ? upcoming.booleanValue() : false);
   }

   public static final DownloadableEvent toDownloadableEvent(final BonaEventRow event) {
      Intrinsics.checkNotNullParameter(event, "<this>");
      Boolean current;
      Boolean downloadable;
      Boolean upcoming;
      // Same field order and null-to-false defaulting as toBonaEvent.
      return new DownloadableEvent(event.getEventIdValue(), (current = event.getCurrent()) != null ? current.booleanValue() : false, (downloadable = event.getDownloadable()) != null ? downloadable.booleanValue() : false, (upcoming = event.getUpcoming()) != null ? upcoming.booleanValue() : false);
   }

   public static final List<DownloadableEvent> toDownloadableEvents(final List<BonaEventRow> events) {
      Intrinsics.checkNotNullParameter(events, "<this>");
      // collectionSizeOrDefault presizes the list to the input's size, or to 10 when the argument
      // is not a Collection.
      final List<DownloadableEvent> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(events, 10));
      final Iterator<BonaEventRow> iterator = events.iterator();

      // Produces one output per input, in iteration order; an empty list yields an empty list.
      while(iterator.hasNext()) {
         destination.add(toDownloadableEvent(iterator.next()));
      }

      return destination;
   }

   public static final BonaEventRow toEventEntity(final BonaEvent event) {
      Intrinsics.checkNotNullParameter(event, "<this>");
      // The id comes from getId here, while the reverse direction reads getEventIdValue; upcoming
      // is read through isUpcoming.
      return new BonaEventRow(event.getId(), event.getCurrent(), event.getDownloadable(), event.isUpcoming());
   }
}
