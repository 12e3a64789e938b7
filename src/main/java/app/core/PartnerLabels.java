/*
 * Derives an exhibitor's theme, made of a background and an optional foreground color, from its
 * partner-app fields. A field counts only if it is non-blank and the exhibitor is a partner app
 * with styling active, as validPartnerValue checks. The background prefers the header image, then
 * a plain color, then the caller's default header image, and otherwise NoBackground.
 */
package app.core;

import com.garvivan.mwcapp.domainentities.entities.Exhibitor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PartnerLabels {
   public static final ExhibitorTheme buildPartnerLabel(Exhibitor exhibitor, String defaultHeader) {
      Integer foregroundColor = null;
      String header;
      String validHeader;
      BackgroundSpec background;
      if(exhibitor != null && (header = exhibitor.getPartnerAppHeader()) != null
            && (validHeader = validPartnerValue(header, exhibitor)) != null) {
         // The header image wins. The color passed with it is the raw background field, which
         // validPartnerValue has not checked.
         background = new BackgroundSpec.ImageBackground(validHeader, UiHelpers.parseHexColor(exhibitor.getPartnerAppBc()));
      } else {
         String backgroundColor;
         String validColor;
         if(exhibitor != null && (backgroundColor = exhibitor.getPartnerAppBc()) != null
               && (validColor = validPartnerValue(backgroundColor, exhibitor)) != null) {
            // A color alone becomes a ColorBackground, or NoBackground if it does not parse.
            background = toLabel(validColor);
         } else {
            // A null or blank default header ends in NoBackground; for example, a null exhibitor
            // with a blank default header gives NoBackground.
            if(defaultHeader != null) {
               if(StringsKt.isBlank(defaultHeader)) {
                  defaultHeader = null;
               }

               if(defaultHeader != null) {
                  background = new BackgroundSpec.ImageBackground(defaultHeader, null);
               } else {
                  background = null;
               }
            } else {
               background = null;
            }

            if(background == null) {
               background = BackgroundSpec.NoBackground.INSTANCE;
            }
         }
      }

      // The foreground is independent of the background choice. It stays null unless a styled
      // exhibitor has a non-blank foreground value.
      if(exhibitor != null) {
         String partnerAppFc = exhibitor.getPartnerAppFc();
         if(partnerAppFc != null) {
            String validFc = validPartnerValue(partnerAppFc, exhibitor);
            if(validFc != null) {
               foregroundColor = UiHelpers.parseHexColor(validFc);
            }
         }
      }

      return new ExhibitorTheme(background, foregroundColor);
   }

   public static final BackgroundSpec toLabel(String color) {
      Number number = UiHelpers.parseHexColor(color);
      if(number != null) {
         return new BackgroundSpec.ColorBackground(number.intValue());
      }

      return BackgroundSpec.NoBackground.INSTANCE;
   }

   public static final boolean isPartnerApp(Exhibitor exhibitor) {
      boolean result;
      if(exhibitor != null) {
         // Only an explicit TRUE counts; null or false gives false.
         result = Intrinsics.areEqual(exhibitor.getPartnerApp(), Boolean.TRUE);
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isPartnerAppStyled(Exhibitor exhibitor) {
      boolean result;
      // Styling needs both the partner flag and the style flag to be TRUE.
      if(isPartnerApp(exhibitor) && exhibitor != null) {
         result = Intrinsics.areEqual(exhibitor.getPartnerAppStyleActive(), Boolean.TRUE);
      } else {
         result = false;
      }

      return result;
   }

   public static final String validPartnerValue(String value, Exhibitor exhibitor) {
      String result;
      // A non-blank value from an exhibitor whose partner flag is TRUE but whose style flag is
      // null still returns null.
      if(value != null && !StringsKt.isBlank(value) && isPartnerAppStyled(exhibitor)) {
         result = value;
      } else {
         result = null;
      }

      return result;
   }
}
