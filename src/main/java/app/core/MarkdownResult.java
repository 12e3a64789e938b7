/*
 * Holds the outcome of styling a text: the TextStyle used, the SpannableStringBuilder source, a
 * non-null list of ranges and an optional list of result strings. Equality, hashing and toString
 * cover all four fields, with the style compared by reference.
 */
package app.core;

import android.text.SpannableStringBuilder;

import java.util.List;

public final class MarkdownResult {
    public final List ranges;
    public final List results;
    public final SpannableStringBuilder source;
    public final TextStyle type;

    public MarkdownResult(TextStyle type, SpannableStringBuilder src, List<Range> ranges, List<String> list) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(ranges, "ranges");
        this.type = type;
        this.source = src;
        this.ranges = ranges;
        // results is the only field allowed to be null; the other three are checked on entry and
        // throw if null.
        this.results = list;
    }

    public final List getRanges() {
        return this.ranges;
    }

    public final List getResults() {
        return this.results;
    }

    public final SpannableStringBuilder getSource() {
        return this.source;
    }

    public final TextStyle getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarkdownResult)) {
            return false;
        }
        MarkdownResult markdownResult = (MarkdownResult) obj;
        // The style is compared with !=, so only the same TextStyle instance matches.
        if (this.type != markdownResult.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.source, markdownResult.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ranges, markdownResult.ranges)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.results, markdownResult.results)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with 31 as the multiplier. A null results list adds 0, which
        // matches equals treating two null lists as equal.
        int hash = ((((this.type.hashCode() * 31) + this.source.hashCode()) * 31) + this.ranges.hashCode()) * 31;
        List list = this.results;
        return hash + (list == null ? 0 : list.hashCode());
    }

    @Override
    public String toString() {
        return "MarkdownResult(type=" + this.type + ", src=" + ((Object) this.source) + ", ranges=" + this.ranges + ", results=" + this.results + ")";
    }

    /**
     * In this default-argument constructor, bit 8 of the mask makes results null. So mask 8
     * ignores list2, and mask 0 passes it through.
     */
    public MarkdownResult(TextStyle textStyle, SpannableStringBuilder spannableStringBuilder, List list, List list2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(textStyle, spannableStringBuilder, list, (i & 8) != 0 ? null : list2);
    }
}
