/*
 * Holds one Gson instance for the whole process. It is built once at class load with adapters for
 * File, the message meta array and several user types, plus a class-level exclusion. getGson
 * returns the same instance on every call.
 */
package app.core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sendbird.android.internal.serializer.FileAdapter;
import com.sendbird.android.message.MessageMetaArray;
import com.sendbird.android.user.Member;
import com.sendbird.android.user.Participant;
import com.sendbird.android.user.RestrictedUser;
import com.sendbird.android.user.Sender;
import com.sendbird.android.user.User;

import java.io.File;

public final class GsonProvider2 {
   public static final GsonProvider2 INSTANCE;
   public static final Gson gson;

   static {
      INSTANCE = new GsonProvider2();
      // registerTypeAdapter matches only the exact class, so each user type needs its own adapter
      // entry here.
      Gson built = (new GsonBuilder()).registerTypeAdapter(File.class, new FileAdapter()).registerTypeAdapter(MessageMetaArray.class, new MessageMetaArray.MessageMetaArrayAdapter()).registerTypeAdapter(User.class, new User.UserAdapter()).registerTypeAdapter(Member.class, new Member.MemberAdapter()).registerTypeAdapter(RestrictedUser.class, new RestrictedUser.RestrictedUserAdapter()).registerTypeAdapter(Sender.class, new Sender.SenderAdapter()).registerTypeAdapter(Participant.class, new Participant.ParticipantAdapter()).setExclusionStrategies(new ExclusionStrategy() {
         @Override
         public boolean shouldSkipClass(Class clazz) {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            // Skipping the class drops every field declared with that type, both when writing and
            // when reading.
            return Intrinsics.areEqual(clazz, AppContext.class);
         }

         @Override
         public boolean shouldSkipField(FieldAttributes f) {
            Intrinsics.checkNotNullParameter(f, "f");
            // No field is excluded on its own; only whole classes are skipped.
            return false;
         }
      }).create();
      Intrinsics.checkNotNullExpressionValue(built, "GsonBuilder()\n        .r…     })\n        .create()");
      gson = built;
   }

   public final Gson getGson() {
      return gson;
   }
}
