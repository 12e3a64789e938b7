/*
 * Feeds a ViewPager2 with fragments. Position 0 builds an AboutFragment from the selected tag, and
 * every other position builds an OnThisLocationFragment from the definition name, the current item
 * list and the optional id. The page count is fixed at construction. The setters only store
 * values, so they affect only fragments created after the call.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Adapter for ViewPager2 that displays About or OnThisLocation fragments.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final String tag;
    /**
     * Returned unchanged by getItemCount, so it sets the page count. Every position other than 0
     * maps to the location page.
     */
    public final int itemCount;
    public final Long itemId;

    public String selectedTag;

    public List items;

    public TabPagerAdapter(
            final String diDefinitionName,
            final FragmentManager fragmentManager,
            final Lifecycle lifecycle,
            final int itemCount,
            final Long itemId
    ) {
        super(fragmentManager, lifecycle);
        Intrinsics.checkNotNullParameter(diDefinitionName, "diDefinitionName");

        this.tag = diDefinitionName;
        this.itemCount = itemCount;
        this.itemId = itemId;
        // Stays empty until setSelectedTag receives a non-null tag.
        this.selectedTag = "";
        items = CollectionsKt.emptyList();
    }

    /** Without an owner: no sharer is put first on the "on this location" tab. */
    public TabPagerAdapter(String diDefinitionName, FragmentManager fragmentManager, Lifecycle lifecycle, int itemCount) {
        this(diDefinitionName, fragmentManager, lifecycle, itemCount, null);
    }

    public TabPagerAdapter(
            final String diDefinitionName,
            final FragmentManager fragmentManager,
            final Lifecycle lifecycle,
            final int itemCount,
            final Long itemId,
            final int flags,
            final DefaultConstructorMarker constructorMarker
    ) {
        // Example: flags 8 forces itemCount to 2, flags 16 forces itemId to null, and flags 24
        // does both.
        this(diDefinitionName, fragmentManager, lifecycle, (flags & 8) != 0 ? 2 : itemCount, (flags & 16) != 0 ? null : itemId);
    }

    public final void setItems(final List newItems) {
        Intrinsics.checkNotNullParameter(newItems, "list");
        this.items = newItems;
    }
    public final void setSelectedTag(String tag) {
        // A null tag is ignored, which leaves the previous selection in place.
        if (tag != null) {
            this.selectedTag = tag;
        }
    }
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return AboutFragment.Companion.create(selectedTag);
        } else {
            return new OnThisLocationFragment().newInstance(tag, items, itemId);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
