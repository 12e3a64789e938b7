/*
 * Models the entries of a schedule list as value classes under one abstract root: ScheduleItem
 * holds a time and title, TimedItem adds an id and a packed color, PlaceholderItem adds a favorite
 * flag, and Attendee, Exhibitor, Session, Food and Info are the concrete entries. Each concrete
 * constructor passes its shared values up the super chain and also keeps them in its own
 * same-named fields, which its getters read. A changed entry is built as a new object through copy
 * or copyWithDefaults, whose mask bits choose values to keep from the receiver. Reference
 * arguments are checked for null, and equals, hashCode and toString cover every own field.
 */
package unnamed;

import java.util.List;

import app.core.PassStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Root of the entry types. It stores time and title without checking them. Each subclass shown
 * declares its own time and title fields that hide these, so reading the fields through a
 * ScheduleItem reference gives the copies stored here. Those copies come from the same arguments
 * the subclass received.
 */
public abstract class ScheduleItem {
   public final String time;
   public final String title;

   /**
    * The marker argument is never read. It only gives this overload a parameter list distinct from
    * the two-argument one, and the subclasses reach the base through it by passing null.
    */
   public ScheduleItem(String time, String title, DefaultConstructorMarker defaultConstructorMarker) {
      this(time, title);
   }

   /**
    * Null is stored as given here. The subclasses run their own checks on time and title after
    * this returns, so a null argument still makes construction throw, but only after these fields
    * are set.
    */
   public ScheduleItem(String time, String title) {
      this.time = time;
      this.title = title;
   }

   /**
    * Returns the base copy of time. Every concrete subclass overrides it to return its own time
    * field, which was set from the same argument, so callers get the same value through either
    * path.
    */
   public String getTime() {
      return this.time;
   }

   /**
    * An entry with a numeric id and a color. The color is a Compose Color packed into a long:
    * equals and hashCode compare and hash the packed value (as Color itself does), and toString
    * prints it as a Color.
    */
   public abstract static class TimedItem extends ScheduleItem {
      /**
       * A copy of the id is also kept in each concrete subclass. TimedItem declares no getter for
       * id or color, so code holding only a TimedItem reaches these two values by field access,
       * and they match the subclass fields because both come from the same constructor arguments.
       */
      public final long id;
      public final long color;

      /**
       * Ignores the marker and delegates, so the null checks of the main constructor still run.
       */
      public TimedItem(long id, long color, String time, String title, DefaultConstructorMarker defaultConstructorMarker) {
         this(id, color, time, title);
      }

      /**
       * The super call must come first, so time and title reach the base fields before they are
       * checked. When one of them is null, checkNotNullParameter throws and the partly built
       * object is never handed out.
       */
      public TimedItem(long id, long color, String time, String title) {
         super(time, title, null);
         Intrinsics.checkNotNullParameter(time, "time");
         Intrinsics.checkNotNullParameter(title, "title");
         this.id = id;
         this.color = color;
      }

      /**
       * Each concrete subclass here returns a constant from its own typeLabel field: Attendee,
       * Exhibitor, Food or Session. Info sits outside this branch and has no label at all.
       */
      public abstract String getTypeLabel();

      /**
       * A person entry with a favorite flag, an image, a job title, a company and two display
       * flags. Its constructor stores id, color, time, title and isFavorite both in the
       * PlaceholderItem chain and in its own fields of the same names.
       */
      public static final class Attendee extends ScheduleItem.TimedItem.PlaceholderItem {
         /**
          * Holds no members. It is created once, when the class is initialized.
          */
         public static final ScheduleItem.TimedItem.Attendee.AttendeeCompanion Companion = new ScheduleItem.TimedItem.Attendee.AttendeeCompanion(null);
         public static final int FIELD_COUNT = 8;
         /**
          * The getters below read these own copies. They must keep the same values as the copies
          * in the super chain, which the constructor ensures by passing the same arguments to
          * both.
          */
         public final long id;
         public final long color;
         public final String time;
         public final String title;
         /**
          * Public and not final, unlike the other fields, and separate from the isFavorite field
          * in PlaceholderItem. isFavorite() reads this one. toggleFavorite leaves it alone and
          * returns a new Attendee instead.
          */
         public boolean isFavorite;
         public final String userId;
         public final String imageUrl;
         public final String jobTitle;
         public final String companyName;
         public final boolean hasPremiumVisuals;
         public final boolean isTeamMember;
         /**
          * The field initializer runs only after the super constructors return. getTypeLabel
          * returns this value in place of the Unknown set by PlaceholderItem.
          */
         public final String typeLabel = "Attendee";

         /**
          * The marker is ignored. The call goes on to the eleven-argument constructor, which does
          * the checks.
          */
         public Attendee(long id, long color, String time, String title, boolean isFavorite, String userId, String imageUrl, String jobTitle, String companyName, boolean hasPremiumVisuals, boolean isTeamMember, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, color, time, title, isFavorite, userId, imageUrl, jobTitle, companyName, hasPremiumVisuals, isTeamMember);
         }

         // Bits 0x200 and 0x400 of mask make the two trailing flags default to false.
         public Attendee(long id, long color, String time, String title, boolean isFavorite, String userId, String imageUrl, String jobTitle, String companyName, boolean hasPremiumVisuals, boolean isTeamMember, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, a mask of 1536 (512 plus 1024) yields an attendee with both flags false
            // whatever was passed, and a mask of 0 passes every argument through. Other bits of
            // the mask have no effect here, and the nine leading arguments are always used as
            // given.
            this(id, color, time, title, isFavorite, userId, imageUrl, jobTitle, companyName, (mask & 512) != 0 ? false : hasPremiumVisuals, (mask & 1024) != 0 ? false : isTeamMember, null);
         }

