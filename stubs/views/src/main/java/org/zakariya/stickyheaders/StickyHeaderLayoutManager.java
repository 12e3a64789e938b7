/*
 * Stand-in for the StickyHeaders library's StickyHeaderLayoutManager (org.zakariya.stickyheaders, not
 * served by Maven Central): lays out a SectioningAdapter's rows in one vertical list; headers scroll with
 * their sections instead of sticking to the top.
 */
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        // LinearLayoutManager keeps no reference to the context it is given
        super(null);
    }
}
