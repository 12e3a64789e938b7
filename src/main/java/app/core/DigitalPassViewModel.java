/*
 * View model that loads and saves a stored digital pass and decides whether the pass is recent. It
 * judges "recent" by calendar days in the time zone from its config.
 */
package app.core;

import androidx.lifecycle.ViewModel;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalPassViewModel extends ViewModel {
  public final AppConfig connectionParams;

  public DigitalPassViewModel(AppConfig connectionParams) {
    Intrinsics.checkNotNullParameter(connectionParams, "connectionParams");
    this.connectionParams = connectionParams;
  }

  /**
   * Loads the pass from PassStorage on each call instead of caching it.
   */
  public final boolean hasPass() {
    return getPass() != null;
  }

  /**
   * Returns 0 when no timestamp is stored, which isPassRecent treats as a date far in the past.
   */
  public final long getPassTimestamp() {
    return Preferences.getLong("DigitalPassTimestamp", 0L);
  }

  public final DigitalBadgeModel getPass() {
    return PassStorage.load();
  }

  public final void savePass(DigitalBadgeModel digitalAccessPassModel) {
    Intrinsics.checkNotNullParameter(digitalAccessPassModel, "digitalAccessPassModel");
    PassStorage.store(digitalAccessPassModel);
  }

  /**
   * A timestamp counts as recent when its local date is today or later. For example, with today
   * the 10th, yesterday is the 9th, so a pass dated the 10th passes and one dated the 9th fails.
   * An invalid zone id makes ZoneId.of throw.
   */
  public final boolean isPassRecent() {
    LocalDate date = Instant.ofEpochMilli(getPassTimestamp()).atZone(ZoneId.of(this.connectionParams.getTimeZone())).toLocalDate();
    Intrinsics.checkNotNullExpressionValue(date, "toLocalDate(...)");
    return date.isAfter(LocalDate.now(ZoneId.of(this.connectionParams.getTimeZone())).minusDays(1L));
  }
}
