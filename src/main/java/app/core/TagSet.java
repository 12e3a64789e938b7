/*
 * A parcelable set of tags with an include flag and an optional label and description. create
 * merges the tags of several groups into a TreeSet ordered by each tag's toString, which sorts
 * them and drops tags with a repeated string form, then stores the result as a list. of builds one
 * from a provider's groups with the flag set. equals and hashCode cover all four fields, and
 * writeToParcel writes them as numbered entries between beginVarShort and endVarShort.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class TagSet extends AbstractParcelable {

    public static TagSet create(List<? extends TagGroup> groups, boolean includeImplicitTags) {
        // The comparator decides what counts as a duplicate. Two distinct tags with the same
        // toString count as one, and the first one added is kept. For example, groups [b, a] and
        // [a, c] give [a, b, c].
        TreeSet<Tag> tagSet = new TreeSet<>(comparator);
        for (TagGroup group : groups) {
            Collections.addAll(tagSet, group.getTags());
        }

        // The label and description are left null.
        return new TagSet(new ArrayList<>(tagSet), includeImplicitTags, null, null);
    }

    public static TagSet of(TagProvider provider) {
        return create(provider.getGroups(), true);
    }

    @NonNull
    public static final Parcelable.Creator<TagSet> CREATOR = new ContentCreator();

    /**
     * A list of tags that are in this tag set.
     */
    @NonNull
    public final List<Tag> tags;

    @Nullable
    public final String label;

    @Nullable
    public final String description;

    public final boolean includeAll;

    public TagSet(@NonNull List<Tag> tags, boolean includeAll, @Nullable String label,
            @Nullable String description) {
        Preconditions4.checkNotNull(tags);
        // The list is stored by reference, not copied, so later changes the caller makes to it
        // show through in this set.
        this.tags = tags;
        this.includeAll = includeAll;
        this.label = label;
        this.description = description;
    }

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object == null) return false;
        if (!(object instanceof TagSet)) return false;
        TagSet that = (TagSet) object;
        return this.includeAll == that.includeAll &&
                ObjectHelper.objectsEqual(this.tags, that.tags) &&
                ObjectHelper.objectsEqual(this.label, that.label) &&
                ObjectHelper.objectsEqual(this.description, that.description);
    }

    @Override
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so the two stay consistent.
        return ObjectHelper.hashAll(this.includeAll, this.tags, this.label, this.description);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The returned position must be passed to endVarShort after the last field. Any new field
        // belongs between these two calls, with an unused field number.
        int headerLength = ParcelWriter.beginVarShort(dest);
        ParcelWriter.writeStringList(dest, 1, getTags(), false);
        ParcelWriter.writeBoolean(dest, 2, this.includeAll);
        ParcelWriter.writeString(dest, 3, this.label, false);
        ParcelWriter.writeString(dest, 4, this.description, false);
        ParcelWriter.endVarShort(dest, headerLength);
    }

    /**
     * Returns a list of tags in this set.
     */
    @NonNull
    public List<Tag> getTags() {
        return this.tags;
    }

    /**
     * Orders tags by String.compareTo on their toString, so "B" sorts before "a".
     */
    public static final Comparator<Tag> comparator = (o1, o2) -> {
        return o1.toString().compareTo(o2.toString());
    };
}
