/*
 * Adapts a wrapped barcode object to the ImageDataSource interface by reading its fields and
 * copying structured ones into BarcodeResult value types. Each getter reads one field of the
 * wrapped object, and a null field gives a null result. Arrays inside a contact are copied element
 * by element into lists, skipping null entries. Format, value type, raw bytes, corner points and
 * display value are returned as stored, while the bounding box is recomputed from the corner
 * points on every call. The adapter holds no state beyond the wrapped object.
 */
package app.core;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzi;
import com.google.android.gms.internal.mlkit_vision_barcode.zzj;
import com.google.android.gms.internal.mlkit_vision_barcode.zzk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzl;
import com.google.android.gms.internal.mlkit_vision_barcode.zzn;
import com.google.android.gms.internal.mlkit_vision_barcode.zzo;
import com.google.android.gms.internal.mlkit_vision_barcode.zzp;
import com.google.android.gms.internal.mlkit_vision_barcode.zzq;
import com.google.android.gms.internal.mlkit_vision_barcode.zzr;
import com.google.android.gms.internal.mlkit_vision_barcode.zzs;
import com.google.android.gms.internal.mlkit_vision_barcode.zzt;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BarcodeResultAdapter implements ImageDataSource {
   public final zzu barcode;

   public BarcodeResultAdapter(zzu barcode) {
      this.barcode = barcode;
   }

   /**
    * Copies eight fields into a DateTime in their declared order, and maps a null part to null so
    * callers can pass optional fields straight through.
    */
   public static BarcodeResult.DateTime convertPart(zzj part) {
      return part == null ? null : new BarcodeResult.DateTime(part.zza, part.zzb, part.zzc, part.zzd, part.zze, part.zzf, part.zzg, part.zzh);
   }

   @Override
   public final BarcodeResult.CalendarEvent getSomeCode() {
      // The last two fields go through convertPart, so either may be null inside a non-null event.
      zzk event = this.barcode.zzl;
      return event == null ? null : new BarcodeResult.CalendarEvent(event.zza, event.zzb, event.zzc, event.zzd, event.zze, convertPart(event.zzf), convertPart(event.zzg));
   }

   @Override
   public final BarcodeResult.Email getEmail() {
      zzn email = this.barcode.zzf;
      return email != null ? new BarcodeResult.Email(email.zza, email.zzb, email.zzc, email.zzd) : null;
   }

   @Override
   public final BarcodeResult.ContactDetails getContactDetails() {
      // Returns null only when the contact field is absent; otherwise it always builds a
      // ContactDetails, using empty lists for arrays that are missing.
      zzl contact = this.barcode.zzm;
      if (contact == null) {
         return null;
      } else {
         zzp nameData = contact.zza;
         BarcodeResult.PersonName name;
         // A missing name gives a null PersonName but still yields a contact.
         if (nameData == null) {
            name = null;
         } else {
            name = new BarcodeResult.PersonName(nameData.zza, nameData.zzb, nameData.zzc, nameData.zzd, nameData.zze, nameData.zzf, nameData.zzg);
         }

         String organization = contact.zzb;
         String title = contact.zzc;
         zzq[] phoneData = contact.zzd;
         List<BarcodeResult.Phone> phones = new ArrayList<>();
         if (phoneData != null) {
            for (int i = 0; i < phoneData.length; ++i) {
               zzq phone = phoneData[i];
               if (phone != null) {
                  // Fields are passed as zzb then zza, the same order getPhone uses, so both paths
                  // build Phone values the same way.
                  phones.add(new BarcodeResult.Phone(phone.zzb, phone.zza));
               }
            }
         }

         zzn[] emailData = contact.zze;
         List<BarcodeResult.Email> emails = new ArrayList<>();
         if (emailData != null) {
            for (int i = 0; i < emailData.length; ++i) {
               zzn email = emailData[i];
               if (email != null) {
                  emails.add(new BarcodeResult.Email(email.zza, email.zzb, email.zzc, email.zzd));
               }
            }
         }

         String[] urlData = contact.zzf;
         // Arrays.asList returns a fixed-size list backed by the array, so adding to it throws
         // UnsupportedOperationException, unlike the empty ArrayList used when the array is
         // absent.
         List urls = urlData != null ? Arrays.asList(urlData) : new ArrayList<>();

         zzi[] textData = contact.zzg;
         List<BarcodeResult.MultiText> texts = new ArrayList<>();
         if (textData != null) {
            for (int i = 0; i < textData.length; ++i) {
               zzi text = textData[i];
               if (text != null) {
                  texts.add(new BarcodeResult.MultiText(text.zza, text.zzb));
               }
            }
         }

         return new BarcodeResult.ContactDetails(name, organization, title, phones, emails, urls, texts);
      }
   }

   @Override
   public final int getFormat() {
      return this.barcode.zza;
   }

   @Override
   public final BarcodeResult.UrlInfo getUrl() {
      zzs url = this.barcode.zzj;
      return url == null ? null : new BarcodeResult.UrlInfo(url.zza, url.zzb);
   }

   @Override
   public final byte[] getRawBytes() {
      return this.barcode.zzo;
   }

   @Override
   public final Point[] getResultPoints() {
      return this.barcode.zze;
   }

   @Override
   public final Rect getBoundingBox() {
      zzu barcode = this.barcode;
      // With no corner points there is no box, and null is returned rather than an empty Rect.
      if (barcode.zze == null) {
         return null;
      } else {
         // The bounds start at the opposite extremes so the first point sets all four. Example:
         // points (2,5), (8,1) and (4,9) give Rect(2,1,8,9). An empty but non-null array gives
         // Rect(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE), an
         // inverted box.
         int index = 0;
         int maxX = Integer.MIN_VALUE;
         int minX = Integer.MAX_VALUE;
         int minY = Integer.MAX_VALUE;
         int maxY = Integer.MIN_VALUE;

         while(true) {
            Point[] points = barcode.zze;
            if (index >= points.length) {
               return new Rect(minX, minY, maxX, maxY);
            }

            Point point = points[index];
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
            ++index;
         }
      }
   }

   @Override
   public final String getDisplayValue() {
      return this.barcode.zzb;
   }

   @Override
   public final int getValueType() {
      return this.barcode.zzd;
   }

   @Override
   public final BarcodeResult.Phone getPhone() {
      zzq phone = this.barcode.zzg;
      return phone != null ? new BarcodeResult.Phone(phone.zzb, phone.zza) : null;
   }

   @Override
   public final BarcodeResult.GeoPoint getGeoPoint() {
      zzo geoPoint = this.barcode.zzk;
      return geoPoint != null ? new BarcodeResult.GeoPoint(geoPoint.zza, geoPoint.zzb) : null;
   }

   @Override
   public final BarcodeResult.Sms getSms() {
      zzr sms = this.barcode.zzh;
      return sms != null ? new BarcodeResult.Sms(sms.zza, sms.zzb) : null;
   }

   @Override
   public final BarcodeResult.Wifi getWifi() {
      zzt wifi = this.barcode.zzi;
      return wifi != null ? new BarcodeResult.Wifi(wifi.zza, wifi.zzb, wifi.zzc) : null;
   }
}
