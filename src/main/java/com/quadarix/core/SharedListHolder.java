/*
 * Keeps one lazily created SharedListHolder whose list can be read or replaced. getItems returns
 * the stored list itself, and setItems swaps the reference.
 */
package com.quadarix.core;

import java.util.ArrayList;
import java.util.List;

class SharedListHolder {

    private static SharedListHolder instance;

    private List items = new ArrayList();

    public SharedListHolder() {

    }

    public static SharedListHolder getInstance() {
        if(instance == null) {
            instance = new SharedListHolder();
        }
        return instance;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
