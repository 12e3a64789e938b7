/*
 * Restyles the inner child views of a platform SearchView, which it finds by their framework id
 * names rather than by holding references. The setters only store a value and return the
 * formatter, so calls can be chained. Nothing changes on screen until format() runs, and format()
 * can run again after further setters. A zero resource id or a null hint or listener means the
 * part is left as it is, and a child whose id the framework does not resolve is skipped.
 */
package net.norlanex.mwc.components;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

/**
 * Styles a platform SearchView: its icons, text and hint colours, background, hint and the action
 * of the keyboard's search key. The settings are collected first and applied by format().
 */
public class SearchViewFormatter {

    private final SearchView searchView;
    private final Context context;
    private int searchIconResource;
    /**
     * inside targets search_mag_icon and outside targets search_button, and both flags are ignored
     * while the icon resource is still zero.
     */
    private boolean searchIconInside;
    private boolean searchIconOutside;
    private int searchCloseIconResource;
    private int searchTextColorResource;
    private int searchHintColorResource;
    private int searchBackGroundResource;
    private String searchHintText;
    private TextView.OnEditorActionListener editorActionListener;

    public SearchViewFormatter(SearchView searchView, Context context) {
        this.searchView = searchView;
        this.context = context;
    }

    public SearchViewFormatter setSearchIconResource(int resource, boolean inside, boolean outside) {
        searchIconResource = resource;
        searchIconInside = inside;
        searchIconOutside = outside;
        return this;
    }

    public SearchViewFormatter setSearchCloseIconResource(int resource) {
        searchCloseIconResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchTextColorResource(int resource) {
        searchTextColorResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchHintColorResource(int resource) {
        searchHintColorResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchBackGroundResource(int resource) {
        searchBackGroundResource = resource;
        return this;
    }

    public SearchViewFormatter setSearchHintText(String hintText) {
        searchHintText = hintText;
        return this;
    }

    public SearchViewFormatter setEditorActionListener(TextView.OnEditorActionListener listener) {
        editorActionListener = listener;
        return this;
    }

    /**
     * Each child is looked up by name again on every call rather than cached.
     */
    public void format() {
        TextView text = (TextView) inner("search_src_text");
        if (text != null) {
            if (searchTextColorResource != 0) {
                // Resources.getColor resolves the colour resource and throws NotFoundException if
                // the id names no colour.
                text.setTextColor(context.getResources().getColor(searchTextColorResource));
            }
            if (searchHintColorResource != 0) {
                text.setHintTextColor(context.getResources().getColor(searchHintColorResource));
            }
            if (searchHintText != null) {
                text.setHint(searchHintText);
            }
            if (editorActionListener != null) {
                text.setOnEditorActionListener(editorActionListener);
            }
        }
        View plate = inner("search_plate");
        if (plate != null && searchBackGroundResource != 0) {
            plate.setBackgroundResource(searchBackGroundResource);
        }
        ImageView close = (ImageView) inner("search_close_btn");
        if (close != null && searchCloseIconResource != 0) {
            close.setImageResource(searchCloseIconResource);
        }
        // When no icon resource was set, both icon lookups are skipped. With a resource but both
        // flags false, the lookups run yet no image changes.
        if (searchIconResource != 0) {
            ImageView outside = (ImageView) inner("search_button");
            if (outside != null && searchIconOutside) {
                outside.setImageResource(searchIconResource);
            }
            ImageView inside = (ImageView) inner("search_mag_icon");
            if (inside != null && searchIconInside) {
                inside.setImageResource(searchIconResource);
            }
        }
    }

    private View inner(String name) {
        // With the full "android:id/name" form, null type and null package name the framework id
        // is resolved, and 0 comes back when no such id exists. The 0 check keeps findViewById
        // from being called with an unresolved id, so a missing child yields null.
        int id = context.getResources().getIdentifier("android:id/" + name, null, null);
        return id == 0 ? null : searchView.findViewById(id);
    }
}
