/*
 * Channel is a fixed set of channels, each with a wire string and an integer weight. The companion
 * resolves an incoming string back to a constant and exposes a list of all constants built once
 * from values() when the class loads.
 */
package app.core;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public enum Channel {
    Chat("chat", 1000),
    Feed("feed", 900),
    ChatApi("chat_api", 900);

    public static final Companion Companion = new Companion();
    /**
     * Built once from values(), so callers share a single list in declaration order: Chat, Feed,
     * ChatApi.
     */
    private static final List<Channel> all = ArraysKt.toList(values());
    private final String value;
    private final int weight;

    Channel(String value, int weight) {
        this.value = value;
        this.weight = weight;
    }

    public final String getValue() {
        return value;
    }

    public final int getWeight() {
        return weight;
    }

    public static final class Companion {

        /**
         * Matching ignores case, so "CHAT_API" and "chat_api" both give ChatApi. An unknown string
         * returns null rather than throwing, so callers must handle that case.
         */
        public final Channel fromValue(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            Channel[] channels = Channel.values();
            int count = channels.length;

            for (int i = 0; i < count; ++i) {
                Channel channel = channels[i];
                if (StringsKt.equals(channel.getValue(), value, true)) {
                    return channel;
                }
            }

            return null;
        }

        public final List<Channel> getAll() {
            return Channel.all;
        }

    }
}
