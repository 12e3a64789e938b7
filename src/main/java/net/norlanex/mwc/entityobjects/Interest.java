/*
 * Models one interest entry with a label, an optional parent Long, a free-text flag, ordering and
 * limit integers and a primitive id, where equality and hashing depend on id alone.
 */
package net.norlanex.mwc.entityobjects;

import java.io.Serializable;

public class Interest implements Serializable {

    private Long modifiedDate;
    private String label;
    private Long parent;
    /**
     * DisplayableInterest shows free-text entries through its own description instead of the
     * label.
     */
    private boolean isFreeText;
    private long id;
    private int orderNo;
    private int maxChild;

    public Interest() {}
    
    public Interest(Long modifiedDate, String label, Long parent, boolean isFreeText, long id, int orderNo, int maxChild) {
        this.modifiedDate = modifiedDate;
        this.label = label;
        this.parent = parent;
        this.isFreeText = isFreeText;
        this.id = id;
        this.orderNo = orderNo;
        this.maxChild = maxChild;
    }

    public Long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }    
    
    public boolean isFreeText() {
        return isFreeText;
    }

    public void setIsFreeText(boolean isFreeText) {
        this.isFreeText = isFreeText;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public int getMaxChild() {
        return maxChild;
    }

    public void setMaxChild(int maxChild) {
        this.maxChild = maxChild;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Interest interest = (Interest) o;

        // Only id is compared: two instances with different labels but id 7 are equal, and using
        // getClass rather than instanceof means a subclass instance never equals an Interest.
        return id == interest.id;

    }

    @Override
    public int hashCode() {
        // Folds the upper 32 bits into the lower ones, which stays consistent with equals since
        // both use only id; e.g. id 4294967297 XOR 1 gives 4294967296, which truncates to int 0.
        return (int) (id ^ (id >>> 32));
    }
}