         /**
          * By this point the super chain has checked time and title twice. The six checks below
          * run before any own field is assigned, so a null userId, imageUrl, jobTitle or
          * companyName throws and leaves no Attendee behind.
          */
         public Attendee(long id, long color, String time, String title, boolean isFavorite, String userId, String imageUrl, String jobTitle, String companyName, boolean hasPremiumVisuals, boolean isTeamMember) {
            super(id, color, time, title, isFavorite, null);
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(jobTitle, "jobTitle");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            this.id = id;
            this.color = color;
            this.time = time;
            this.title = title;
            this.isFavorite = isFavorite;
            this.userId = userId;
            this.imageUrl = imageUrl;
            this.jobTitle = jobTitle;
            this.companyName = companyName;
            this.hasPremiumVisuals = hasPremiumVisuals;
            this.isTeamMember = isTeamMember;
         }

         // Each set bit of mask keeps the attendee's current value for that argument.
         public static Attendee copyWithDefaults(Attendee attendee, long id, long color, String time, String title, boolean isFavorite, String userId, String imageUrl, String jobTitle, String companyName, boolean hasPremiumVisuals, boolean isTeamMember, int mask, Object obj) {
            // Bits follow argument order, from 1 for id up to 1024 for isTeamMember. For instance,
            // mask 8 keeps the current title and takes every other value from the arguments, and
            // mask 2047 keeps all eleven values, giving an equal copy. The obj argument is never
            // read. The chosen values pass through copy, which rejects nulls again.
            return attendee.copy(
               (mask & 1) != 0 ? attendee.id : id,
               (mask & 2) != 0 ? attendee.color : color,
               (mask & 4) != 0 ? attendee.time : time,
               (mask & 8) != 0 ? attendee.title : title,
               (mask & 16) != 0 ? attendee.isFavorite : isFavorite,
               (mask & 32) != 0 ? attendee.userId : userId,
               (mask & 64) != 0 ? attendee.imageUrl : imageUrl,
               (mask & 128) != 0 ? attendee.jobTitle : jobTitle,
               (mask & 256) != 0 ? attendee.companyName : companyName,
               (mask & 512) != 0 ? attendee.hasPremiumVisuals : hasPremiumVisuals,
               (mask & 1024) != 0 ? attendee.isTeamMember : isTeamMember
            );
         }

         /**
          * Returns the own time field. It is set from the same argument as the base field read by
          * the method it overrides.
          */
         @Override
         public String getTime() {
            return this.time;
         }

         /**
          * Returns "Attendee" from the own field, overriding the Unknown label of PlaceholderItem.
          */
         @Override
         public String getTypeLabel() {
            return this.typeLabel;
         }

         /**
          * Overrides the getter of PlaceholderItem, which would return that class's copy of id.
          */
         @Override
         public long getId() {
            return this.id;
         }

