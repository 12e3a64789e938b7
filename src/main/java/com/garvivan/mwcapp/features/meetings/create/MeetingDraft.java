/*
 * Models the create-meeting screen's state as two immutable draft variants behind one interface.
 * In one variant the user picks a reserved venue day, slot and location; in the other the user
 * picks a free date, a start time, an end time and a location. Each draft holds the screen's
 * current values plus the callbacks the screen uses, reports the first missing or invalid input as
 * a message key from getValidationError, and turns itself into a MeetingRequest for a given
 * profile id. Updates never mutate a draft: copy, copyAll and their $default helpers build a new
 * instance through the constructor, so derived values are recomputed on every change. The
 * mask-based helpers let a caller pass only some arguments and take the rest from an existing
 * draft or from fixed defaults.
 */
package com.garvivan.mwcapp.features.meetings.create;

import com.garvivan.mwcapp.features.meetings.data.MeetingRequest;
import com.garvivan.mwcapp.features.meetings.data.Reservation;

import java.util.ArrayList;

import app.core.MeetingLocation;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import app.core.MeetingCalendarEvent;
import app.core.MeetingReservationDay;
import app.core.MeetingReservationLocation;
import app.core.MeetingReservationSlot;
import app.core.SelectedGuestNavItem;
import app.core.TimeOfDay;


/**
 * {@summary Immutable representation of a meeting drawn from the create UI that can be turned
 * into a {@link MeetingRequest}.}
 *
 * This type aggregates meeting details such as name, description, guests, and either location/time
 * or space reservation information.
 */
public interface MeetingDraft {
  /**
   * Copies the common fields of {@code draft}; every bit set in {@code mask} keeps the draft's own
   * value for the matching argument.
   */
  public static MeetingDraft copy$default(final MeetingDraft draft, boolean isLoading, String name,
      String description, List<SelectedGuestNavItem> guests, boolean addToCalendar, int mask, Object superCallMarker) {
    // Any non-null marker aborts with UnsupportedOperationException before the mask is read, so
    // every caller must pass null as the last argument.
    if (superCallMarker != null) {
      throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: copyCommon");
    }

    // Bit 0 (1) maps to isLoading, bit 1 (2) to name, bit 2 (4) to description, bit 3 (8) to
    // guests and bit 4 (16) to addToCalendar. A mask of 31 ignores every passed value and rebuilds
    // the draft from its own common fields. A mask of 0 uses all five arguments as given. A mask
    // of 6 keeps the name and description and takes the other three from the arguments.
    if ((mask & 1) != 0) {
      isLoading = draft.isLoading();
    }

    if ((mask & 2) != 0) {
      name = draft.getName();
    }

    if ((mask & 4) != 0) {
      description = draft.getDescription();
    }

    if ((mask & 8) != 0) {
      guests = draft.getGuests();
    }

    if ((mask & 16) != 0) {
      addToCalendar = draft.isAddToCalendar();
    }

    // The final copy dispatches to the implementing variant. Both variants keep all their
    // variant-specific fields, such as selections, times and callbacks, unchanged and replace only
    // these five values.
    return draft.copy(isLoading, name, description, guests, addToCalendar);
  }

  public String getDescription();

  /**
   * Callback getters return the stored function objects as passed. Nothing in either draft invokes
   * any callback; calling them is left to the screen that reads the draft.
   */
  public Function1<String, Unit> getOnDescriptionChange();

  public String getName();

  public List<SelectedGuestNavItem> getGuests();

  /**
   * Returns null when the draft may be saved, otherwise a message key for the first failing check.
   * Each variant checks its own required fields in a fixed order, and neither checks the name or
   * description.
   */
  public String getValidationError();

  public Function1<String, Unit> getOnMeetingNameChange();

  /**
   * Both variants reject a null fromProfileId at once through checkNotNullParameter and map the
   * guests to their user ids in list order. They differ in where location, times and reservation
   * come from.
   */
  public MeetingRequest toMeetingRequest(final String fromProfileId);

  /**
   * Both variants store this flag and compare it in equals, but neither toMeetingRequest reads it,
   * so it never reaches the request.
   */
  public boolean isAddToCalendar();

  /**
   * This flag travels with the draft and takes part in equals and hashCode, but neither validation
   * nor request building looks at it.
   */
  public boolean isLoading();

  public Function0<Unit> getOnSaveClick();

  public Function0<Unit> getOnBack();

  /**
   * Replaces only the five common values. Each variant implements it by calling its
   * copyAll$default with a mask that keeps every other field from the current draft.
   */
  public MeetingDraft copy(final boolean isLoading, final String name, final String description,
      final List<SelectedGuestNavItem> guests, final boolean addToCalendar);

  /**
   * Represents the data associated with a draft for a space reservation.
   *
   * This immutable class encapsulates all the necessary fields for creating a meeting based
   * on a venue space reservation, including participant details and scheduling information.
   *
   * @property isLoading A flag indicating if an asynchronous operation is in progress.
   * @property name The meeting name or title.
   * @property description The meeting description or agenda.
   * @property guests The list of guests invited to the meeting.
   * @property addToCalendar A flag indicating whether to add the meeting to the calendar.
   * @property onBack A callback to be invoked when the user navigates back.
   * @property onMeetingNameChange A callback to be invoked when the meeting name is changed.
   * @property onDescriptionChange A callback to be invoked when the meeting description is changed.
   * @property onAddGuestsClick A callback to be invoked when the user taps "Add Guests".
   * @property onAddToCalendarChange A callback to be invoked when the "Add to Calendar" toggle
   *     state changes.
   * @property onSaveClick A callback to be invoked when the user taps the "Save" button.
   * @property availableDays The full list of days available for reservation.
   * @property selectedDay The day chosen for the reservation.
   * @property selectedSlot The time slot chosen for the reservation.
   * @property selectedLocation The venue location chosen for the reservation.
   * @property onDaySelected A callback to be invoked when a day is selected.
   * @property onSlotSelected A callback to be invoked when a time slot is selected.
   * @property onLocationSelected A callback to be invoked when a location is selected.
   */
  public static final class SpaceReservationDraft implements MeetingDraft {
    public final boolean isLoading;
    public final String name;
    public final String description;
    public final List<SelectedGuestNavItem> guests;
    public final boolean addToCalendar;
    public final Function0<Unit> onBack;
    public final Function1<String, Unit> onMeetingNameChange;
    public final Function1<String, Unit> onDescriptionChange;
    public final Function0<Unit> onAddGuestsClick;
    public final Function1<Boolean, Unit> onAddToCalendarChange;
    public final Function0<Unit> onSaveClick;
    /**
     * Holds the days offered for picking. It is never null, and the mask constructor defaults it
     * to an empty list.
     */
    public final List<MeetingReservationDay> availableDays;
    /**
     * selectedDay, selectedSlot and selectedLocation stay null until the user picks them.
     * getValidationError reports each missing one in turn, and toMeetingRequest substitutes null,
     * 0 or an empty string for an absent one.
     */
    public final MeetingReservationDay selectedDay;
    public final MeetingReservationSlot selectedSlot;
    public final MeetingReservationLocation selectedLocation;
    public final Function1<MeetingReservationDay, Unit> onDaySelected;
    public final Function1<MeetingReservationSlot, Unit> onSlotSelected;
    public final Function1<MeetingReservationLocation, Unit> onLocationSelected;

