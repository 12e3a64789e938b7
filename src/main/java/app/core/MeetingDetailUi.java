/*
 * Immutable UI state for a meeting detail screen. It holds text, start and end times, a period
 * label, location, participants, the user's status, a button-loading flag and an optional
 * reservation. The primary constructor derives buttonState from userStatus, so each instance,
 * copies included, gets a button state that matches its status. The mask constructor and
 * copy$default fill in defaults by bit flags. equals, hashCode and toString cover the ten
 * constructor fields but not buttonState.
 */
package app.core;

import com.garvivan.mwcapp.features.meetings.data.MeetingUserStatus;

public final class MeetingDetailUi {
   public final String title;
   public final String description;
   public final long meetingStart;
   public final long meetingEnd;
   public final String meetingPeriod;
   public final MeetingLocation location;
   public final EventList participants;
   public final MeetingUserStatus userStatus;
   /**
    * Not a constructor parameter: it is always built from userStatus in the primary constructor.
    */
   public final MeetingResponseState buttonState;
   public final boolean isLoadingButtons;
   /**
    * The only reference field without a check in the constructors; hashCode maps a null
    * reservation to 0.
    */
   public final MeetingReservation reservation;

   public MeetingDetailUi(String title, String description, long meetingStart, long meetingEnd, String meetingPeriod, MeetingLocation location, EventList participants, MeetingUserStatus userStatus, boolean isLoadingButtons, MeetingReservation reservation) {
      super();
      // Title, description, meetingPeriod, location, participants and userStatus each pass through
      // Intrinsics.l with their parameter name; reservation does not.
      Intrinsics.l(title, "title");
      Intrinsics.l(description, "description");
      Intrinsics.l(meetingPeriod, "meetingPeriod");
      Intrinsics.l(location, "location");
      Intrinsics.l(participants, "participants");
      Intrinsics.l(userStatus, "userStatus");
      this.title = title;
      this.description = description;
      this.meetingStart = meetingStart;
      this.meetingEnd = meetingEnd;
      this.meetingPeriod = meetingPeriod;
      this.location = location;
      this.participants = participants;
      this.userStatus = userStatus;
      this.isLoadingButtons = isLoadingButtons;
      this.reservation = reservation;
      // Built last because it reads this.userStatus, which has to be assigned before this line.
      this.buttonState = new MeetingResponseState(this.userStatus);
   }

