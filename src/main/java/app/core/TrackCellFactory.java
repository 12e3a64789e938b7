package app.core;

public abstract class TrackCellFactory {
  /**
   * Builds a list cell. A missing track name becomes the placeholder string resource, and a
   * missing image becomes "", so neither reaches SessionItem as null.
   */
  public static final SessionItem create(StreamItem streamItem, ComposeResourceProvider composeResourceProvider, DateFormatter dateFormatter, DateOrder dateOrder, boolean includeDate) {
    NullChecks.checkParameter(streamItem, "<this>");
    NullChecks.checkParameter(composeResourceProvider, "resourceProvider");
    NullChecks.checkParameter(dateFormatter, "dateFormatManager");
    NullChecks.checkParameter(dateOrder, "dateStyle");
    long id = streamItem.getSession().getId();
    String name = streamItem.getSession().getName();
    NullChecks.checkExpression(name, "getName(...)");
    String track = streamItem.getTrackName();
    if (track == null) {
      track = ComposeResourceProvider.getStringDefault(composeResourceProvider, "session.cell.track.placeholder", null, 2, null);
    }
    String formatRunningTime = SessionTimeFormatterKt.formatRunningTime(streamItem.getSession(), dateFormatter, dateOrder, includeDate);
    String details = streamItem.getDetails();
    Boolean isFavorite = streamItem.getSession().isFavorite();
    String image = streamItem.getSession().getImage();
    if (image == null) {
      image = "";
    }
    return new SessionItem(id, name, track, formatRunningTime, details, isFavorite, image);
  }
}
