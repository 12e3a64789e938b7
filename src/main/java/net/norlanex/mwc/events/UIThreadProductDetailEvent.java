/*
 * Wraps one ProductDetail in an event object; the reference passed in is stored and handed back
 * unchanged, and null is accepted because nothing checks it.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.ProductDetail;

/**
 * Carries a product read for its detail screen.
 */
public class UIThreadProductDetailEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private ProductDetail productDetail;

    public UIThreadProductDetailEvent(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }
}
