/*
 * Carries a list of product names as one event object; the same ArrayList passed in is stored and
 * returned, so a holder that edits it changes what every reader sees.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the product names that exhibitors can be filtered by.
 */
public class UIThreadExhibitorProductsEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<String> products;

    public UIThreadExhibitorProductsEvent(ArrayList<String> products) {
        this.products = products;
    }

    public ArrayList<String> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<String> products) {
        this.products = products;
    }
}
