/*
 * Holds one product id as a primitive long, set in the constructor and changeable through
 * setIdProduct.
 */
package net.norlanex.mwc.events;

public class UIThreadOnclickEventProductDetail {

    private long idProduct;

    public UIThreadOnclickEventProductDetail(long idProduct) {
        this.idProduct = idProduct;
    }

    public long getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(long idProduct) {
        this.idProduct = idProduct;
    }

}
