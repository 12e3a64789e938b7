/*
 * Two kinds of list row share one abstract parent: a Header carrying a title string and an Item
 * wrapping a TransportItem. Both are immutable values with equals, hashCode and toString based
 * only on their single field, so rows compare by content rather than identity. Callers tell the
 * two apart with instanceof checks.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem {

    /**
     * Marker overload that simply delegates to the no-argument constructor; both subclasses reach
     * it by passing null.
     */
    public ListItem(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public ListItem() {
    }

    /**
     * Row showing a section title; its title must be non-null.
     */
    public static final class Header extends ListItem {
        public final String title;

        public Header(String title) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        public final String getTitle() {
            return title;
        }

        /**
         * Headers are equal exactly when their titles are equal strings.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Header)) {
                return false;
            }
            Header otherHeader = (Header) other;
            if (!Intrinsics.areEqual(title, otherHeader.title)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return title.hashCode();
        }

        @Override
        public String toString() {
            return "Header(title=" + title + ")";
        }
    }

    /**
     * Row carrying one TransportItem; the item must be non-null.
     */
    public static final class Item extends ListItem {
        public final TransportItem data;

        public Item(TransportItem data) {
            super(null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public final TransportItem getData() {
            return data;
        }

        /**
         * Equality and hashing defer entirely to TransportItem, so two Items are equal whenever
         * their wrapped data are.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Item)) {
                return false;
            }
            Item otherItem = (Item) other;
            if (!Intrinsics.areEqual(data, otherItem.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public String toString() {
            return "Item(data=" + data + ")";
        }
    }

}
