/*
 * Turns a StreamItem into a HomeSessionItem for display. It takes the id, name, image and
 * favourite flag from its session, formats the running time, and fills defaults for a missing
 * track or image.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class TrackCellFactory {
  public static final HomeSessionItem create(StreamItem streamItem, ComposeResourceProvider composeResourceProvider, DateFormatter dateFormatter, DateOrder dateOrder, boolean includeDate) {
    Intrinsics.checkNotNullParameter(streamItem, "<this>");
    Intrinsics.checkNotNullParameter(composeResourceProvider, "resourceProvider");
    Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatManager");
    Intrinsics.checkNotNullParameter(dateOrder, "dateStyle");
    // The session name must not be null and is checked; details and isFavorite are passed through
    // as they are.
    long id = streamItem.getSession().getId();
    String name = streamItem.getSession().getName();
    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
    String track = streamItem.getTrackName();
    // A missing track name is replaced by the string from the "session.cell.track.placeholder"
    // resource.
    if (track == null) {
      track = composeResourceProvider.getString("session.cell.track.placeholder");
    }
    // includeDate and dateOrder are passed to formatRunningTime to control how the time range is
    // rendered.
    String formatRunningTime = SessionTimeFormatterKt.formatRunningTime(streamItem.getSession(), dateFormatter, dateOrder, includeDate);
    String details = streamItem.getDetails();
    Boolean isFavorite = streamItem.getSession().isFavorite();
    String image = streamItem.getSession().getImage();
    // A missing image becomes an empty string, so HomeSessionItem never receives null here.
    if (image == null) {
      image = "";
    }
    return new HomeSessionItem(id, name, track, formatRunningTime, details, isFavorite, image);
  }
}