   /**
    * Only bit 256, the ninth parameter, is checked. When it is set, isLoadingButtons becomes false
    * whatever was passed. For example, mask 256 with true gives false, and mask 0 keeps the passed
    * true.
    */
   public MeetingDetailUi(String title, String description, long meetingStart, long meetingEnd, String meetingPeriod, MeetingLocation location, EventList participants, MeetingUserStatus userStatus, boolean isLoadingButtons, MeetingReservation reservation, int mask, DefaultConstructorMarker marker) {
      this(title, description, meetingStart, meetingEnd, meetingPeriod, location, participants, userStatus, (mask & 256) != 0 ? false : isLoadingButtons, reservation);
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getDescription() {
      return this.description;
   }

   public final long getMeetingStart() {
      return this.meetingStart;
   }

   public final long getMeetingEnd() {
      return this.meetingEnd;
   }

   public final String getMeetingPeriod() {
      return this.meetingPeriod;
   }

   public final MeetingLocation getLocation() {
      return this.location;
   }

   public final EventList getParticipants() {
      return this.participants;
   }

   public final boolean isLoadingButtons() {
      return this.isLoadingButtons;
   }

   public final MeetingReservation getReservation() {
      return this.reservation;
   }

   public final MeetingResponseState getButtonState() {
      return this.buttonState;
   }

   /**
    * Builds a new instance through the primary constructor, so buttonState is recomputed from the
    * new userStatus rather than copied.
    */
   public final MeetingDetailUi copy(String title, String description, long meetingStart, long meetingEnd, String meetingPeriod, MeetingLocation location, EventList participants, MeetingUserStatus userStatus, boolean isLoadingButtons, MeetingReservation reservation) {
      Intrinsics.l(title, "title");
      Intrinsics.l(description, "description");
      Intrinsics.l(meetingPeriod, "meetingPeriod");
      Intrinsics.l(location, "location");
      Intrinsics.l(participants, "participants");
      Intrinsics.l(userStatus, "userStatus");
      return new MeetingDetailUi(title, description, meetingStart, meetingEnd, meetingPeriod, location, participants, userStatus, isLoadingButtons, reservation);
   }

   /**
    * Bits 1 through 512 map in order to the ten parameters, and a set bit replaces the passed
    * argument with the source's value. For example, mask 129 (1 + 128) keeps the source's title
    * and userStatus and uses the passed values for the rest.
    */
   public static MeetingDetailUi copy$default(MeetingDetailUi source, String title, String description, long meetingStart, long meetingEnd, String meetingPeriod, MeetingLocation location, EventList participants, MeetingUserStatus userStatus, boolean isLoadingButtons, MeetingReservation reservation, int mask, Object marker) {
      if ((mask & 1) != 0) {
         title = source.title;
      }

      if ((mask & 2) != 0) {
         description = source.description;
      }

      if ((mask & 4) != 0) {
         meetingStart = source.meetingStart;
      }

      if ((mask & 8) != 0) {
         meetingEnd = source.meetingEnd;
      }

      if ((mask & 16) != 0) {
         meetingPeriod = source.meetingPeriod;
      }

      if ((mask & 32) != 0) {
         location = source.location;
      }

      if ((mask & 64) != 0) {
         participants = source.participants;
      }

      if ((mask & 128) != 0) {
         userStatus = source.userStatus;
      }

      // Here bit 256 takes the source's flag, whereas the mask constructor uses false for the same
      // bit.
      if ((mask & 256) != 0) {
         isLoadingButtons = source.isLoadingButtons;
      }

      if ((mask & 512) != 0) {
         reservation = source.reservation;
      }

      return source.copy(title, description, meetingStart, meetingEnd, meetingPeriod, location, participants, userStatus, isLoadingButtons, reservation);
   }

   public String toString() {
      return "MeetingDetailUi(title=" + this.title + ", description=" + this.description + ", meetingStart=" + this.meetingStart + ", meetingEnd=" + this.meetingEnd + ", meetingPeriod=" + this.meetingPeriod + ", location=" + this.location + ", participants=" + this.participants + ", userStatus=" + this.userStatus + ", isLoadingButtons=" + this.isLoadingButtons + ", reservation=" + this.reservation + ")";
   }

   public int hashCode() {
      // Combines the fields in declaration order with multiplier 31, using Long.hashCode and
      // Boolean.hashCode for the primitives; fields that equals compares are the ones hashed, so
      // equal objects give equal hashes.
      int result = this.title.hashCode();
      result = result * 31 + this.description.hashCode();
      result = result * 31 + Long.hashCode(this.meetingStart);
      result = result * 31 + Long.hashCode(this.meetingEnd);
      result = result * 31 + this.meetingPeriod.hashCode();
      result = result * 31 + this.location.hashCode();
      result = result * 31 + this.participants.hashCode();
      result = result * 31 + this.userStatus.hashCode();
      result = result * 31 + Boolean.hashCode(this.isLoadingButtons);
      result = result * 31 + (this.reservation == null ? 0 : this.reservation.hashCode());
      return result;
   }

   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise fields are compared in declaration order,
      // and the first mismatch returns false.
      if (this != other) {
         if (!(other instanceof MeetingDetailUi)) {
            return false;
         }

         MeetingDetailUi otherUi = (MeetingDetailUi)other;
         if (!Intrinsics.g(this.title, otherUi.title)) {
            return false;
         }

         if (!Intrinsics.g(this.description, otherUi.description)) {
            return false;
         }

         // Times and the loading flag are primitives, so they are compared directly rather than
         // through Intrinsics.g.
         if (this.meetingStart != otherUi.meetingStart) {
            return false;
         }

         if (this.meetingEnd != otherUi.meetingEnd) {
            return false;
         }

         if (!Intrinsics.g(this.meetingPeriod, otherUi.meetingPeriod)) {
            return false;
         }

         if (!Intrinsics.g(this.location, otherUi.location)) {
            return false;
         }

         if (!Intrinsics.g(this.participants, otherUi.participants)) {
            return false;
         }

         if (!Intrinsics.g(this.userStatus, otherUi.userStatus)) {
            return false;
         }

         if (this.isLoadingButtons != otherUi.isLoadingButtons) {
            return false;
         }

         if (!Intrinsics.g(this.reservation, otherUi.reservation)) {
            return false;
         }
      }

      return true;
   }
}
