/*
 * Rebuilds a SignInConfig from a safe-parcel stream. It reads id-tagged fields until the object's
 * end and passes version, account, session id and sign-in account to the constructor; absent
 * fields stay 0 or null.
 */
package app.core;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      int version = 0;
      int sessionId = 0;
      GoogleSignInAccount signInAccount = null;
      Account account = null;

      while (parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         // Ids 1 to 4 fill the four values, and a repeated id keeps its last value; any other id
         // is skipped, so extra fields do not break reading.
         switch (SafeParcelReader.getFieldId(header)) {
            case 1:
               version = SafeParcelReader.readInt(parcel, header);
               break;
            case 2:
               account = (Account) SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
               break;
            case 3:
               sessionId = SafeParcelReader.readInt(parcel, header);
               break;
            case 4:
               signInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
               break;
            default:
               SafeParcelReader.skipUnknownField(parcel, header);
         }
      }

      // Fails if reading did not stop exactly at the end position.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new SignInConfig(version, account, sessionId, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SignInConfig[size];
   }
}
