/*
 * Pairs a tag with a list of items. EMPTY comes from a fresh Builder, so it has the default tag
 * and an empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaggedList {
    public static final TaggedList EMPTY = new Builder().build();
    public final List items;
    public final String tag;

    public static Builder builder() {
        return new Builder();
    }

    public TaggedList(String tag, List items) {
        this.tag = tag;
        this.items = items;
    }

    public String getTag() {
        return this.tag;
    }

    public List getItems() {
        return this.items;
    }

    public static final class Builder {
        public List items = new ArrayList();
        public String tag = "";

        public TaggedList build() {
            // unmodifiableList gives a read-only view, not a copy, so later changes to a list
            // passed to setItems still show through in the built TaggedList.
            return new TaggedList(this.tag, Collections.unmodifiableList(this.items));
        }

        public Builder setItems(List list) {
            this.items = list;
            return this;
        }

        public Builder setTag(String str) {
            this.tag = str;
            return this;
        }
    }
}
