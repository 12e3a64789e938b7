/*
 * Fills one recycler row from a Session: a type label, the title, the first point of interest's
 * name as location, the day and month of the start time, and the start-to-end hour range. The
 * constructor injects Lazy handles for AppConfig and DateFormatter, reads the useEventTime
 * preference once, fixes the DateOrder and finds every child view once. bind sets every text it
 * shows, the location visibility and the click listener for each Session, so a recycled holder
 * keeps nothing from its previous Session.
 */
package app.core;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.domainentities.entities.PointOfInterest;
import com.garvivan.mwcapp.domainentities.entities.Session;

import org.jetbrains.annotations.NotNull;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import org.koin.java.KoinJavaComponent;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
  public final ItemClickListener itemListener;
  public final Lazy sessionSettingsLazy;
  public final Lazy dateFormatterLazy;
  /**
   * Read from Preferences once, at construction, so a holder keeps the value it was created with.
   */
  public final boolean useEventTime;
  /**
   * AMERICAN when AppConfig enables American dates, otherwise EUROPEAN. It decides which position
   * view shows the month.
   */
  public final DateOrder timeFormat;
  /**
   * bind sets the click listener on this view, not on the whole row.
   */
  public final View recommendedDateView;
  public final CustomMWCTextView topPositionView;
  public final CustomMWCTextView bottomPositionView;
  public final CustomMWCTextView hoursView;
  public final CustomMWCTextView typeView;
  public final CustomMWCTextView titleView;
  public final CustomMWCTextView locationView;

  /**
   * Each findViewById result is checked for null and cast, so a layout missing one of these ids
   * fails here instead of in bind.
   */
  public SessionViewHolder(@NotNull View view, @NotNull ItemClickListener itemListener) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(itemListener, "itemListener");
    this.itemListener = itemListener;
    this.sessionSettingsLazy = KoinJavaComponent.inject(AppConfig.class);
    this.dateFormatterLazy = KoinJavaComponent.inject(DateFormatter.class);
    this.useEventTime = Preferences.getBoolean("useEventTime", true);
    // Calling getSessionSettings here resolves the AppConfig Lazy during construction.
    this.timeFormat = this.getSessionSettings().isFormatAmericanDateEnabled() ? DateOrder.AMERICAN : DateOrder.EUROPEAN;
    View foundView = view.findViewById(R.id.sessionRecommendedDate);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.recommendedDateView = foundView;
    foundView = view.findViewById(R.id.item_session_top_position);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.topPositionView = (CustomMWCTextView) foundView;
    foundView = view.findViewById(R.id.item_session_bottom_position);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.bottomPositionView = (CustomMWCTextView) foundView;
    foundView = view.findViewById(R.id.item_session_hours);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.hoursView = (CustomMWCTextView) foundView;
    foundView = view.findViewById(R.id.itemType);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.typeView = (CustomMWCTextView) foundView;
    foundView = view.findViewById(R.id.eventStreamSessionTitle);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.titleView = (CustomMWCTextView) foundView;
    foundView = view.findViewById(R.id.eventStreamExhibitorLocation);
    Intrinsics.checkNotNullExpressionValue(foundView, "findViewById(...)");
    this.locationView = (CustomMWCTextView) foundView;
  }

  /**
   * Reports the Session captured when bind last ran for this holder.
   */
  public static final void onItemClick$lambda$0(SessionViewHolder this$0, Session $session, View it) {
    this$0.itemListener.onItemClick($session);
  }

  private final AppConfig getSessionSettings() {
    return (AppConfig) this.sessionSettingsLazy.getValue();
  }

  public final void bind(@NotNull Session session) {
    String locationName;
    DateFormatter formatter;
    Intrinsics.checkNotNullParameter(session, "session");
    // The label is always the simple name of the Session class, whatever the session's content.
    this.typeView.setText(Reflection.getOrCreateKotlinClass(Session.class).getSimpleName());
    this.titleView.setText(session.getName());
    List<PointOfInterest> pointOfInterests = session.getPointOfInterests();
    Intrinsics.checkNotNullExpressionValue(pointOfInterests, "getPointOfInterests(...)");
    // firstOrNull gives null for an empty list. A missing point of interest or a null name both
    // give an empty location.
    PointOfInterest firstInterest = (PointOfInterest) CollectionsKt.firstOrNull(pointOfInterests);
    TextView locationText = this.locationView;
    if (firstInterest == null || (locationName = firstInterest.getName()) == null) {
      locationName = "";
    }

    locationText.setText(locationName);
    CustomMWCTextView location = this.locationView;
    CharSequence locationValue = location.getText();
    Intrinsics.checkNotNullExpressionValue(locationValue, "getText(...)");
    // An empty location is GONE, so it takes no space.
    location.setVisibility(locationValue.length() > 0 ? View.VISIBLE : View.GONE);
    formatter = this.getDateFormatter();
    DateFormatStyle style = DateFormatStyle.DAY_IN_MONTH;
    DateOrder order = this.timeFormat;
    Number runningTime = (Number) session.getRunningTimeFrom();
    Intrinsics.checkNotNullExpressionValue(runningTime, "getRunningTimeFrom(...)");
    // runningTimeFrom becomes a java.util.Date, which reads the long as milliseconds since the
    // epoch.
    Date startDate = new Date(runningTime.longValue());
    // The DAY_IN_MONTH style gives the day; the same start time is formatted again below with the
    // MONTH style.
    String dayText = DateFormatter.formatDateDefault(formatter, style, order, startDate, null, this.useEventTime, 8, null);
    formatter = this.getDateFormatter();
    style = DateFormatStyle.MONTH;
    order = this.timeFormat;
    runningTime = (Number) session.getRunningTimeFrom();
    Intrinsics.checkNotNullExpressionValue(runningTime, "getRunningTimeFrom(...)");
    String monthText = DateFormatter.formatDateDefault(formatter, style, order, new Date(runningTime.longValue()), null, this.useEventTime, 8, null);
    // In the American layout, the top view uses the SmallText style and shows the month, the
    // bottom view uses the Standard style and shows the day, and hours text is 12. Otherwise the
    // styles swap and the day goes on top.
    if (this.timeFormat == DateOrder.AMERICAN) {
      this.hoursView.setTextSize(12.0F);
      CustomMWCTextView positionView = this.topPositionView;
      positionView.setTextAppearance(R.style.TextStyle_Custom_SmallText_Bold_Layout_date);
      positionView = this.bottomPositionView;
      positionView.setTextAppearance(R.style.TextStyle_Custom_Standard_Bold_Layout_date);
      positionView = this.topPositionView;
      positionView.setText(monthText);
      positionView = this.bottomPositionView;
      positionView.setText(dayText);
    } else {
      this.topPositionView.setTextAppearance(R.style.TextStyle_Custom_Standard_Bold_Layout_date);
      CustomMWCTextView positionView = this.bottomPositionView;
      positionView.setTextAppearance(R.style.TextStyle_Custom_SmallText_Bold_Layout_date);
      positionView = this.topPositionView;
      positionView.setText(dayText);
      positionView = this.bottomPositionView;
      positionView.setText(monthText);
    }

    // Set after setTextAppearance, which applies any colour its style defines, so black always
    // ends up shown.
    this.topPositionView.setTextColor(Color.BLACK);
    this.bottomPositionView.setTextColor(Color.BLACK);
    TextView hoursText = this.hoursView;
    formatter = this.getDateFormatter();
    style = DateFormatStyle.HOUR_INTERVAL;
    order = this.timeFormat;
    runningTime = (Number) session.getRunningTimeFrom();
    Intrinsics.checkNotNullExpressionValue(runningTime, "getRunningTimeFrom(...)");
    startDate = new Date(runningTime.longValue());
    runningTime = (Number) session.getRunningTimeTo();
    Intrinsics.checkNotNullExpressionValue(runningTime, "getRunningTimeTo(...)");
    // HOUR_INTERVAL formats start and end in a single call, using the same DateOrder and
    // useEventTime flag.
    hoursText.setText(formatter.formatDateWithOptions(style, order, startDate, new Date(runningTime.longValue()), this.useEventTime));
    this.recommendedDateView.setClickable(true);
    this.recommendedDateView.setFocusable(true);
    // Each bind replaces the previous listener, so a click reports the Session bound most
    // recently.
    this.recommendedDateView.setOnClickListener((v) -> {
      onItemClick$lambda$0(((SessionViewHolder) this), session, v);
    });
  }

  /**
   * Bind calls this three times; a Lazy returns the same instance after its first getValue.
   */
  public final DateFormatter getDateFormatter() {
    return (DateFormatter) this.dateFormatterLazy.getValue();
  }
}
