/*
 * Parcelable command that holds one Destination and, when executed, asks the given ScreenNavigator
 * to navigate there with the given context. Its parcel form is just that Destination, written with
 * writeParcelable.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenCommand implements Demographics {

   public static final Parcelable.Creator<ScreenCommand> CREATOR;
   public static final int VERSION = 8;
   public final Destination screen;

   static {
      CREATOR = new Creator();
   }

   public ScreenCommand(Destination screen) {
      Intrinsics.checkNotNullParameter(screen, "screen");
      this.screen = screen;
   }

   @Override
   public void execute(Context context, ScreenNavigator navigator, boolean animate) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(navigator, "navigator");
      navigator.navigate(context, screen);
   }

   public final int describeContents() {
      return 0;
   }

   /**
    * Writes only screen; createFromParcel must read back exactly this one parcelable, so any field
    * added here needs a matching read there.
    */
   public final void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkNotNullParameter(dest, "dest");
      dest.writeParcelable(this.screen, flags);
   }

   public static final class Creator implements Parcelable.Creator {

      @Override
      public final ScreenCommand createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Reads with this class's class loader; a null read fails the constructor's not-null
         // check.
         return new ScreenCommand((Destination) parcel.readParcelable(ScreenCommand.class.getClassLoader()));
      }

      public final ScreenCommand[] newArray(int size) {
         return new ScreenCommand[size];
      }
   }
}