    public SpaceReservationDraft(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final List<MeetingReservationDay> availableDays, final MeetingReservationDay selectedDay,
        final MeetingReservationSlot selectedSlot, final MeetingReservationLocation selectedLocation,
        final Function1<MeetingReservationDay, Unit> onDaySelected, final Function1<MeetingReservationSlot, Unit> onSlotSelected,
        final Function1<MeetingReservationLocation, Unit> onLocationSelected) {
      // Every reference is checked with checkNotNullParameter, which throws naming the parameter
      // when it is null. Only selectedDay, selectedSlot and selectedLocation escape the check,
      // because they are the values that are legitimately absent before the user picks them.
      super();
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      Intrinsics.checkNotNullParameter(onBack, "onBack");
      Intrinsics.checkNotNullParameter(onMeetingNameChange, "onMeetingNameChange");
      Intrinsics.checkNotNullParameter(onDescriptionChange, "onDescriptionChange");
      Intrinsics.checkNotNullParameter(onAddGuestsClick, "onAddGuestsClick");
      Intrinsics.checkNotNullParameter(onAddToCalendarChange, "onAddToCalendarChange");
      Intrinsics.checkNotNullParameter(onSaveClick, "onSaveClick");
      Intrinsics.checkNotNullParameter(availableDays, "availableDays");
      Intrinsics.checkNotNullParameter(onDaySelected, "onDaySelected");
      Intrinsics.checkNotNullParameter(onSlotSelected, "onSlotSelected");
      Intrinsics.checkNotNullParameter(onLocationSelected, "onLocationSelected");
      // Values are stored exactly as passed, with no defensive copy. The guests and availableDays
      // lists are therefore the caller's own list objects.
      this.isLoading = isLoading;
      this.name = name;
      this.description = description;
      this.guests = guests;
      this.addToCalendar = addToCalendar;
      this.onBack = onBack;
      this.onMeetingNameChange = onMeetingNameChange;
      this.onDescriptionChange = onDescriptionChange;
      this.onAddGuestsClick = onAddGuestsClick;
      this.onAddToCalendarChange = onAddToCalendarChange;
      this.onSaveClick = onSaveClick;
      this.availableDays = availableDays;
      this.selectedDay = selectedDay;
      this.selectedSlot = selectedSlot;
      this.selectedLocation = selectedLocation;
      this.onDaySelected = onDaySelected;
      this.onSlotSelected = onSlotSelected;
      this.onLocationSelected = onLocationSelected;
    }

    // Every bit set in defaultsMask replaces the matching argument with its default value.
    public SpaceReservationDraft(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final List<MeetingReservationDay> availableDays, final MeetingReservationDay selectedDay,
        final MeetingReservationSlot selectedSlot, final MeetingReservationLocation selectedLocation,
        final Function1<MeetingReservationDay, Unit> onDaySelected, final Function1<MeetingReservationSlot, Unit> onSlotSelected,
        final Function1<MeetingReservationLocation, Unit> onLocationSelected, final int defaultsMask, final DefaultConstructorMarker marker) {
      // Bits 0 to 4 default the common fields to false, an empty string, an empty string, an empty
      // list and false. Bits 11 to 14 (0x800 to 0x4000) default availableDays to an empty list and
      // the three selections to null. No callback has a default in this variant, so the caller's
      // callbacks always pass through. For example, a mask of 0x7000 clears all three selections
      // and keeps everything else.
      this((defaultsMask & 1) != 0 ? false : isLoading, (defaultsMask & 2) != 0 ? "" : name,
          (defaultsMask & 4) != 0 ? "" : description, (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : guests,
          (defaultsMask & 0x10) != 0 ? false : addToCalendar, onBack, onMeetingNameChange,
          onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick,
          (defaultsMask & 0x800) != 0 ? CollectionsKt.emptyList() : availableDays,
          (defaultsMask & 0x1000) != 0 ? null : selectedDay,
          (defaultsMask & 0x2000) != 0 ? null : selectedSlot,
          (defaultsMask & 0x4000) != 0 ? null : selectedLocation, onDaySelected, onSlotSelected,
          onLocationSelected);
    }

    @Override
    public boolean isLoading() {
      return this.isLoading;
    }

    @Override
    public boolean isAddToCalendar() {
      return this.addToCalendar;
    }

    @Override
    public String getDescription() {
      return this.description;
    }

    @Override
    public Function1<String, Unit> getOnDescriptionChange() {
      return this.onDescriptionChange;
    }

    @Override
    public String getName() {
      return this.name;
    }

    @Override
    public List<SelectedGuestNavItem> getGuests() {
      return this.guests;
    }

    @Override
    public Function1<String, Unit> getOnMeetingNameChange() {
      return this.onMeetingNameChange;
    }

    @Override
    public MeetingRequest toMeetingRequest(final String fromProfileId) {
      // A null profile id throws here, before any field is read.
      Intrinsics.checkNotNullParameter(fromProfileId, "fromProfileId");
      String description = this.getDescription();
      String name = this.getName();
      // Each selection is read into a local once and reused for both the request fields and the
      // reservation below. With no location chosen, both the location name and the boxed location
      // id sent in the request are null.
      MeetingReservationLocation selectedLocation = this.selectedLocation;
      String location = selectedLocation != null ? selectedLocation.getLocationName() : null;
      Long locationId = selectedLocation != null ? Long.valueOf(selectedLocation.getId()) : null;
      MeetingReservationSlot selectedSlot = this.selectedSlot;
      // Times come only from the selected slot, boxed as Long. Without a slot, both startMillis
      // and endMillis are null, so the request carries no time range.
      Long startMillis = selectedSlot != null ? Long.valueOf(selectedSlot.getStartMillis()) : null;
      Long endMillis = selectedSlot != null ? Long.valueOf(selectedSlot.getEndMillis()) : null;
      Iterable guests = this.getGuests();
      // collectionSizeOrDefault sizes the list to the guest count when guests is a Collection and
      // falls back to 10 otherwise. The loop keeps guest order. An empty guest list gives an empty
      // id list rather than null.
      ArrayList<String> guestIdStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(guests, 10));
      for (SelectedGuestNavItem guest : (Iterable<SelectedGuestNavItem>) guests) {
        guestIdStrings.add(guest.getUserId());
      }

      // Unlike the nullable locationId above, the reservation uses 0 when no location is chosen.
      // As a result, a Reservation object is built even for a draft that fails validation.
      long locationIdForReservation = selectedLocation != null ? selectedLocation.getId() : 0L;
      String slotId = selectedSlot != null ? selectedSlot.getSlot() : null;
      // A missing slot and a slot whose identifier is null both end up as an empty string, so the
      // Reservation never receives a null slot.
      if (slotId == null) {
        slotId = "";
      }

      MeetingReservationDay selectedDay = this.selectedDay;
      // The day follows the same 0 fallback. For example, location id 7, no slot and day id 3 give
      // Reservation(7, "", 3), while a draft with nothing selected gives Reservation(0, "", 0).
      long dayIdForReservation = selectedDay != null ? selectedDay.getEventDayId() : 0L;
      Reservation reservation = new Reservation(locationIdForReservation, slotId, dayIdForReservation);
      // The argument order must match MeetingRequest: description before name, then the caller's
      // profile id, the location id and name, start and end times, guest ids and the reservation.
      return new MeetingRequest(description, name, fromProfileId, locationId, location, startMillis, endMillis, guestIdStrings, reservation);
    }

