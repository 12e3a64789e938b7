/*
 * Builds Interest objects from database cursor rows and turns a visitor's chosen interests into
 * displayable ones, optionally keeping only the children of one parent.
 */
package net.norlanex.mwc.utils;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.norlanex.mwc.entityobjects.DisplayableInterest;
import net.norlanex.mwc.entityobjects.Interest;
import net.norlanex.mwc.entityobjects.VisitorInterest;
import net.norlanex.mwc.provideraccess.FirstLevelInterestsFactory;

public class InterestsHelper {

    /**
     * Reads the cursor's current row, so the caller must position the cursor first. Parent is
     * stored as text: null gives a null parent, and anything else is parsed as a Long. isFreeText
     * is true for any positive value.
     */
    public static Interest createInterest(Cursor cursor) {
        Long _id = cursor.getLong(cursor.getColumnIndex("_id"));
        String label = cursor.getString(cursor.getColumnIndex("label"));
        Long parent;
        if (cursor.getString(cursor.getColumnIndex("parent")) == null) {
            parent = null;
        } else {
            parent = Long.valueOf(cursor.getString(cursor.getColumnIndex("parent")));
        }
        boolean isFreeText = cursor.getInt(cursor.getColumnIndex("isFreeText")) > 0;
        int orderNo = cursor.getInt(cursor.getColumnIndex("orderNo"));
        int maxChild = cursor.getInt(cursor.getColumnIndex("maxChild"));

        return new Interest(null, label, parent, isFreeText, _id, orderNo, maxChild);
    }

    /**
     * Looks up each visitor interest's Interest by its related id and keeps the list order. A null
     * filter keeps all of them; otherwise only interests whose parent equals the filter are kept,
     * so filter 5 keeps the children of 5. Each kept item carries the visitor's free-text
     * description.
     */
    public static List<DisplayableInterest> convertFromVisitorInterestsToDisplayableInterests(List<VisitorInterest> visitorInterests, Long filterByThisParent) {
        List<DisplayableInterest> displayableInterests = new ArrayList<>();

        for (VisitorInterest visitorInterest : visitorInterests) {
            Interest interest = FirstLevelInterestsFactory.getInstance().getInterestById(visitorInterest.getRelatedId());

            if (filterByThisParent != null && Objects.equals(interest.getParent(), filterByThisParent)) {
                displayableInterests.add(new DisplayableInterest(interest, visitorInterest.getOtherInterestDescription()));
            } else if (filterByThisParent == null) {
                displayableInterests.add(new DisplayableInterest(interest, visitorInterest.getOtherInterestDescription()));
            }
        }

        return displayableInterests;
    }
}
