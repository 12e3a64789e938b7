/*
 * Metadata version numbers with an experimental flag, plus the rules for deciding compatibility.
 * isCompatible first raises the other version to at least a reference version, chosen by this
 * version's flag. It then requires this version to be neither 1.0 nor any 0.x version, and not
 * newer than the raised result. Comparisons look only at major and minor, so the patch number
 * never affects the outcome.
 */
package app.core;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataVersion2 extends BaseVersion {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public static final MetadataVersion2 INVALID = new MetadataVersion2(new int[0]);
   public static final MetadataVersion2 LATEST_STABLE = new MetadataVersion2(2, 2, 0);
   /**
    * With LATEST_STABLE at 2.2.0, nextMinor gives 2.3.0.
    */
   public static final MetadataVersion2 NEXT_MINOR = LATEST_STABLE.nextMinor();
   public final boolean experimental;

   public MetadataVersion2(int[] versionArray, boolean experimental) {
      // The superclass receives a copy, so later changes to the caller's array cannot alter this
      // version.
      super(Arrays.copyOf(versionArray, versionArray.length));
      Intrinsics.checkNotNullParameter(versionArray, "versionArray");
      this.experimental = experimental;
   }

   public MetadataVersion2(int... numbers) {
      this(numbers, false);
      Intrinsics.checkNotNullParameter(numbers, "numbers");
   }

   public final boolean isCompatible(MetadataVersion2 metadataVersionFromLanguageVersion) {
      Intrinsics.checkNotNullParameter(metadataVersionFromLanguageVersion, "metadataVersionFromLanguageVersion");
      return this.isCompatibleWithVersion(metadataVersionFromLanguageVersion.selectSupportedVersion(this.experimental));
   }

   public final boolean isCompatibleWithVersion(MetadataVersion2 other) {
      // 1.0 and any 0.x version are never compatible; otherwise this version is compatible unless
      // it is newer than other.
      return this.getMajor() == 1 && this.getMinor() == 0 ? false : (this.getMajor() == 0 ? false : !this.isNewerThan(other));
   }

   public final boolean isExperimental() {
      return this.experimental;
   }

   /**
    * An experimental request compares against LATEST_STABLE (2.2), otherwise NEXT_MINOR (2.3), and
    * keeps whichever is newer. For example, a non-experimental 1.8 becomes 2.3, while 2.5 stays
    * 2.5.
    */
   public final MetadataVersion2 selectSupportedVersion(boolean experimental) {
      MetadataVersion2 newVersion;
      if (experimental) {
         newVersion = LATEST_STABLE;
      } else {
         newVersion = NEXT_MINOR;
      }

      return newVersion.isNewerThan(this) ? newVersion : this;
   }

   public final boolean isNewerThan(MetadataVersion2 other) {
      if (this.getMajor() > other.getMajor()) {
         return true;
      } else if (this.getMajor() < other.getMajor()) {
         return false;
      } else {
         return this.getMinor() > other.getMinor();
      }
   }

   public final MetadataVersion2 nextMinor() {
      // 1.9 rolls over to 2.0.0; any other version gets the next minor with patch reset, e.g.
      // 2.2.x becomes 2.3.0.
      return this.getMajor() == 1 && this.getMinor() == 9 ? new MetadataVersion2(2, 0, 0) : new MetadataVersion2(this.getMajor(), this.getMinor() + 1, 0);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
