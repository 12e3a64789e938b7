/*
 * Message row holder that draws through the message view held in a MyUserMessageBinding. Message
 * and reaction binding both go to that view and its inner binding. getFeatureViews lets callers
 * reach the chat, quote-reply and thread-info panels by key.
 */
package app.core;

import android.view.View;

import com.sendbird.uikit.internal.ui.reactions.EmojiReactionListView;

import java.util.List;
import java.util.Map;

public final class MessageReactionHolder extends BaseMessageViewHolder {

    public final MyUserMessageBinding binding;

    public MessageReactionHolder(MyUserMessageBinding myUserMessageBinding, AdapterConfig adapterConfig) {
        super(myUserMessageBinding.getRoot(), adapterConfig);
        this.binding = myUserMessageBinding;
    }

    @Override
    public void bindMessage(ChatChannel channel, BaseMessage3 baseMessage3, AdapterConfig adapterConfig) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(baseMessage3, "message");
        Intrinsics.checkNotNullParameter(adapterConfig, "messageListUIParams");
        // The UI config is set before drawing so drawMessage sees it. For channels other than
        // GroupChatChannel, only the config is set and nothing is drawn.
        this.binding.messageView.setMessageUIConfig(messageUIConfig);
        if (channel instanceof GroupChatChannel) {
            this.binding.messageView.drawMessage((GroupChatChannel) channel, baseMessage3, adapterConfig);
        }
    }

    @Override
    public void bindReactions(List reactionList, List totalEmojiList, ItemEventListener itemClickListener, ItemActionListener itemActionListener, View.OnClickListener emoji) {
        Intrinsics.checkNotNullParameter(reactionList, "reactionList");
        Intrinsics.checkNotNullParameter(totalEmojiList, "totalEmojiList");
        EmojiReactionListView emojiReactionListView = this.binding.messageView.getBinding().emojiReactionListView;
        // The reaction list view inside the message view gets the two lists first, then the three
        // listeners.
        emojiReactionListView.d(reactionList, totalEmojiList);
        emojiReactionListView.c(itemClickListener, itemActionListener, emoji);
    }

    public final void setMentionClickListener(ItemEventListener listener) {
        this.binding.messageView.setMentionClickListener(listener);
    }

    @Override
    public void bindReactionsOnly(List reactionList, ItemEventListener itemClickListener, ItemActionListener itemActionListener, View.OnClickListener emoji) {
        Intrinsics.checkNotNullParameter(reactionList, "reactionList");
    }

    @Override
    public Map getFeatureViews() {
        // The keys are Chat, QuoteReply and ThreadInfo. Each maps to the panel of that name inside
        // the message view's binding.
        return MapUtils.mapOf(PairFactory2.pairOf("Chat", this.binding.messageView.getBinding().chatPanel), PairFactory2.pairOf("QuoteReply", this.binding.messageView.getBinding().quoteReplyPanel), PairFactory2.pairOf("ThreadInfo", this.binding.messageView.getBinding().threadInfoPanel));
    }
}
