/*
 * An immutable request made of a header, an item list, a filter and a tag. It is assembled by a
 * mutable Builder whose setters return the builder for chaining, and encode turns it into bytes
 * through Serializer2. EMPTY is a shared request built with every builder default.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageRequest {

    /**
     * Built during class initialization, with a null header, a null filter, no items and the
     * builder's default tag.
     */
    public static final MessageRequest EMPTY = MessageRequest.builder().build();

    public final ChatHeader header;
    public final List items;
    public final RequestConfig filter;
    public final String tag;

    public MessageRequest(ChatHeader header, List items, RequestConfig filter, String tag) {
        this.header = header;
        // Stores the list as given; only Builder.build wraps it as read-only.
        this.items = items;
        this.filter = filter;
        this.tag = tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getTag() {
        return tag;
    }

    public RequestConfig getFilter() {
        return filter;
    }

    public List getItems() {
        return items;
    }

    public ChatHeader getHeader() {
        return header;
    }

    public byte[] encode() {
        return Serializer2.serialize(this);
    }

    public static final class Builder {
        public ChatHeader header = null;
        /**
         * Each builder owns its own list, and addItem appends to it in call order.
         */
        public List items = new ArrayList();
        public RequestConfig filter = null;
        public String tag = "";


        public Builder addItem(TaggedList item) {
            items.add(item);
            return this;
        }

        public MessageRequest build() {
            // The unmodifiable view makes getItems read-only, so any attempt to change it throws
            // UnsupportedOperationException.
            return new MessageRequest(header, Collections.unmodifiableList(items), filter, tag);
        }

        public Builder setTag(String tag) {
            this.tag = tag;

            return this;
        }

        public Builder setFilter(RequestConfig filter) {
            this.filter = filter;
            return this;
        }

        public Builder setHeader(ChatHeader header) {
            this.header = header;
            return this;
        }
    }
}
