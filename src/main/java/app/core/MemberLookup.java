/*
 * Function object that returns the member with the stored user id from a given group channel;
 * getMember runs it on a channel and falls back to the cached user when it yields null.
 */
package app.core;

import com.sendbird.android.user.Member;

public final class MemberLookup extends Lambda2 implements UnaryFunction {
   public final String userId;

   public MemberLookup(String userId) {
      super(1);
      this.userId = userId;
   }

   public final Member findMember(GroupChannel2 groupChannel) {
      Intrinsics2.checkNotNullParameter(groupChannel, "groupChannel");
      return groupChannel.getMemberById(this.userId);
   }

   @Override
   public Object invoke(Object groupChannel) {
      return this.findMember((GroupChannel2) groupChannel);
   }
}