    @Override
    public boolean equals(final Object other) {
      // Compares all eighteen stored fields in declaration order and returns false at the first
      // difference. Callbacks take part, so two drafts with the same data but distinct callback
      // objects are unequal unless those objects' own equals says otherwise.
      if (this == other) {
        return true;
      } else if (!(other instanceof SpaceReservationDraft)) {
        return false;
      } else {
        SpaceReservationDraft that = (SpaceReservationDraft) other;
        if (this.isLoading != that.isLoading) {
          return false;
        } else if (!Intrinsics.areEqual(this.name, that.name)) {
          return false;
        } else if (!Intrinsics.areEqual(this.description, that.description)) {
          return false;
        } else if (!Intrinsics.areEqual(this.guests, that.guests)) {
          return false;
        } else if (this.addToCalendar != that.addToCalendar) {
          return false;
        } else if (!Intrinsics.areEqual(this.onBack, that.onBack)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onMeetingNameChange, that.onMeetingNameChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onDescriptionChange, that.onDescriptionChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onAddGuestsClick, that.onAddGuestsClick)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onAddToCalendarChange, that.onAddToCalendarChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onSaveClick, that.onSaveClick)) {
          return false;
        } else if (!Intrinsics.areEqual(this.availableDays, that.availableDays)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedDay, that.selectedDay)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedSlot, that.selectedSlot)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedLocation, that.selectedLocation)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onDaySelected, that.onDaySelected)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onSlotSelected, that.onSlotSelected)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.onLocationSelected, that.onLocationSelected);
        }
      }
    }

    @Override
    public Function0<Unit> getOnSaveClick() {
      return this.onSaveClick;
    }

    @Override
    public Function0<Unit> getOnBack() {
      return this.onBack;
    }

    @Override
    public int hashCode() {
      // Folds the non-null fields with the usual multiply-by-31 step, in the same order equals
      // checks them, so equal drafts produce equal hashes. Integer overflow during the fold simply
      // wraps around.
      int result = (((((((((((Boolean.hashCode(this.isLoading) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31 + this.guests.hashCode()) * 31 + Boolean.hashCode(this.addToCalendar)) * 31 + this.onBack.hashCode()) * 31 + this.onMeetingNameChange.hashCode()) * 31 + this.onDescriptionChange.hashCode()) * 31 + this.onAddGuestsClick.hashCode()) * 31 + this.onAddToCalendarChange.hashCode()) * 31 + this.onSaveClick.hashCode()) * 31 + this.availableDays.hashCode()) * 31;
      MeetingReservationDay day = this.selectedDay;
      int dayHash;
      // A missing selection contributes 0, which keeps the hash consistent with areEqual treating
      // two nulls as equal.
      if (day == null) {
        dayHash = 0;
      } else {
        dayHash = day.hashCode();
      }

      result = (result + dayHash) * 31;
      MeetingReservationSlot slot = this.selectedSlot;
      int slotHash;
      if (slot == null) {
        slotHash = 0;
      } else {
        slotHash = slot.hashCode();
      }

      result = (result + slotHash) * 31;
      MeetingReservationLocation location = this.selectedLocation;
      int locationHash;
      if (location == null) {
        locationHash = 0;
      } else {
        locationHash = location.hashCode();
      }

      // The three selection callbacks are folded in last, matching the tail of equals, so the hash
      // covers every field that equals compares.
      return (((result + locationHash) * 31 + this.onDaySelected.hashCode()) * 31 + this.onSlotSelected.hashCode()) * 31 + this.onLocationSelected.hashCode();
    }

    @Override
    public String getValidationError() {
      // Checks run day, then slot, then location, then guests, and only the first failure is
      // reported. For example, a day chosen but no slot yields the missing_hour key even when
      // location and guests are also missing.
      if (this.selectedDay == null) {
        return "networking.meeting.new_meeting.error.missing_day";
      } else if (this.selectedSlot == null) {
        return "networking.meeting.new_meeting.error.missing_hour";
      } else if (this.selectedLocation == null) {
        return "networking.meeting.new_meeting.error.missing_location";
      } else {
        // Guests are checked last, so an empty guest list is only reported once all three
        // selections exist. With everything present, null means the draft may be saved.
        return this.getGuests().isEmpty() ? "networking.meeting.new_meeting.guests.error" : null;
      }
    }

    public final SpaceReservationDraft copyAll(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final List<MeetingReservationDay> availableDays, final MeetingReservationDay selectedDay,
        final MeetingReservationSlot selectedSlot, final MeetingReservationLocation selectedLocation,
        final Function1<MeetingReservationDay, Unit> onDaySelected, final Function1<MeetingReservationSlot, Unit> onSlotSelected,
        final Function1<MeetingReservationLocation, Unit> onLocationSelected) {
      // Repeats the constructor's null checks on the incoming values, and the constructor then
      // runs them again. Either way, a null non-nullable argument throws naming that parameter,
      // and the three selections may be null.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      Intrinsics.checkNotNullParameter(onBack, "onBack");
      Intrinsics.checkNotNullParameter(onMeetingNameChange, "onMeetingNameChange");
      Intrinsics.checkNotNullParameter(onDescriptionChange, "onDescriptionChange");
      Intrinsics.checkNotNullParameter(onAddGuestsClick, "onAddGuestsClick");
      Intrinsics.checkNotNullParameter(onAddToCalendarChange, "onAddToCalendarChange");
      Intrinsics.checkNotNullParameter(onSaveClick, "onSaveClick");
      Intrinsics.checkNotNullParameter(availableDays, "availableDays");
      Intrinsics.checkNotNullParameter(onDaySelected, "onDaySelected");
      Intrinsics.checkNotNullParameter(onSlotSelected, "onSlotSelected");
      Intrinsics.checkNotNullParameter(onLocationSelected, "onLocationSelected");
      return new SpaceReservationDraft(isLoading, name, description, guests, addToCalendar, onBack, onMeetingNameChange, onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick, availableDays, selectedDay, selectedSlot, selectedLocation, onDaySelected, onSlotSelected, onLocationSelected);
    }

    /** Every bit set in {@code mask} keeps the draft's own value for the matching argument. */
    public static SpaceReservationDraft copyAll$default(final SpaceReservationDraft draft, boolean isLoading, String name, String description, List<SelectedGuestNavItem> guests, boolean addToCalendar, Function0<Unit> onBack, Function1<String, Unit> onMeetingNameChange, Function1<String, Unit> onDescriptionChange, Function0<Unit> onAddGuestsClick, Function1<Boolean, Unit> onAddToCalendarChange, Function0<Unit> onSaveClick, List<MeetingReservationDay> availableDays, MeetingReservationDay selectedDay, MeetingReservationSlot selectedSlot, MeetingReservationLocation selectedLocation, Function1<MeetingReservationDay, Unit> onDaySelected, Function1<MeetingReservationSlot, Unit> onSlotSelected, Function1<MeetingReservationLocation, Unit> onLocationSelected, int mask, Object marker) {
      // Bits follow the parameter order. Values 1 to 16 cover the five common values, 32 to 1024
      // the six common callbacks, 2048 availableDays, 4096 to 16384 day, slot and location, and
      // 32768 to 131072 the three selection callbacks.
      if ((mask & 1) != 0) {
        isLoading = draft.isLoading;
      }

      if ((mask & 2) != 0) {
        name = draft.name;
      }

      if ((mask & 4) != 0) {
        description = draft.description;
      }

      if ((mask & 8) != 0) {
        guests = draft.guests;
      }

      if ((mask & 16) != 0) {
        addToCalendar = draft.addToCalendar;
      }

      if ((mask & 32) != 0) {
        onBack = draft.onBack;
      }

      if ((mask & 64) != 0) {
        onMeetingNameChange = draft.onMeetingNameChange;
      }

      if ((mask & 128) != 0) {
        onDescriptionChange = draft.onDescriptionChange;
      }

      if ((mask & 256) != 0) {
        onAddGuestsClick = draft.onAddGuestsClick;
      }

      if ((mask & 512) != 0) {
        onAddToCalendarChange = draft.onAddToCalendarChange;
      }

      if ((mask & 1024) != 0) {
        onSaveClick = draft.onSaveClick;
      }

      if ((mask & 2048) != 0) {
        availableDays = draft.availableDays;
      }

      if ((mask & 4096) != 0) {
        // A set bit can only copy the draft's own selection. To write a null selection into the
        // copy, the caller must leave that bit clear and pass null explicitly.
        selectedDay = draft.selectedDay;
      }

      if ((mask & 8192) != 0) {
        selectedSlot = draft.selectedSlot;
      }

      if ((mask & 16384) != 0) {
        selectedLocation = draft.selectedLocation;
      }

      if ((mask & 32768) != 0) {
        onDaySelected = draft.onDaySelected;
      }

      if ((mask & 65536) != 0) {
        onSlotSelected = draft.onSlotSelected;
      }

      if ((mask & 131072) != 0) {
        onLocationSelected = draft.onLocationSelected;
      }

      // Delegates to copyAll, so the null checks apply to the merged values and not only to what
      // the caller passed.
      return draft.copyAll(isLoading, name, description, guests, addToCalendar, onBack, onMeetingNameChange, onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick, availableDays, selectedDay, selectedSlot, selectedLocation, onDaySelected, onSlotSelected, onLocationSelected);
    }

    @Override
    public SpaceReservationDraft copy(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar) {
      // Only the three common references are checked here. The remaining arguments passed below
      // are null placeholders that the mask immediately replaces.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      // 262112 is 0x3FFE0, which sets bits 5 through 17. Every field after addToCalendar comes
      // from this draft and the null placeholders are discarded. Bits 0 to 4 are clear, so the
      // five values given here are used as passed.
      return copyAll$default(this, isLoading, name, description, guests, addToCalendar, null, null, null, null, null, null, null, null, null, null, null, null, null, 262112, null);
    }

    public final List<MeetingReservationDay> getAvailableDays() {
      return this.availableDays;
    }

    public Function0<Unit> getOnAddGuestsClick() {
      return this.onAddGuestsClick;
    }

    public final Function1<MeetingReservationDay, Unit> getOnDaySelected() {
      return this.onDaySelected;
    }

    public final Function1<MeetingReservationLocation, Unit> getOnLocationSelected() {
      return this.onLocationSelected;
    }

    public final Function1<MeetingReservationSlot, Unit> getOnSlotSelected() {
      return this.onSlotSelected;
    }

    /**
     * Returns null until the user picks a day; getValidationError treats null as its first
     * failure.
     */
    public final MeetingReservationDay getSelectedDay() {
      return this.selectedDay;
    }

    public final MeetingReservationLocation getSelectedLocation() {
      return this.selectedLocation;
    }

    public final MeetingReservationSlot getSelectedSlot() {
      return this.selectedSlot;
    }

    @Override
    public String toString() {
      // Reads every field into a local and joins them all, callbacks included, under the label
      // SpaceReservation rather than the class name. Name and description appear verbatim with no
      // escaping or truncation.
      boolean isLoading = this.isLoading;
      String name = this.name;
      String description = this.description;
      List<SelectedGuestNavItem> guests = this.guests;
      boolean addToCalendar = this.addToCalendar;
      Function0<Unit> onBack = this.onBack;
      Function1<String, Unit> onMeetingNameChange = this.onMeetingNameChange;
      Function1<String, Unit> onDescriptionChange = this.onDescriptionChange;
      Function0<Unit> onAddGuestsClick = this.onAddGuestsClick;
      Function1<Boolean, Unit> onAddToCalendarChange = this.onAddToCalendarChange;
      Function0<Unit> onSaveClick = this.onSaveClick;
      List<MeetingReservationDay> availableDays = this.availableDays;
      MeetingReservationDay selectedDay = this.selectedDay;
      MeetingReservationSlot selectedSlot = this.selectedSlot;
      MeetingReservationLocation selectedLocation = this.selectedLocation;
      Function1<MeetingReservationDay, Unit> onDaySelected = this.onDaySelected;
      Function1<MeetingReservationSlot, Unit> onSlotSelected = this.onSlotSelected;
      Function1<MeetingReservationLocation, Unit> onLocationSelected = this.onLocationSelected;
      return "SpaceReservation(isLoading=" + isLoading + ", name=" + name + ", description=" + description + ", guests=" + guests + ", addToCalendar=" + addToCalendar + ", onBack=" + onBack + ", onMeetingNameChange=" + onMeetingNameChange + ", onDescriptionChange=" + onDescriptionChange + ", onAddGuestsClick=" + onAddGuestsClick + ", onAddToCalendarChange=" + onAddToCalendarChange + ", onSaveClick=" + onSaveClick + ", availableDays=" + availableDays + ", selectedDay=" + selectedDay + ", selectedSlot=" + selectedSlot + ", selectedLocation=" + selectedLocation + ", onDaySelected=" + onDaySelected + ", onSlotSelected=" + onSlotSelected + ", onLocationSelected=" + onLocationSelected + ")";
    }
  }

  /**
   * Represents the data associated with a draft for a standard meeting.
   *
   * This immutable class encapsulates all the necessary fields for creating a standard
   * meeting, including its participants, timing, and location. An instance of this class can be
   * transformed into either a `MeetingCalendarEvent` or a `MeetingRequest`, or both.
   *
   * @property isLoading A flag indicating if an asynchronous operation is in progress.
   * @property name The meeting name or title.
   * @property description The meeting description or agenda.
   * @property guests The list of guests invited to the meeting.
   * @property addToCalendar A flag indicating whether to add the meeting to the calendar.
   * @property onBack A callback to be invoked when the user navigates back.
   * @property onMeetingNameChange A callback to be invoked when the meeting name is changed.
   * @property onDescriptionChange A callback to be invoked when the meeting description is changed.
   * @property onAddGuestsClick A callback to be invoked when the user taps "Add Guests".
   * @property onAddToCalendarChange A callback to be invoked when the "Add to Calendar" toggle
   *     state changes.
   * @property onSaveClick A callback to be invoked when the user taps the "Save" button.
   * @property location The location of the meeting.
   * @property selectedDate The selected date for the meeting.
   * @property selectedDateAsText The date selected for the meeting, displayed as text.
   * @property selectedStartTime The selected start time of the meeting.
   * @property selectedStartTimeAsText The start time of the meeting, displayed as text.
   * @property selectedEndTime The selected end time of the meeting.
   * @property selectedEndTimeAsText The end time of the meeting, displayed as text.
   * @property onDateSelected A callback to be invoked when the date is selected.
   * @property onStartTimeSelected A callback to be invoked when the start time is selected.
   * @property onEndTimeSelected A callback to be invoked when the end time is selected.
   * @property startMillis The selected date plus the start time, or null if either is missing.
   * @property endMillis The selected date plus the end time, or null if either is missing.
   */
  public static final class StandardMeetingDraft implements MeetingDraft {
    public final boolean isLoading;
    public final String name;
    public final String description;
    public final List<SelectedGuestNavItem> guests;
    public final boolean addToCalendar;
    public final Function0<Unit> onBack;
    public final Function1<String, Unit> onMeetingNameChange;
    public final Function1<String, Unit> onDescriptionChange;
    public final Function0<Unit> onAddGuestsClick;
    public final Function1<Boolean, Unit> onAddToCalendarChange;
    public final Function0<Unit> onSaveClick;
    /**
     * Never null. The mask constructor defaults it to MeetingLocation.None.INSTANCE, and only
     * Custom and Poi locations contribute anything to a MeetingRequest.
     */
    public final MeetingLocation location;
    /**
     * Nullable base value to which each time's toMillis offset is added. While it is null, both
     * derived times stay null.
     */
    public final Long selectedDate;
    /**
     * Display strings held alongside the values they describe. They must be non-null and default
     * to empty strings, and nothing in this class keeps them in step with selectedDate or the
     * times.
     */
    public final String selectedDateAsText;
    public final TimeOfDay selectedStartTime;
    public final String selectedStartTimeAsText;
    public final TimeOfDay selectedEndTime;
    public final String selectedEndTimeAsText;
    public final Function1<Long, Unit> onDateSelected;
    public final Function2<Integer, Integer, Unit> onStartTimeSelected;
    public final Function2<Integer, Integer, Unit> onEndTimeSelected;
    /**
     * startMillis and endMillis are derived in the constructor and never passed in. Every copy
     * goes through the constructor, so they always reflect the stored date and times.
     */
    public final Long startMillis;
    public final Long endMillis;

    public StandardMeetingDraft(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final MeetingLocation location, final Long selectedDate, final String selectedDateAsText,
        final TimeOfDay selectedStartTime, final String selectedStartTimeAsText,
        final TimeOfDay selectedEndTime, final String selectedEndTimeAsText,
        final Function1<Long, Unit> onDateSelected, final Function2<Integer, Integer, Unit> onStartTimeSelected,
        final Function2<Integer, Integer, Unit> onEndTimeSelected) {
      super();
      // Same null checks as the space variant, plus location and the three display strings.
      // selectedDate, selectedStartTime and selectedEndTime may be null.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      Intrinsics.checkNotNullParameter(onBack, "onBack");
      Intrinsics.checkNotNullParameter(onMeetingNameChange, "onMeetingNameChange");
      Intrinsics.checkNotNullParameter(onDescriptionChange, "onDescriptionChange");
      Intrinsics.checkNotNullParameter(onAddGuestsClick, "onAddGuestsClick");
      Intrinsics.checkNotNullParameter(onAddToCalendarChange, "onAddToCalendarChange");
      Intrinsics.checkNotNullParameter(onSaveClick, "onSaveClick");
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(selectedDateAsText, "selectedDateAsText");
      Intrinsics.checkNotNullParameter(selectedStartTimeAsText, "selectedStartTimeAsText");
      Intrinsics.checkNotNullParameter(selectedEndTimeAsText, "selectedEndTimeAsText");
      Intrinsics.checkNotNullParameter(onDateSelected, "onDateSelected");
      Intrinsics.checkNotNullParameter(onStartTimeSelected, "onStartTimeSelected");
      Intrinsics.checkNotNullParameter(onEndTimeSelected, "onEndTimeSelected");
      this.isLoading = isLoading;
      this.name = name;
      this.description = description;
      this.guests = guests;
      this.addToCalendar = addToCalendar;
      this.onBack = onBack;
      this.onMeetingNameChange = onMeetingNameChange;
      this.onDescriptionChange = onDescriptionChange;
      this.onAddGuestsClick = onAddGuestsClick;
      this.onAddToCalendarChange = onAddToCalendarChange;
      this.onSaveClick = onSaveClick;
      this.location = location;
      this.selectedDate = selectedDate;
      this.selectedDateAsText = selectedDateAsText;
      this.selectedStartTime = selectedStartTime;
      this.selectedStartTimeAsText = selectedStartTimeAsText;
      this.selectedEndTime = selectedEndTime;
      this.selectedEndTimeAsText = selectedEndTimeAsText;
      this.onDateSelected = onDateSelected;
      this.onStartTimeSelected = onStartTimeSelected;
      this.onEndTimeSelected = onEndTimeSelected;
      // Start is known only when both the date and the start time are set. For example, a date
      // value of 1000 with a start time whose toMillis is 3600000 gives 3601000. A missing date or
      // time leaves start null.
      Long start = null;
      if (selectedDate != null && selectedStartTime != null) {
        start = selectedDate.longValue() + selectedStartTime.toMillis();
      }
      this.startMillis = start;
      // End is derived the same way and independently of start, so the end can be known while the
      // start is null. Nothing here orders end after start; that comparison happens in
      // getValidationError.
      Long end = null;
      if (selectedDate != null && selectedEndTime != null) {
        end = selectedDate.longValue() + selectedEndTime.toMillis();
      }
      this.endMillis = end;
    }

    // Every bit set in defaultsMask replaces the matching argument with its default value.
    public StandardMeetingDraft(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final MeetingLocation location, final Long selectedDate, final String selectedDateAsText,
        final TimeOfDay selectedStartTime, final String selectedStartTimeAsText,
        final TimeOfDay selectedEndTime, final String selectedEndTimeAsText,
        final Function1<Long, Unit> onDateSelected, final Function2<Integer, Integer, Unit> onStartTimeSelected,
        final Function2<Integer, Integer, Unit> onEndTimeSelected, final int defaultsMask, final DefaultConstructorMarker marker) {
      // Unlike the space variant, bit 5 (0x20) defaults onBack to a lambda that runs
      // defaultOnBack. Bit 11 defaults location to MeetingLocation.None.INSTANCE, bits 12, 14 and
      // 16 null out the date and both times, and bits 13, 15 and 17 give empty display strings.
      // The remaining callbacks have no default.
      this((defaultsMask & 1) != 0 ? false : isLoading, (defaultsMask & 2) != 0 ? "" : name,
          (defaultsMask & 4) != 0 ? "" : description, (defaultsMask & 8) != 0 ? CollectionsKt.emptyList() : guests,
          (defaultsMask & 0x10) != 0 ? false : addToCalendar,
          (defaultsMask & 0x20) != 0 ? (() -> defaultOnBack()) : onBack, onMeetingNameChange,
          onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick,
          (defaultsMask & 0x800) != 0 ? MeetingLocation.None.INSTANCE : location,
          (defaultsMask & 0x1000) != 0 ? null : selectedDate,
          (defaultsMask & 0x2000) != 0 ? "" : selectedDateAsText,
          (defaultsMask & 0x4000) != 0 ? null : selectedStartTime,
          (0x8000 & defaultsMask) != 0 ? "" : selectedStartTimeAsText,
          (0x10000 & defaultsMask) != 0 ? null : selectedEndTime,
          (defaultsMask & 0x20000) != 0 ? "" : selectedEndTimeAsText, onDateSelected,
          onStartTimeSelected, onEndTimeSelected);
    }

    @Override
    public String getDescription() {
      return this.description;
    }

    @Override
    public Function1<String, Unit> getOnDescriptionChange() {
      return this.onDescriptionChange;
    }

    @Override
    public String getName() {
      return this.name;
    }

    @Override
    public List<SelectedGuestNavItem> getGuests() {
      return this.guests;
    }

    @Override
    public Function1<String, Unit> getOnMeetingNameChange() {
      return this.onMeetingNameChange;
    }

    @Override
    public MeetingRequest toMeetingRequest(final String fromProfileId) {
      // A null profile id throws here, before any field is read.
      Intrinsics.checkNotNullParameter(fromProfileId, "fromProfileId");
      String description = this.getDescription();
      String name = this.getName();
      MeetingLocation location = this.location;
      // A Custom location sends its name as the address and no id. A Poi location sends its poi id
      // and no address. Any other location sends neither, so the request then has no location at
      // all.
      MeetingLocation.Custom manualLocation = location instanceof MeetingLocation.Custom ? (MeetingLocation.Custom) location : null;
      String address = manualLocation != null ? manualLocation.getName() : null;
      MeetingLocation.Poi poiLocation = location instanceof MeetingLocation.Poi ? (MeetingLocation.Poi) location : null;
      Long locationId = poiLocation != null ? Long.valueOf(poiLocation.getPoiId()) : null;
      Iterable guests = this.getGuests();
      // Guests become user ids in list order, sized exactly as in the space variant. An empty
      // guest list gives an empty list rather than null.
      ArrayList<String> guestIdStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(guests, 10));
      for (SelectedGuestNavItem guest : (Iterable<SelectedGuestNavItem>) guests) {
        guestIdStrings.add(guest.getUserId());
      }
      // The precomputed startMillis and endMillis pass through unchanged, so either can be null
      // for an incomplete draft. The reservation argument is always null for this variant.
      return new MeetingRequest(description, name, fromProfileId, locationId, address, this.startMillis, this.endMillis, guestIdStrings, null);
    }

    @Override
    public boolean isAddToCalendar() {
      return this.addToCalendar;
    }

    @Override
    public boolean isLoading() {
      return this.isLoading;
    }

    @Override
    public Function0<Unit> getOnSaveClick() {
      return this.onSaveClick;
    }

    @Override
    public StandardMeetingDraft copy(final boolean isLoading, final String name, final String description,
        final List<SelectedGuestNavItem> guests, final boolean addToCalendar) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      // 2097120 is 0x1FFFE0, which sets bits 5 through 20. Every field after addToCalendar,
      // including location, date, times, display strings and callbacks, comes from this draft. The
      // constructor then recomputes startMillis and endMillis from those kept values, giving the
      // same results as before.
      return copyAll$default(this, isLoading, name, description, guests, addToCalendar, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097120, null);
    }

    @Override
    public boolean equals(final Object other) {
      // Compares the twenty-one stored fields in order and stops at the first difference.
      // startMillis and endMillis are left out because they follow from selectedDate and the two
      // times. Callbacks take part exactly as in the space variant.
      if (this == other) {
        return true;
      } else if (!(other instanceof StandardMeetingDraft)) {
        return false;
      } else {
        StandardMeetingDraft that = (StandardMeetingDraft) other;
        if (this.isLoading != that.isLoading) {
          return false;
        } else if (!Intrinsics.areEqual(this.name, that.name)) {
          return false;
        } else if (!Intrinsics.areEqual(this.description, that.description)) {
          return false;
        } else if (!Intrinsics.areEqual(this.guests, that.guests)) {
          return false;
        } else if (this.addToCalendar != that.addToCalendar) {
          return false;
        } else if (!Intrinsics.areEqual(this.onBack, that.onBack)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onMeetingNameChange, that.onMeetingNameChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onDescriptionChange, that.onDescriptionChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onAddGuestsClick, that.onAddGuestsClick)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onAddToCalendarChange, that.onAddToCalendarChange)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onSaveClick, that.onSaveClick)) {
          return false;
        } else if (!Intrinsics.areEqual(this.location, that.location)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedDate, that.selectedDate)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedDateAsText, that.selectedDateAsText)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedStartTime, that.selectedStartTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedStartTimeAsText, that.selectedStartTimeAsText)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedEndTime, that.selectedEndTime)) {
          return false;
        } else if (!Intrinsics.areEqual(this.selectedEndTimeAsText, that.selectedEndTimeAsText)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onDateSelected, that.onDateSelected)) {
          return false;
        } else if (!Intrinsics.areEqual(this.onStartTimeSelected, that.onStartTimeSelected)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.onEndTimeSelected, that.onEndTimeSelected);
        }
      }
    }

    @Override
    public int hashCode() {
      // Uses the same field order as equals and skips the two derived millis values. A null date
      // or time contributes 0, matching areEqual treating two nulls as equal.
      int result = (((((((((((Boolean.hashCode(this.isLoading) * 31 + this.name.hashCode()) * 31 + this.description.hashCode()) * 31 + this.guests.hashCode()) * 31 + Boolean.hashCode(this.addToCalendar)) * 31 + this.onBack.hashCode()) * 31 + this.onMeetingNameChange.hashCode()) * 31 + this.onDescriptionChange.hashCode()) * 31 + this.onAddGuestsClick.hashCode()) * 31 + this.onAddToCalendarChange.hashCode()) * 31 + this.onSaveClick.hashCode()) * 31 + this.location.hashCode()) * 31;
      Long date = this.selectedDate;
      int dateHash;
      if (date == null) {
        dateHash = 0;
      } else {
        dateHash = date.hashCode();
      }

      // The date text is folded in right after the date, mirroring the order in which equals
      // compares them.
      result = ((result + dateHash) * 31 + this.selectedDateAsText.hashCode()) * 31;
      TimeOfDay time = this.selectedStartTime;
      int startTimeHash;
      if (time == null) {
        startTimeHash = 0;
      } else {
        startTimeHash = time.hashCode();
      }

      result = (result + startTimeHash) * 31 + this.selectedStartTimeAsText.hashCode();
      time = this.selectedEndTime;
      int endTimeHash;
      if (time == null) {
        endTimeHash = 0;
      } else {
        endTimeHash = time.hashCode();
      }

      // The end time, its text and the three picker callbacks close the fold, so every field that
      // equals compares also feeds the hash.
      return ((((result * 31 + endTimeHash) * 31 + this.selectedEndTimeAsText.hashCode()) * 31 + this.onDateSelected.hashCode()) * 31 + this.onStartTimeSelected.hashCode()) * 31 + this.onEndTimeSelected.hashCode();
    }

    @Override
    public Function0<Unit> getOnBack() {
      return this.onBack;
    }

    @Override
    public String getValidationError() {
      // Checks run date, then start time, then end time, then guests, then the order of the times.
      // For example, with a date and start time set but no end time, the end_time key is returned
      // without looking at guests.
      if (this.selectedDate == null) {
        return "networking.meeting.new_meeting.date.error";
      } else if (this.selectedStartTime == null) {
        return "networking.meeting.new_meeting.start_time.error";
      } else if (this.selectedEndTime == null) {
        return "networking.meeting.new_meeting.end_time.error";
      } else if (this.getGuests().isEmpty()) {
        return "networking.meeting.new_meeting.guests.error";
      } else {
        // Only an end strictly before the start fails. An end equal to the start passes and
        // returns null. The times are compared on their own, without the date.
        return this.selectedEndTime.compareTo(this.selectedStartTime) < 0 ? "common.date.wrong_time.message" : null;
      }
    }

    public final StandardMeetingDraft copyAll(final boolean isLoading, final String name,
        final String description, final List<SelectedGuestNavItem> guests, final boolean addToCalendar,
        final Function0<Unit> onBack, final Function1<String, Unit> onMeetingNameChange,
        final Function1<String, Unit> onDescriptionChange, final Function0<Unit> onAddGuestsClick,
        final Function1<Boolean, Unit> onAddToCalendarChange, final Function0<Unit> onSaveClick,
        final MeetingLocation location, final Long selectedDate, final String selectedDateAsText,
        final TimeOfDay selectedStartTime, final String selectedStartTimeAsText,
        final TimeOfDay selectedEndTime, final String selectedEndTimeAsText,
        final Function1<Long, Unit> onDateSelected, final Function2<Integer, Integer, Unit> onStartTimeSelected,
        final Function2<Integer, Integer, Unit> onEndTimeSelected) {
      // Passes every stored value except startMillis and endMillis, which the constructor derives
      // again. Each non-nullable argument is null-checked twice, once here and once in the
      // constructor.
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(description, "description");
      Intrinsics.checkNotNullParameter(guests, "guests");
      Intrinsics.checkNotNullParameter(onBack, "onBack");
      Intrinsics.checkNotNullParameter(onMeetingNameChange, "onMeetingNameChange");
      Intrinsics.checkNotNullParameter(onDescriptionChange, "onDescriptionChange");
      Intrinsics.checkNotNullParameter(onAddGuestsClick, "onAddGuestsClick");
      Intrinsics.checkNotNullParameter(onAddToCalendarChange, "onAddToCalendarChange");
      Intrinsics.checkNotNullParameter(onSaveClick, "onSaveClick");
      Intrinsics.checkNotNullParameter(location, "location");
      Intrinsics.checkNotNullParameter(selectedDateAsText, "selectedDateAsText");
      Intrinsics.checkNotNullParameter(selectedStartTimeAsText, "selectedStartTimeAsText");
      Intrinsics.checkNotNullParameter(selectedEndTimeAsText, "selectedEndTimeAsText");
      Intrinsics.checkNotNullParameter(onDateSelected, "onDateSelected");
      Intrinsics.checkNotNullParameter(onStartTimeSelected, "onStartTimeSelected");
      Intrinsics.checkNotNullParameter(onEndTimeSelected, "onEndTimeSelected");
      return new StandardMeetingDraft(isLoading, name, description, guests, addToCalendar, onBack, onMeetingNameChange, onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick, location, selectedDate, selectedDateAsText, selectedStartTime, selectedStartTimeAsText, selectedEndTime, selectedEndTimeAsText, onDateSelected, onStartTimeSelected, onEndTimeSelected);
    }

    /** Every bit set in {@code mask} keeps the draft's own value for the matching argument. */
    public static StandardMeetingDraft copyAll$default(final StandardMeetingDraft draft, boolean isLoading, String name, String description, List<SelectedGuestNavItem> guests, boolean addToCalendar, Function0<Unit> onBack, Function1<String, Unit> onMeetingNameChange, Function1<String, Unit> onDescriptionChange, Function0<Unit> onAddGuestsClick, Function1<Boolean, Unit> onAddToCalendarChange, Function0<Unit> onSaveClick, MeetingLocation location, Long selectedDate, String selectedDateAsText, TimeOfDay selectedStartTime, String selectedStartTimeAsText, TimeOfDay selectedEndTime, String selectedEndTimeAsText, Function1<Long, Unit> onDateSelected, Function2<Integer, Integer, Unit> onStartTimeSelected, Function2<Integer, Integer, Unit> onEndTimeSelected, int mask, Object marker) {
      // Bits follow the parameter order: 1 to 16 the common values, 32 to 1024 the common
      // callbacks, 2048 location, 4096 date, 8192 date text, 16384 and 32768 start time and its
      // text, 65536 and 131072 end time and its text, and 262144 to 1048576 the three picker
      // callbacks.
      if ((mask & 1) != 0) {
        isLoading = draft.isLoading;
      }

      if ((mask & 2) != 0) {
        name = draft.name;
      }

      if ((mask & 4) != 0) {
        description = draft.description;
      }

      if ((mask & 8) != 0) {
        guests = draft.guests;
      }

      if ((mask & 16) != 0) {
        addToCalendar = draft.addToCalendar;
      }

      if ((mask & 32) != 0) {
        onBack = draft.onBack;
      }

      if ((mask & 64) != 0) {
        onMeetingNameChange = draft.onMeetingNameChange;
      }

      if ((mask & 128) != 0) {
        onDescriptionChange = draft.onDescriptionChange;
      }

      if ((mask & 256) != 0) {
        onAddGuestsClick = draft.onAddGuestsClick;
      }

      if ((mask & 512) != 0) {
        onAddToCalendarChange = draft.onAddToCalendarChange;
      }

      if ((mask & 1024) != 0) {
        onSaveClick = draft.onSaveClick;
      }

      if ((mask & 2048) != 0) {
        location = draft.location;
      }

      if ((mask & 4096) != 0) {
        // As in the space variant, a set bit can only copy the draft's own date. To clear the date
        // to null, the caller must leave the bit clear and pass null explicitly.
        selectedDate = draft.selectedDate;
      }

      if ((mask & 8192) != 0) {
        selectedDateAsText = draft.selectedDateAsText;
      }

      if ((mask & 16384) != 0) {
        selectedStartTime = draft.selectedStartTime;
      }

      if ((mask & 32768) != 0) {
        selectedStartTimeAsText = draft.selectedStartTimeAsText;
      }

      if ((mask & 65536) != 0) {
        selectedEndTime = draft.selectedEndTime;
      }

      if ((mask & 131072) != 0) {
        selectedEndTimeAsText = draft.selectedEndTimeAsText;
      }

      if ((mask & 262144) != 0) {
        onDateSelected = draft.onDateSelected;
      }

      if ((mask & 524288) != 0) {
        onStartTimeSelected = draft.onStartTimeSelected;
      }

      if ((mask & 1048576) != 0) {
        onEndTimeSelected = draft.onEndTimeSelected;
      }

      // Delegates to copyAll, so the merged values are null-checked and the derived times are
      // recomputed from the result.
      return draft.copyAll(isLoading, name, description, guests, addToCalendar, onBack, onMeetingNameChange, onDescriptionChange, onAddGuestsClick, onAddToCalendarChange, onSaveClick, location, selectedDate, selectedDateAsText, selectedStartTime, selectedStartTimeAsText, selectedEndTime, selectedEndTimeAsText, onDateSelected, onStartTimeSelected, onEndTimeSelected);
    }

    public final TimeOfDay getSelectedStartTime() {
      return this.selectedStartTime;
    }

    public final String getSelectedStartTimeAsText() {
      return this.selectedStartTimeAsText;
    }

    public final MeetingCalendarEvent toSlot() {
      // Builds the calendar entry from the name, the description and the two derived times. Either
      // time is null if the date or its time is missing. When getValidationError returns null, the
      // date and both times are set, so both values are non-null.
      return new MeetingCalendarEvent(this.getName(), this.getDescription(), this.startMillis, this.endMillis);
    }

    public final MeetingLocation getLocation() {
      return this.location;
    }

    public Function0<Unit> getOnAddGuestsClick() {
      return this.onAddGuestsClick;
    }

    public Function1<Boolean, Unit> getOnAddToCalendarChange() {
      return this.onAddToCalendarChange;
    }

    public final Function1<Long, Unit> getOnDateSelected() {
      return this.onDateSelected;
    }

    public final Function2<Integer, Integer, Unit> getOnEndTimeSelected() {
      return this.onEndTimeSelected;
    }

    public final Function2<Integer, Integer, Unit> getOnStartTimeSelected() {
      return this.onStartTimeSelected;
    }

    /**
     * Returns the boxed base value, or null until a date is picked.
     */
    public final Long getSelectedDate() {
      return this.selectedDate;
    }

    public final String getSelectedDateAsText() {
      return this.selectedDateAsText;
    }

    public final TimeOfDay getSelectedEndTime() {
      return this.selectedEndTime;
    }

    public final String getSelectedEndTimeAsText() {
      return this.selectedEndTimeAsText;
    }

    @Override
    public String toString() {
      // Joins the twenty-one stored fields, callbacks included, under the label Standard. The
      // derived startMillis and endMillis are not printed.
      boolean isLoading = this.isLoading;
      String name = this.name;
      String description = this.description;
      List<SelectedGuestNavItem> guests = this.guests;
      boolean addToCalendar = this.addToCalendar;
      Function0<Unit> onBack = this.onBack;
      Function1<String, Unit> onMeetingNameChange = this.onMeetingNameChange;
      Function1<String, Unit> onDescriptionChange = this.onDescriptionChange;
      Function0<Unit> onAddGuestsClick = this.onAddGuestsClick;
      Function1<Boolean, Unit> onAddToCalendarChange = this.onAddToCalendarChange;
      Function0<Unit> onSaveClick = this.onSaveClick;
      MeetingLocation location = this.location;
      Long selectedDate = this.selectedDate;
      String selectedDateAsText = this.selectedDateAsText;
      TimeOfDay selectedStartTime = this.selectedStartTime;
      String selectedStartTimeAsText = this.selectedStartTimeAsText;
      TimeOfDay selectedEndTime = this.selectedEndTime;
      String selectedEndTimeAsText = this.selectedEndTimeAsText;
      Function1<Long, Unit> onDateSelected = this.onDateSelected;
      Function2<Integer, Integer, Unit> onStartTimeSelected = this.onStartTimeSelected;
      Function2<Integer, Integer, Unit> onEndTimeSelected = this.onEndTimeSelected;
      return "Standard(isLoading=" + isLoading + ", name=" + name + ", description=" + description + ", guests=" + guests + ", addToCalendar=" + addToCalendar + ", onBack=" + onBack + ", onMeetingNameChange=" + onMeetingNameChange + ", onDescriptionChange=" + onDescriptionChange + ", onAddGuestsClick=" + onAddGuestsClick + ", onAddToCalendarChange=" + onAddToCalendarChange + ", onSaveClick=" + onSaveClick + ", location=" + location + ", selectedDate=" + selectedDate + ", selectedDateAsText=" + selectedDateAsText + ", selectedStartTime=" + selectedStartTime + ", selectedStartTimeAsText=" + selectedStartTimeAsText + ", selectedEndTime=" + selectedEndTime + ", selectedEndTimeAsText=" + selectedEndTimeAsText + ", onDateSelected=" + onDateSelected + ", onStartTimeSelected=" + onStartTimeSelected + ", onEndTimeSelected=" + onEndTimeSelected + ")";
    }

    // Default onBack callback: does nothing.
    public static final Unit defaultOnBack() {
      // Returning Unit.INSTANCE lets this method back the Function0<Unit> lambda that the mask
      // constructor uses for bit 0x20.
      return Unit.INSTANCE;
    }
  }
}
