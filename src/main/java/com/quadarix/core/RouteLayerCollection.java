/*
 * Wraps a raw list of route layer items. merge concatenates several collections in order and skips
 * null entries.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLayerCollection {

    private final List items;

    public List getItems() {
        return items;
    }

    /**
     * Elements must be RouteLayerCollection instances; an empty list yields an empty collection.
     */
    public static RouteLayerCollection merge(List otherItems){
        ArrayList items = new ArrayList(0);
        for (RouteLayerCollection list : (List<RouteLayerCollection>)otherItems) {
            if(list != null){
                items.addAll(list.getItems());
            }
        }

        return new RouteLayerCollection(items);
    }

    public RouteLayerCollection(List items) {
        this.items = items;
    }
}
