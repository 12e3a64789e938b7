/*
 * Rebuilds a GoogleSignInOptions from a safe-parcel stream. Fields are read one at a time, each
 * behind a header that carries a field id, until the object's end position. Fields absent from the
 * stream keep their defaults of 0, false or null. Unknown ids are skipped, and a final check
 * confirms that reading stopped exactly at the end.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Reads the object header and returns the absolute position where this object's data ends;
      // the loop must not read past it.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      boolean idTokenRequested = false;
      boolean serverAuthCodeRequested = false;
      boolean forceCodeForRefreshToken = false;
      ArrayList extensions = null;
      ArrayList scopes = null;
      String serverClientId = null;
      String hostedDomain = null;
      String logSessionId = null;
      Account account = null;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int unknownHeader;
         // Each field id maps to one constructor argument, for example id 2 to the scope list and
         // id 9 to the extension list; a repeated id overwrites the earlier value.
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               version = SafeParcelReader.readInt(parcel, header);
               continue;
            case 2:
               scopes = SafeParcelReader.createTypedList(parcel, header, Scope.CREATOR);
               continue;
            case 3:
               account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
               continue;
            case 4:
               idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 5:
               serverAuthCodeRequested = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 6:
               forceCodeForRefreshToken = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 7:
               serverClientId = SafeParcelReader.createString(parcel, header);
               continue;
            case 8:
               hostedDomain = SafeParcelReader.createString(parcel, header);
               continue;
            case 9:
               extensions = SafeParcelReader.createTypedList(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
               continue;
            case 10:
               logSessionId = SafeParcelReader.createString(parcel, header);
               continue;
            default:
               unknownHeader = header;
         }

         // Reached only from the default case, since every known id continues the loop; skipping
         // lets streams with extra fields still be read.
         SafeParcelReader.skipUnknownField(parcel, unknownHeader);
      }

      SafeParcelReader.ensureAtEnd(parcel, end);
      return new GoogleSignInOptions(version, scopes, account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
   }

   @Override
   public final Object[] newArray(int size) {
      // Array factory required by Parcelable.Creator; its slots start as null.
      return new GoogleSignInOptions[size];
   }
}
