/*
 * Mutable configuration holder implementing ListSource. It bundles many lists, each created in its
 * field initializer and exposed by reference through getters so callers add to them directly, plus
 * a name, title, description, sort order and callback set through setters. Only languages is
 * computed, once in the constructor, by copying the value of every ConfigItem returned by
 * ConfigItem.Companion.getAll(). name has no default, so getName must only be called after
 * setName.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigHolder2 implements ListSource {
    /**
     * The capacities of 0 or 1 given to these lists only size the initial backing array; they do
     * not limit how many elements can be added.
     */
    public final List items = new ArrayList(0);
    public final List options = new ArrayList(1);
    public final List tags = new ArrayList();
    public final List entries = new ArrayList();
    public final List pending = new ArrayList(0);
    public final List filters = new ArrayList(1);
    public final List headers = new ArrayList(0);
    public final List suggestions = new ArrayList(0);
    public final List recent = new ArrayList(0);
    public final List links = new ArrayList(0);
    public final List warnings = new ArrayList(0);
    public final List errors = new ArrayList(0);
    public final List languages;
    public int sortOrder;
    public String name;
    public String title;
    public String description;
    public CallbackHolder callback;
    public final List notes = new ArrayList(0);

    @Override
    public List getEntries() {
        return this.entries;
    }

    @Override
    public List getPending() {
        return this.pending;
    }

    @Override
    public List getTags() {
        return this.tags;
    }

    public final List getOptions() {
        return this.warnings;
    }

    public final List getFilters() {
        return this.filters;
    }

    public final List getErrors() {
        return this.errors;
    }

    public final List getSuggestions() {
        return this.suggestions;
    }

    public final List getLanguages() {
        return this.languages;
    }

    public final int getSortOrder() {
        return this.sortOrder;
    }

    public final List getRecent() {
        return this.recent;
    }

    public final String getName() {
        String str = this.name;
        if (str != null) {
            return str;
        }
        // Reached when setName was never called: this throws, so the return below is never
        // executed.
        Intrinsics.throwUninitializedPropertyAccessException("name");
        return null;
    }

    public final List getHeaders() {
        return this.headers;
    }

    public final List getLinks() {
        return this.links;
    }

    public final List getOptionsList() {
        return this.options;
    }

    public final List getItems() {
        return this.items;
    }

    public final List getNotes() {
        return this.notes;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setSortOrder(int i) {
        this.sortOrder = i;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setCallback(CallbackHolder callbackHolder) {
        this.callback = callbackHolder;
    }

    public final void setName(String str) {
        // Null is rejected here, so once a name has been set the getName check cannot fire.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }

    public ConfigHolder2() {
        Iterable iterable = ConfigItem.Companion.getAll();
        // Initial capacity comes from CollectionUtils.collectionSizeOrDefault with 10 as the
        // default argument; it affects allocation only, and the list ends up with one value per
        // item in iteration order.
        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (ConfigItem item : (Iterable<ConfigItem>) iterable) {
            arrayList.add(item.getValue());
        }
        this.languages = arrayList;
    }
}