         /**
          * Reads the own flag, not the one kept in PlaceholderItem.
          */
         @Override
         public boolean isFavorite() {
            return this.isFavorite;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Attendee)) {
               return false;
            }
            Attendee attendee = (Attendee) other;
            if (this.id != attendee.id) {
               return false;
            }
            // Colors are compared by their packed value, as Color's own equality does.
            if (this.color != attendee.color) {
               return false;
            }
            // areEqual handles null on either side, but the constructor has already ruled out null
            // for these strings.
            if (!Intrinsics.areEqual(this.time, attendee.time)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.title, attendee.title)) {
               return false;
            }
            // The two booleans are compared directly, so a toggled copy is never equal to its
            // source.
            if (this.isFavorite != attendee.isFavorite) {
               return false;
            }
            if (!Intrinsics.areEqual(this.userId, attendee.userId)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, attendee.imageUrl)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.jobTitle, attendee.jobTitle)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.companyName, attendee.companyName)) {
               return false;
            }
            if (this.hasPremiumVisuals != attendee.hasPremiumVisuals) {
               return false;
            }
            // The last field compared decides the result once all earlier fields match.
            return this.isTeamMember == attendee.isTeamMember;
         }

         /**
          * Builds a fresh Attendee from exactly the given values. Nothing is taken from this
          * instance, so a caller that wants to keep a field must pass it back, or use
          * copyWithDefaults with that field's mask bit set.
          */
         public final Attendee copy(
            long id, long color, String time, String title, boolean isFavorite, String userId, String imageUrl,
            String jobTitle, String companyName, boolean hasPremiumVisuals, boolean isTeamMember
         ) {
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(userId, "userId");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(jobTitle, "jobTitle");
            Intrinsics.checkNotNullParameter(companyName, "companyName");
            // Goes through the marker constructor, which delegates to the main one and repeats all
            // of these null checks.
            return new Attendee(id, color, time, title, isFavorite, userId, imageUrl, jobTitle, companyName, hasPremiumVisuals, isTeamMember, null);
         }

         public long getColor() {
            return this.color;
         }

         @Override
         public int hashCode() {
            // Mixes the same eleven fields that equals compares, in the same order, as result * 31
            // + fieldHash, so equal attendees always hash alike. Long.hashCode folds the high 32
            // bits into the low ones, and Boolean.hashCode gives 1231 for true and 1237 for false.
            // With only two fields a and b this would be hash(a) * 31 + hash(b).
            int result = Long.hashCode(this.id);
            result = result * 31 + Long.hashCode(this.color);
            result = result * 31 + this.time.hashCode();
            result = result * 31 + this.title.hashCode();
            result = result * 31 + Boolean.hashCode(this.isFavorite);
            result = result * 31 + this.userId.hashCode();
            result = result * 31 + this.imageUrl.hashCode();
            result = result * 31 + this.jobTitle.hashCode();
            result = result * 31 + this.companyName.hashCode();
            result = result * 31 + Boolean.hashCode(this.hasPremiumVisuals);
            return result * 31 + Boolean.hashCode(this.isTeamMember);
         }

         public final String getCompanyName() {
            return this.companyName;
         }

         public final boolean getHasPremiumVisuals() {
            return this.hasPremiumVisuals;
         }

         public final String getImageUrl() {
            return this.imageUrl;
         }

         public final String getJobTitle() {
            return this.jobTitle;
         }

         /**
          * Not an override: ScheduleItem declares no getTitle, so the title is read through this
          * getter on the concrete type or by field access.
          */
         public String getTitle() {
            return this.title;
         }

         public final String getUserId() {
            return this.userId;
         }

         public final boolean isTeamMember() {
            return this.isTeamMember;
         }

         @Override
         public Attendee toggleFavorite() {
            // Mask 2031 is 2047, the eleven low bits all set, minus 16. So every value is kept
            // except isFavorite, which becomes the negation of the current flag. The zeros, nulls
            // and false given for the kept positions are never used, and the receiver is not
            // changed.
            return copyWithDefaults(this, 0L, 0L, null, null, !isFavorite(), null, null, null, null, false, false, 2031, null);
         }

         @Override
         public String toString() {
            // Lists all eleven own fields in declaration order. The color goes through colorText,
            // and the other values use ordinary string conversion.
            return "Attendee(id=" + this.id + ", color=" + MyJourneyUIItemsKt.colorText(this.color) + ", time=" + this.time
               + ", title=" + this.title + ", isFavorite=" + this.isFavorite + ", userId=" + this.userId
               + ", imageUrl=" + this.imageUrl + ", jobTitle=" + this.jobTitle + ", companyName=" + this.companyName
               + ", hasPremiumVisuals=" + this.hasPremiumVisuals + ", isTeamMember=" + this.isTeamMember + ")";
         }

         /**
          * Holds no members. The marker overload delegates to the no-argument constructor.
          */
         public static final class AttendeeCompanion {
            public AttendeeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
               this();
            }

            public AttendeeCompanion() {
            }
         }
      }

      /**
       * An exhibitor entry. It hides id, time, color, title and isFavorite in the same way as
       * Attendee. Its argument order is id, time, color, while the other entry types put color
       * before time. Constructor, copy and copyWithDefaults all follow this order, so positional
       * arguments must not be reused across types.
       */
      public static final class Exhibitor extends ScheduleItem.TimedItem.PlaceholderItem {
         /**
          * Holds no members and is created once, when the class is initialized.
          */
         public static final ScheduleItem.TimedItem.Exhibitor.ExhibitorCompanion Companion = new ScheduleItem.TimedItem.Exhibitor.ExhibitorCompanion(null);
         public static final int FIELD_COUNT = 8;
         public final long id;
         public final String time;
         public final long color;
         public final String title;
         /**
          * Public and not final, and separate from the PlaceholderItem copy. isFavorite() reads
          * this field.
          */
         public boolean isFavorite;
         public final String imageUrl;
         public final long locationId;
         public final String locationName;
         public final String locationImageUrl;
         public final String standCode;
         /**
          * Set by the field initializer after the super constructors return, and returned by
          * getTypeLabel.
          */
         public final String typeLabel = "Exhibitor";

         /**
          * The marker is ignored. The call keeps this class's own id, time, color order.
          */
         public Exhibitor(long id, String time, long color, String title, boolean isFavorite, String imageUrl, long locationId, String locationName, String locationImageUrl, String standCode, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, time, color, title, isFavorite, imageUrl, locationId, locationName, locationImageUrl, standCode);
         }

         /**
          * The super call reorders its arguments into id, color, time, the order PlaceholderItem
          * expects, so the inherited copies match the own fields. The strings are checked before
          * any own field is set.
          */
         public Exhibitor(long id, String time, long color, String title, boolean isFavorite, String imageUrl, long locationId, String locationName, String locationImageUrl, String standCode) {
            super(id, color, time, title, isFavorite, null);
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            Intrinsics.checkNotNullParameter(standCode, "standCode");
            this.id = id;
            this.time = time;
            this.color = color;
            this.title = title;
            this.isFavorite = isFavorite;
            this.imageUrl = imageUrl;
            this.locationId = locationId;
            this.locationName = locationName;
            this.locationImageUrl = locationImageUrl;
            this.standCode = standCode;
         }

         // Each set bit of mask keeps the exhibitor's current value for that argument.
         public static Exhibitor copyWithDefaults(Exhibitor exhibitor, long id, String time, long color, String title, boolean isFavorite, String imageUrl, long locationId, String locationName, String locationImageUrl, String standCode, int mask, Object obj) {
            // The bit values follow this class's own order: 2 keeps time and 4 keeps color, the
            // reverse of Attendee, Food and Session, so mask 6 keeps both. Ten bits are used, up
            // to 512 for standCode, and obj is never read.
            return exhibitor.copy(
               (mask & 1) != 0 ? exhibitor.id : id,
               (mask & 2) != 0 ? exhibitor.time : time,
               (mask & 4) != 0 ? exhibitor.color : color,
               (mask & 8) != 0 ? exhibitor.title : title,
               (mask & 16) != 0 ? exhibitor.isFavorite : isFavorite,
               (mask & 32) != 0 ? exhibitor.imageUrl : imageUrl,
               (mask & 64) != 0 ? exhibitor.locationId : locationId,
               (mask & 128) != 0 ? exhibitor.locationName : locationName,
               (mask & 256) != 0 ? exhibitor.locationImageUrl : locationImageUrl,
               (mask & 512) != 0 ? exhibitor.standCode : standCode
            );
         }

         /**
          * Returns the own time field, which matches the base copy because both come from one
          * argument.
          */
         @Override
         public String getTime() {
            return this.time;
         }

         @Override
         public String getTypeLabel() {
            return this.typeLabel;
         }

         /**
          * Overrides the getter of PlaceholderItem with the value from this class's own field.
          */
         @Override
         public long getId() {
            return this.id;
         }

         @Override
         public boolean isFavorite() {
            return this.isFavorite;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Exhibitor)) {
               return false;
            }
            Exhibitor exhibitor = (Exhibitor) other;
            if (this.id != exhibitor.id) {
               return false;
            }
            if (!Intrinsics.areEqual(this.time, exhibitor.time)) {
               return false;
            }
            if (this.color != exhibitor.color) {
               return false;
            }
            if (!Intrinsics.areEqual(this.title, exhibitor.title)) {
               return false;
            }
            if (this.isFavorite != exhibitor.isFavorite) {
               return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, exhibitor.imageUrl)) {
               return false;
            }
            if (this.locationId != exhibitor.locationId) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationName, exhibitor.locationName)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationImageUrl, exhibitor.locationImageUrl)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.standCode, exhibitor.standCode)) {
               return false;
            }
            return true;
         }

         /**
          * Takes arguments in this class's id, time, color order and copies nothing from the
          * receiver.
          */
         public final Exhibitor copy(long id, String time, long color, String title, boolean isFavorite, String imageUrl, long locationId, String locationName, String locationImageUrl, String standCode) {
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            Intrinsics.checkNotNullParameter(standCode, "standCode");
            // The marker constructor delegates to the main one, so the null checks run a second
            // time.
            return new Exhibitor(id, time, color, title, isFavorite, imageUrl, locationId, locationName, locationImageUrl, standCode, null);
         }

         public long getColor() {
            return this.color;
         }

         @Override
         public int hashCode() {
            // Uses the same fields and order as equals, so time is mixed in before color here.
            // Equal exhibitors therefore always share a hash.
            int result = Long.hashCode(this.id);
            result = result * 31 + this.time.hashCode();
            result = result * 31 + Long.hashCode(this.color);
            result = result * 31 + this.title.hashCode();
            result = result * 31 + Boolean.hashCode(this.isFavorite);
            result = result * 31 + this.imageUrl.hashCode();
            result = result * 31 + Long.hashCode(this.locationId);
            result = result * 31 + this.locationName.hashCode();
            result = result * 31 + this.locationImageUrl.hashCode();
            return result * 31 + this.standCode.hashCode();
         }

         public final String getImageUrl() {
            return this.imageUrl;
         }

         public final long getLocationId() {
            return this.locationId;
         }

         public final String getLocationImageUrl() {
            return this.locationImageUrl;
         }

         public final String getLocationName() {
            return this.locationName;
         }

         public final String getStandCode() {
            return this.standCode;
         }

         /**
          * Not an override, since the root declares no getTitle.
          */
         public String getTitle() {
            return this.title;
         }

         @Override
         public Exhibitor toggleFavorite() {
            // Mask 1007 is 1023, the ten low bits all set, minus 16. Every value is kept except
            // isFavorite, which is inverted. The zeros and nulls in the other positions are
            // ignored, and a new Exhibitor is returned.
            return copyWithDefaults(this, 0L, null, 0L, null, !isFavorite(), null, 0L, null, null, null, 1007, null);
         }

         @Override
         public String toString() {
            // Prints the fields in this class's order, with time before color, and formats the
            // color with colorText.
            return "Exhibitor(id=" + this.id + ", time=" + this.time + ", color=" + MyJourneyUIItemsKt.colorText(this.color)
               + ", title=" + this.title + ", isFavorite=" + this.isFavorite + ", imageUrl=" + this.imageUrl
               + ", locationId=" + this.locationId + ", locationName=" + this.locationName
               + ", locationImageUrl=" + this.locationImageUrl + ", standCode=" + this.standCode + ")";
         }

         /**
          * Holds no members. The marker overload only forwards to the no-argument constructor.
          */
         public static final class ExhibitorCompanion {
            public ExhibitorCompanion(DefaultConstructorMarker defaultConstructorMarker) {
               this();
            }

            public ExhibitorCompanion() {
            }
         }
      }

      /**
       * Shared base of the entries that carry a favorite flag: Attendee, Exhibitor and Session.
       * Food extends TimedItem directly and has no flag. The "Unknown" label here is hidden by
       * each subclass's own typeLabel field and getTypeLabel override.
       */
      public abstract static class PlaceholderItem extends TimedItem {
         /**
          * Holds no members and is created once, when the class is initialized.
          */
         public static final ScheduleItem.TimedItem.PlaceholderItem.PlaceholderItemCompanion Companion = new ScheduleItem.TimedItem.PlaceholderItem.PlaceholderItemCompanion(null);
         public static final int FIELD_COUNT = 8;
         public final long id;
         public final long color;
         /**
          * Public and not final. Attendee, Exhibitor and Session override isFavorite() to read
          * their own fields, so for those three this copy is reached only by direct field access.
          */
         public boolean isFavorite;
         public final String typeLabel;

         /**
          * The marker is ignored. The concrete subclasses call this overload by passing null.
          */
         public PlaceholderItem(long id, long color, String time, String title, boolean isFavorite, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, color, time, title, isFavorite);
         }

         /**
          * Forwards to TimedItem, then sets its own copies of id, color and the flag. Time and
          * title are checked again even though TimedItem has already checked them.
          */
         public PlaceholderItem(long id, long color, String time, String title, boolean isFavorite) {
            super(id, color, time, title, null);
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.color = color;
            this.isFavorite = isFavorite;
            typeLabel = "Unknown";
         }

         @Override
         public String getTypeLabel() {
            return this.typeLabel;
         }

         /**
          * Declared here first, since TimedItem has no getId. The subclasses override it to read
          * their own id fields.
          */
         public long getId() {
            return this.id;
         }

         public boolean isFavorite() {
            return this.isFavorite;
         }

         /**
          * Each implementation here returns a new instance of its own type with the flag inverted
          * and every other value kept. The narrower return types in the subclasses spare callers a
          * cast.
          */
         public abstract PlaceholderItem toggleFavorite();

         public static final class PlaceholderItemCompanion {
            public PlaceholderItemCompanion(DefaultConstructorMarker defaultConstructorMarker) {
               this();
            }

            public PlaceholderItemCompanion() {
            }
         }
      }

      /**
       * A food entry with no favorite flag and no toggleFavorite. It keeps its own copies of id,
       * color, time and title, plus an image, a food type, a dietary list and a location.
       */
      public static final class Food extends TimedItem {
         /**
          * Holds no members and is created once, when the class is initialized.
          */
         public static final ScheduleItem.TimedItem.Food.FoodCompanion Companion = new ScheduleItem.TimedItem.Food.FoodCompanion(null);
         public static final int FIELD_COUNT = 8;
         public final long id;
         public final long color;
         public final String time;
         public final String title;
         public final String imageUrl;
         public final String foodType;
         /**
          * Holds the very list passed to the constructor, not a copy. Later changes to that list
          * are seen by the getter, equals, hashCode and toString.
          */
         public final List<DietaryAvailabilityUI> dietaryAvailabilities;
         public final long locationId;
         public final String locationName;
         public final String locationImageUrl;
         public final String typeLabel = "Food";

         /**
          * The marker is ignored and the call delegates to the full constructor.
          */
         public Food(long id, long color, String time, String title, String imageUrl, String foodType, List<DietaryAvailabilityUI> dietaryAvailabilities, long locationId, String locationName, String locationImageUrl, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, color, time, title, imageUrl, foodType, dietaryAvailabilities, locationId, locationName, locationImageUrl);
         }

         /**
          * Checks that the list itself is not null. Its elements are not checked.
          */
         public Food(long id, long color, String time, String title, String imageUrl, String foodType, List<DietaryAvailabilityUI> dietaryAvailabilities, long locationId, String locationName, String locationImageUrl) {
            super(id, color, time, title, null);
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(foodType, "foodType");
            Intrinsics.checkNotNullParameter(dietaryAvailabilities, "dietaryAvailabilities");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            this.id = id;
            this.color = color;
            this.time = time;
            this.title = title;
            this.imageUrl = imageUrl;
            this.foodType = foodType;
            this.dietaryAvailabilities = dietaryAvailabilities;
            this.locationId = locationId;
            this.locationName = locationName;
            this.locationImageUrl = locationImageUrl;
         }

         // Each set bit of mask keeps the food item's current value for that argument.
         public static Food copyWithDefaults(Food food, long id, long color, String time, String title, String imageUrl, String foodType, List dietaryAvailabilities, long locationId, String locationName, String locationImageUrl, int mask, Object obj) {
            // Bits run from 1 for id to 512 for locationImageUrl. Mask 64 keeps the current list
            // reference, and mask 1023 keeps all ten values, giving an equal copy. obj is never
            // read.
            return food.copy(
               (mask & 1) != 0 ? food.id : id,
               (mask & 2) != 0 ? food.color : color,
               (mask & 4) != 0 ? food.time : time,
               (mask & 8) != 0 ? food.title : title,
               (mask & 16) != 0 ? food.imageUrl : imageUrl,
               (mask & 32) != 0 ? food.foodType : foodType,
               (mask & 64) != 0 ? food.dietaryAvailabilities : dietaryAvailabilities,
               (mask & 128) != 0 ? food.locationId : locationId,
               (mask & 256) != 0 ? food.locationName : locationName,
               (mask & 512) != 0 ? food.locationImageUrl : locationImageUrl
            );
         }

         /**
          * Returns the own time field, which was set from the same argument as the base copy.
          */
         @Override
         public String getTime() {
            return this.time;
         }

         @Override
         public String getTypeLabel() {
            return this.typeLabel;
         }

         /**
          * Builds a new Food from the arguments alone. The list argument is stored as is by the
          * constructor.
          */
         public final Food copy(
            long id,
            long color,
            String time,
            String title,
            String imageUrl,
            String foodType,
            List<DietaryAvailabilityUI> dietaryAvailabilities,
            long locationId,
            String locationName,
            String locationImageUrl
         ) {
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
            Intrinsics.checkNotNullParameter(foodType, "foodType");
            Intrinsics.checkNotNullParameter(dietaryAvailabilities, "dietaryAvailabilities");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            // The marker constructor repeats these checks through the main constructor.
            return new Food(id, color, time, title, imageUrl, foodType, dietaryAvailabilities, locationId, locationName, locationImageUrl, null);
         }

         public long getColor() {
            return this.color;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Food)) {
               return false;
            }
            Food food = (Food) other;
            if (this.id != food.id) {
               return false;
            }
            if (this.color != food.color) {
               return false;
            }
            if (!Intrinsics.areEqual(this.time, food.time)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.title, food.title)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, food.imageUrl)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.foodType, food.foodType)) {
               return false;
            }
            // areEqual falls to List.equals here, which needs the same elements in the same order.
            // Two lists holding the same items in another order make the entries unequal.
            if (!Intrinsics.areEqual(this.dietaryAvailabilities, food.dietaryAvailabilities)) {
               return false;
            }
            if (this.locationId != food.locationId) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationName, food.locationName)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationImageUrl, food.locationImageUrl)) {
               return false;
            }
            return true;
         }

         /**
          * Returns the stored list object, declared here as a raw List.
          */
         public final List getDietaryAvailabilities() {
            return this.dietaryAvailabilities;
         }

         public final String getFoodType() {
            return this.foodType;
         }

         /**
          * Food does not extend PlaceholderItem, so this getter is its own declaration and reads
          * its own id.
          */
         public long getId() {
            return this.id;
         }

         @Override
         public int hashCode() {
            // Covers the same ten fields as equals, in the same order. The list contributes
            // List.hashCode, which depends on its elements and their order, matching how equals
            // treats it.
            int result = Long.hashCode(this.id);
            result = result * 31 + Long.hashCode(this.color);
            result = result * 31 + this.time.hashCode();
            result = result * 31 + this.title.hashCode();
            result = result * 31 + this.imageUrl.hashCode();
            result = result * 31 + this.foodType.hashCode();
            result = result * 31 + this.dietaryAvailabilities.hashCode();
            result = result * 31 + Long.hashCode(this.locationId);
            result = result * 31 + this.locationName.hashCode();
            return result * 31 + this.locationImageUrl.hashCode();
         }

         public final String getImageUrl() {
            return this.imageUrl;
         }

         public final long getLocationId() {
            return this.locationId;
         }

         public final String getLocationImageUrl() {
            return this.locationImageUrl;
         }

         public final String getLocationName() {
            return this.locationName;
         }

         public String getTitle() {
            return this.title;
         }

         @Override
         public String toString() {
            // The dietary list prints through its own toString, and the color through colorText.
            return "Food(id=" + this.id + ", color=" + MyJourneyUIItemsKt.colorText(this.color) + ", time=" + this.time
               + ", title=" + this.title + ", imageUrl=" + this.imageUrl + ", foodType=" + this.foodType
               + ", dietaryAvailabilities=" + this.dietaryAvailabilities + ", locationId=" + this.locationId
               + ", locationName=" + this.locationName + ", locationImageUrl=" + this.locationImageUrl + ")";
         }

         /**
          * Holds no members. The marker overload forwards to the no-argument constructor.
          */
         public static final class FoodCompanion {
            public FoodCompanion(DefaultConstructorMarker defaultConstructorMarker) {
               this();
            }

            public FoodCompanion() {
            }
         }
      }

      /**
       * A session entry. It hides id, color, time, title and isFavorite in the same way as
       * Attendee. It also carries the start and end times, a button, a location, two
       * pre-registration keys and a PassStatus.
       */
      public static final class Session extends ScheduleItem.TimedItem.PlaceholderItem {
         /**
          * Holds no members and is created once, when the class is initialized.
          */
         public static final ScheduleItem.TimedItem.Session.SessionCompanion Companion = new ScheduleItem.TimedItem.Session.SessionCompanion(null);
         public static final int FIELD_COUNT = 8;
         public final long id;
         public final long color;
         public final String time;
         public final String title;
         /**
          * Public and not final, and separate from the PlaceholderItem copy. isFavorite() reads
          * this one.
          */
         public boolean isFavorite;
         public final String formattedTimeInterval;
         public final long startTime;
         public final long endTime;
         public final String buttonText;
         public final String buttonUrl;
         public final long locationId;
         public final String locationName;
         public final String locationImageUrl;
         public final String preRegisterButtonLiteralKey;
         public final String preRegisterStatusLiteralKey;
         public final PassStatus state;
         /**
          * Set after the super constructors return, and returned by getTypeLabel in place of
          * Unknown.
          */
         public final String typeLabel = "Session";

         /**
          * The marker is ignored and all sixteen values are forwarded unchanged.
          */
         public Session(long id, long color, String time, String title, boolean isFavorite, String formattedTimeInterval, long startTime, long endTime, String buttonText, String buttonUrl, long locationId, String locationName, String locationImageUrl, String preRegisterButtonLiteralKey, String preRegisterStatusLiteralKey, PassStatus state, DefaultConstructorMarker defaultConstructorMarker) {
            this(id, color, time, title, isFavorite, formattedTimeInterval, startTime, endTime, buttonText, buttonUrl, locationId, locationName, locationImageUrl, preRegisterButtonLiteralKey, preRegisterStatusLiteralKey, state);
         }

         public Session(
            long id, long color, String time, String title, boolean isFavorite,
            String formattedTimeInterval, long startTime, long endTime, String buttonText, String buttonUrl, long locationId,
            String locationName, String locationImageUrl, String preRegisterButtonLiteralKey, String preRegisterStatusLiteralKey, PassStatus state
         ) {
            // The super chain gets the shared five values first. Ten reference arguments are then
            // checked, state included, before any own field is set. The longs need no check.
            super(id, color, time, title, isFavorite, null);
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(formattedTimeInterval, "formattedTimeInterval");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(buttonUrl, "buttonUrl");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            Intrinsics.checkNotNullParameter(preRegisterButtonLiteralKey, "preRegisterButtonLiteralKey");
            Intrinsics.checkNotNullParameter(preRegisterStatusLiteralKey, "preRegisterStatusLiteralKey");
            Intrinsics.checkNotNullParameter(state, "state");
            this.id = id;
            this.color = color;
            this.time = time;
            this.title = title;
            this.isFavorite = isFavorite;
            this.formattedTimeInterval = formattedTimeInterval;
            this.startTime = startTime;
            this.endTime = endTime;
            this.buttonText = buttonText;
            this.buttonUrl = buttonUrl;
            this.locationId = locationId;
            this.locationName = locationName;
            this.locationImageUrl = locationImageUrl;
            this.preRegisterButtonLiteralKey = preRegisterButtonLiteralKey;
            this.preRegisterStatusLiteralKey = preRegisterStatusLiteralKey;
            this.state = state;
         }

         // Each set bit of mask keeps the session's current value for that argument.
         public static Session copyWithDefaults(
            Session session, long id, long color, String time, String title, boolean isFavorite,
            String formattedTimeInterval, long startTime, long endTime, String buttonText,
            String buttonUrl, long locationId, String locationName, String locationImageUrl,
            String preRegisterButtonLiteralKey, String preRegisterStatusLiteralKey,
            PassStatus state, int mask, Object obj
         ) {
            // Sixteen bits are used, from 1 for id up to 32768 for state. For example, mask 192
            // (64 plus 128) keeps the current start and end times and takes the rest from the
            // arguments. obj is never read, and the result passes through copy's null checks.
            return session.copy(
               (mask & 1) != 0 ? session.id : id,
               (mask & 2) != 0 ? session.color : color,
               (mask & 4) != 0 ? session.time : time,
               (mask & 8) != 0 ? session.title : title,
               (mask & 16) != 0 ? session.isFavorite : isFavorite,
               (mask & 32) != 0 ? session.formattedTimeInterval : formattedTimeInterval,
               (mask & 64) != 0 ? session.startTime : startTime,
               (mask & 128) != 0 ? session.endTime : endTime,
               (mask & 256) != 0 ? session.buttonText : buttonText,
               (mask & 512) != 0 ? session.buttonUrl : buttonUrl,
               (mask & 1024) != 0 ? session.locationId : locationId,
               (mask & 2048) != 0 ? session.locationName : locationName,
               (mask & 4096) != 0 ? session.locationImageUrl : locationImageUrl,
               (mask & 8192) != 0 ? session.preRegisterButtonLiteralKey : preRegisterButtonLiteralKey,
               (mask & 16384) != 0 ? session.preRegisterStatusLiteralKey : preRegisterStatusLiteralKey,
               (mask & 32768) != 0 ? session.state : state
            );
         }

         /**
          * Returns the own time field, which matches the base copy.
          */
         @Override
         public String getTime() {
            return this.time;
         }

         @Override
         public String getTypeLabel() {
            return this.typeLabel;
         }

         /**
          * Overrides the PlaceholderItem getter with the value from this class's own field.
          */
         @Override
         public long getId() {
            return this.id;
         }

         @Override
         public boolean isFavorite() {
            return this.isFavorite;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            }
            if (!(other instanceof Session)) {
               return false;
            }
            Session session = (Session) other;
            if (this.id != session.id) {
               return false;
            }
            if (this.color != session.color) {
               return false;
            }
            if (!Intrinsics.areEqual(this.time, session.time)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.title, session.title)) {
               return false;
            }
            if (this.isFavorite != session.isFavorite) {
               return false;
            }
            if (!Intrinsics.areEqual(this.formattedTimeInterval, session.formattedTimeInterval)) {
               return false;
            }
            if (this.startTime != session.startTime) {
               return false;
            }
            if (this.endTime != session.endTime) {
               return false;
            }
            if (!Intrinsics.areEqual(this.buttonText, session.buttonText)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.buttonUrl, session.buttonUrl)) {
               return false;
            }
            if (this.locationId != session.locationId) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationName, session.locationName)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.locationImageUrl, session.locationImageUrl)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.preRegisterButtonLiteralKey, session.preRegisterButtonLiteralKey)) {
               return false;
            }
            if (!Intrinsics.areEqual(this.preRegisterStatusLiteralKey, session.preRegisterStatusLiteralKey)) {
               return false;
            }
            // state is compared by reference, so two sessions match only when they hold the same
            // PassStatus object.
            return this.state == session.state;
         }

         /**
          * Copies nothing from the receiver. Every one of the sixteen values comes from the
          * arguments.
          */
         public final Session copy(
            long id, long color, String time, String title, boolean isFavorite, String formattedTimeInterval,
            long startTime, long endTime, String buttonText, String buttonUrl, long locationId,
            String locationName, String locationImageUrl, String preRegisterButtonLiteralKey,
            String preRegisterStatusLiteralKey, PassStatus state
         ) {
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(formattedTimeInterval, "formattedTimeInterval");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(buttonUrl, "buttonUrl");
            Intrinsics.checkNotNullParameter(locationName, "locationName");
            Intrinsics.checkNotNullParameter(locationImageUrl, "locationImageUrl");
            Intrinsics.checkNotNullParameter(preRegisterButtonLiteralKey, "preRegisterButtonLiteralKey");
            Intrinsics.checkNotNullParameter(preRegisterStatusLiteralKey, "preRegisterStatusLiteralKey");
            Intrinsics.checkNotNullParameter(state, "state");
            return new Session(
               id, color, time, title, isFavorite, formattedTimeInterval, startTime, endTime, buttonText,
               buttonUrl, locationId, locationName, locationImageUrl, preRegisterButtonLiteralKey,
               preRegisterStatusLiteralKey, state, null
            );
         }

         public final String getButtonUrl() {
            return this.buttonUrl;
         }

         @Override
         public int hashCode() {
            // Mixes the sixteen fields equals compares, in the same order, as result * 31 +
            // fieldHash. state adds its own hashCode, which is always equal for the identical
            // reference that equals requires.
            int result = Long.hashCode(this.id);
            result = result * 31 + Long.hashCode(this.color);
            result = result * 31 + this.time.hashCode();
            result = result * 31 + this.title.hashCode();
            result = result * 31 + Boolean.hashCode(this.isFavorite);
            result = result * 31 + this.formattedTimeInterval.hashCode();
            result = result * 31 + Long.hashCode(this.startTime);
            result = result * 31 + Long.hashCode(this.endTime);
            result = result * 31 + this.buttonText.hashCode();
            result = result * 31 + this.buttonUrl.hashCode();
            result = result * 31 + Long.hashCode(this.locationId);
            result = result * 31 + this.locationName.hashCode();
            result = result * 31 + this.locationImageUrl.hashCode();
            result = result * 31 + this.preRegisterButtonLiteralKey.hashCode();
            result = result * 31 + this.preRegisterStatusLiteralKey.hashCode();
            return result * 31 + this.state.hashCode();
         }

         public long getColor() {
            return this.color;
         }

         public final long getEndTime() {
            return this.endTime;
         }

         public final String getFormattedTimeInterval() {
            return this.formattedTimeInterval;
         }

         public final long getLocationId() {
            return this.locationId;
         }

         public final String getLocationImageUrl() {
            return this.locationImageUrl;
         }

         public final String getLocationName() {
            return this.locationName;
         }

         public final String getPreRegisterButtonLiteralKey() {
            return this.preRegisterButtonLiteralKey;
         }

         public final String getPreRegisterStatusLiteralKey() {
            return this.preRegisterStatusLiteralKey;
         }

         public final long getStartTime() {
            return this.startTime;
         }

         public final PassStatus getState() {
            return this.state;
         }

         /**
          * Not an override, since the root declares no getTitle.
          */
         public String getTitle() {
            return this.title;
         }

         @Override
         public Session toggleFavorite() {
            // Mask 65519 is 65535, the sixteen low bits all set, minus 16. Every value is kept
            // except isFavorite, which is inverted. The placeholder zeros and nulls are never
            // used.
            return copyWithDefaults(this, 0L, 0L, null, null, !isFavorite(), null, 0L, 0L, null, null, 0L, null, null, null, null, null, 65519, null);
         }

         @Override
         public String toString() {
            // Prints all sixteen own fields in declaration order. state uses its own toString, and
            // the color uses colorText.
            return "Session(id=" + this.id + ", color=" + MyJourneyUIItemsKt.colorText(this.color) + ", time=" + this.time
               + ", title=" + this.title + ", isFavorite=" + this.isFavorite + ", formattedTimeInterval="
               + this.formattedTimeInterval + ", startTime=" + this.startTime + ", endTime=" + this.endTime
               + ", buttonText=" + this.buttonText + ", buttonUrl=" + this.buttonUrl + ", locationId=" + this.locationId
               + ", locationName=" + this.locationName + ", locationImageUrl=" + this.locationImageUrl
               + ", preRegisterButtonLiteralKey=" + this.preRegisterButtonLiteralKey
               + ", preRegisterStatusLiteralKey=" + this.preRegisterStatusLiteralKey + ", state=" + this.state + ")";
         }

         /**
          * Holds no members. The marker overload forwards to the no-argument constructor.
          */
         public static final class SessionCompanion {
            public SessionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
               this();
            }

            public SessionCompanion() {
            }
         }
      }
   }

   /**
    * A text entry with a description and a button, outside the TimedItem branch, so it has no id,
    * color, favorite flag or type label. Like the other types, it keeps its own time and title
    * fields that hide the base ones.
    */
   public static final class Info extends ScheduleItem {
      public final String time;
      public final String title;
      public final String description;
      public final String buttonText;
      public final String buttonUrl;

      /**
       * The super call stores time and title before they are checked, and then all five strings
       * are checked before any own field is set.
       */
      public Info(String time, String title, String description, String buttonText, String buttonUrl) {
         super(time, title, null);
         Intrinsics.checkNotNullParameter(time, "time");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(description, "description");
         Intrinsics.checkNotNullParameter(buttonText, "buttonText");
         Intrinsics.checkNotNullParameter(buttonUrl, "buttonUrl");
         this.time = time;
         this.title = title;
         this.description = description;
         this.buttonText = buttonText;
         this.buttonUrl = buttonUrl;
      }

      // Each set bit of mask keeps the item's current value for that argument.
      public static Info copyWithDefaults(Info info, String time, String title, String description, String buttonText, String buttonUrl, int mask, Object obj) {
         // Bits 1 to 16 keep time, title, description, buttonText and buttonUrl in that order.
         // Mask 31 keeps all five and returns a copy equal to info. obj is never read.
         return info.copy(
            (mask & 1) != 0 ? info.time : time,
            (mask & 2) != 0 ? info.title : title,
            (mask & 4) != 0 ? info.description : description,
            (mask & 8) != 0 ? info.buttonText : buttonText,
            (mask & 16) != 0 ? info.buttonUrl : buttonUrl
         );
      }

      /**
       * Returns the own time field, which was set from the same argument as the base copy.
       */
      @Override
      public String getTime() {
         return this.time;
      }

      /**
       * Calls the public constructor directly, since Info has no marker overload, and so the
       * strings are checked twice.
       */
      public final Info copy(String time, String title, String description, String buttonText, String buttonUrl) {
         Intrinsics.checkNotNullParameter(time, "time");
         Intrinsics.checkNotNullParameter(title, "title");
         Intrinsics.checkNotNullParameter(description, "description");
         Intrinsics.checkNotNullParameter(buttonText, "buttonText");
         Intrinsics.checkNotNullParameter(buttonUrl, "buttonUrl");
         return new Info(time, title, description, buttonText, buttonUrl);
      }

      public final String getButtonText() {
         return this.buttonText;
      }

      public final String getButtonUrl() {
         return this.buttonUrl;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof Info)) {
            return false;
         }
         Info info = (Info) other;
         if (!Intrinsics.areEqual(this.time, info.time)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.title, info.title)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.description, info.description)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.buttonText, info.buttonText)) {
            return false;
         }
         if (!Intrinsics.areEqual(this.buttonUrl, info.buttonUrl)) {
            return false;
         }
         return true;
      }

      public final String getDescription() {
         return this.description;
      }

      public String getTitle() {
         return this.title;
      }

      @Override
      public int hashCode() {
         // Starts from the time hash and folds in the other four strings as result * 31 + hash, in
         // the same order as equals.
         int result = this.time.hashCode();
         result = result * 31 + this.title.hashCode();
         result = result * 31 + this.description.hashCode();
         result = result * 31 + this.buttonText.hashCode();
         return result * 31 + this.buttonUrl.hashCode();
      }

      @Override
      public String toString() {
         // Lists the five strings in declaration order.
         return "Info(time=" + this.time + ", title=" + this.title + ", description=" + this.description
            + ", buttonText=" + this.buttonText + ", buttonUrl=" + this.buttonUrl + ")";
      }
   }
}
