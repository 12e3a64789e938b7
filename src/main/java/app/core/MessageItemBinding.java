/*
 * View binding for the message item layout, whose children include Sendbird UIKit views such as a
 * status view, quoted message view, reaction list and thread info. inflate builds the tree, and
 * bind checks that each required child exists and collects them. The instance then only exposes
 * them as fields. Children are found beneath the root, and the root itself doubles as
 * containerLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.messages.MyQuotedMessageView;
import com.sendbird.uikit.internal.ui.messages.ThreadInfoView;
import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

/**
 * Holds fifteen references: thirteen children found by ID in bind, plus rootView and
 * containerLayout, which are the same ConstraintLayout.
 */
public final class MessageItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   /**
    * Barriers are ConstraintLayout helpers positioned against a set of referenced views; here they
    * are required like any other child.
    */
   @NonNull
   public final Barrier startBarrier;
   @NonNull
   public final Barrier endBarrier;
   @NonNull
   public final View messageBackground;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final View divider;
   @NonNull
   public final MyMessageStatusView statusView;
   @NonNull
   public final RoundCornerView roundCornerView;
   @NonNull
   public final ImageView thumbnailView;
   @NonNull
   public final ImageView fileIconView;
   @NonNull
   public final MyQuotedMessageView quotedMessageView;
   /**
    * Same object as rootView; bind assigns it by casting the root rather than by lookup.
    */
   @NonNull
   public final ConstraintLayout containerLayout;
   @NonNull
   public final EmojiReactionListView reactionListView;
   @NonNull
   public final ThreadInfoView threadInfoView;
   @NonNull
   public final TextView timeView;

   /**
    * Only stores the views; bind has already made sure each one is present and cast to its
    * declared type.
    */
   public MessageItemBinding(@NonNull ConstraintLayout rootX, @NonNull Barrier startBarrierX, @NonNull Barrier endBarrierX, @NonNull View messageBackgroundX, @NonNull ConstraintLayout contentLayoutX, @NonNull View dividerX, @NonNull MyMessageStatusView statusViewX, @NonNull RoundCornerView roundCornerViewX, @NonNull ImageView thumbnailViewX, @NonNull ImageView fileIconViewX, @NonNull MyQuotedMessageView quotedMessageViewX, @NonNull ConstraintLayout containerLayoutX, @NonNull EmojiReactionListView reactionListViewX, @NonNull ThreadInfoView threadInfoViewX, @NonNull TextView timeViewX) {
      this.rootView = (ConstraintLayout)rootX;
      this.startBarrier = (Barrier)startBarrierX;
      this.endBarrier = (Barrier)endBarrierX;
      this.messageBackground = messageBackgroundX;
      this.contentLayout = (ConstraintLayout)contentLayoutX;
      this.divider = (View)dividerX;
      this.statusView = (MyMessageStatusView)statusViewX;
      this.roundCornerView = (RoundCornerView)roundCornerViewX;
      this.thumbnailView = (ImageView)thumbnailViewX;
      this.fileIconView = (ImageView)fileIconViewX;
      this.quotedMessageView = (MyQuotedMessageView)quotedMessageViewX;
      this.containerLayout = containerLayoutX;
      this.reactionListView = (EmojiReactionListView)reactionListViewX;
      this.threadInfoView = (ThreadInfoView)threadInfoViewX;
      this.timeView = (TextView)timeViewX;
   }

   @NonNull
   public static MessageItemBinding bind(@NonNull final View rootView) {
      int id = UikitResourceIds.startBarrier;
      // findChildViewById searches the root's children, not the root, and a root that is not a
      // ViewGroup makes every lookup return null. Each cast throws ClassCastException if the found
      // view has another type.
      Barrier startBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
      if (startBarrier != null) {
         id = UikitResourceIds.endBarrier;
         Barrier endBarrier = (Barrier)ViewBindings.findChildViewById(rootView, id);
         if (endBarrier != null) {
            id = UikitResourceIds.messageBackground;
            View messageBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageBackground != null) {
               id = UikitResourceIds.contentLayout;
               ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
               if (contentLayout != null) {
                  id = UikitResourceIds.divider;
                  View divider = ViewBindings.findChildViewById(rootView, id);
                  if (divider != null) {
                     id = UikitResourceIds.statusView;
                     MyMessageStatusView statusView = (MyMessageStatusView)ViewBindings.findChildViewById(rootView, id);
                     if (statusView != null) {
                        id = UikitResourceIds.roundCornerView;
                        RoundCornerView roundCornerView = (RoundCornerView)ViewBindings.findChildViewById(rootView, id);
                        if (roundCornerView != null) {
                           id = UikitResourceIds.thumbnailView;
                           ImageView thumbnailView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                           if (thumbnailView != null) {
                              // Example: if fileIconView is absent, id already holds its ID,
                              // quotedMessageView and every later child are never looked up, and
                              // the exception names fileIconView's resource.
                              id = UikitResourceIds.fileIconView;
                              ImageView fileIconView = (ImageView)ViewBindings.findChildViewById(rootView, id);
                              if (fileIconView != null) {
                                 id = UikitResourceIds.quotedMessageView;
                                 MyQuotedMessageView quotedMessageView = (MyQuotedMessageView)ViewBindings.findChildViewById(rootView, id);
                                 if (quotedMessageView != null) {
                                    // This cast comes after ten successful lookups, so a root that
                                    // is not a ConstraintLayout fails here with ClassCastException
                                    // rather than with the missing-view message.
                                    ConstraintLayout containerLayout = (ConstraintLayout)rootView;
                                    id = UikitResourceIds.reactionListView;
                                    EmojiReactionListView reactionListView = (EmojiReactionListView)ViewBindings.findChildViewById(rootView, id);
                                    if (reactionListView != null) {
                                       id = UikitResourceIds.threadInfoView;
                                       ThreadInfoView threadInfoView = (ThreadInfoView)ViewBindings.findChildViewById(rootView, id);
                                       if (threadInfoView != null) {
                                          id = UikitResourceIds.timeView;
                                          TextView timeView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                          if (timeView != null) {
                                             // Reached only when all thirteen lookups succeeded;
                                             // the root is passed twice, as rootView and
                                             // containerLayout.
                                             return new MessageItemBinding((ConstraintLayout)rootView, startBarrier, endBarrier, messageBackground, contentLayout, divider, statusView, roundCornerView, thumbnailView, fileIconView, quotedMessageView, containerLayout, reactionListView, threadInfoView, timeView);
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Thrown as NullPointerException, carrying the resource name of the ID still held in id.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false returns the layout's own root, which bind expects, instead of
      // the parent. attachToParent true therefore adds the view by hand and needs a non-null
      // parent.
      View root = inflater.inflate(LayoutIds.messageItem, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   @Override
   public ConstraintLayout getRoot() {
      // Returns the ConstraintLayout root, the same object as containerLayout.
      return this.rootView;
   }
}
