/*
 * Membership checks that match emojis and reactions only by equality of their getKey() values.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public abstract class EmojiCollectionsKt {

    /**
     * Returns true at the first emoji whose key equals emojiKey. An empty collection gives false.
     */
    public static final boolean containsEmojiKey(Collection<? extends Emoji> collection, String emojiKey) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(emojiKey, "emojiKey");
        Collection<? extends Emoji> $this$any$iv = collection;
        if (((Collection) $this$any$iv).isEmpty()) {
            return false;
        }
        for (Emoji element$iv : $this$any$iv) {
            if (Intrinsics.areEqual(element$iv.getKey(), emojiKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every emoji in emojiList has at least one reaction with the same key. Duplicates
     * do not matter, so emojis [a, a] against reactions [a] is true. An empty emojiList is true
     * even with no reactions.
     */
    public static final boolean containsAllEmojis(Collection<? extends Reaction> collection, List<? extends Emoji> emojiList) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        Intrinsics.checkNotNullParameter(emojiList, "emojiList");
        if (emojiList != null && emojiList.isEmpty()) {
            return true;
        }
        // Every emoji must have a reaction with the same key
        outer:
        for (Emoji element$iv : emojiList) {
            Collection<? extends Reaction> $this$any$iv$iv = collection;
            // With no reactions at all, the first emoji falls straight through to return false.
            if (!$this$any$iv$iv.isEmpty()) {
                for (Reaction element$iv$iv : $this$any$iv$iv) {
                    if (Intrinsics.areEqual(element$iv$iv.getKey(), element$iv.getKey())) {
                        continue outer;
                    }
                }
            }
            return false;
        }
        return true;
    }
}
