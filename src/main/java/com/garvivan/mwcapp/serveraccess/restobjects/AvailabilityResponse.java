/*
 * Holds availability and preregistration values as strings, and defines equality and hashing over
 * only the virtual and physical availability. The two literal-key fields start as empty strings
 * and the other four start as null. So a caller reading them before any set gets "" and null
 * respectively.
 */
package com.garvivan.mwcapp.serveraccess.restobjects;

import java.util.Objects;

public class AvailabilityResponse {
    private String virtualAvailability;

    private String physicalAvailability;

    private String preregisterAvailability;

    /**
     * Initialized to "" so getPreregisterButtonLiteralKey returns an empty string, not null, until
     * set.
     */
    private String preregisterButtonLiteralKey = "";

    private String preregisterStatus ;

    private String preregisterStatusLiteralKey = "";

    /**
     * Compares only virtualAvailability and physicalAvailability via Objects.equals, which treats
     * two nulls as equal, so two responses differing only in preregistration fields are equal. The
     * getClass check keeps a subclass instance from equalling an instance of this class.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvailabilityResponse response = (AvailabilityResponse) o;
        return Objects.equals(virtualAvailability, response.virtualAvailability)
                && Objects.equals(physicalAvailability, response.physicalAvailability);
    }

    public String getPhysicalAvailability() {
        return physicalAvailability;
    }

    public String getPreregisterAvailability() {
        return preregisterAvailability;
    }

    public String getPreregisterButtonLiteralKey() {
        return preregisterButtonLiteralKey;
    }

    public String getPreregisterStatusLiteralKey() {
        return preregisterStatusLiteralKey;
    }

    public String getPreregisterStatus() {
        return preregisterStatus;
    }

    public String getVirtualAvailability() {
        return virtualAvailability;
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(virtualAvailability, physicalAvailability);
    }

    public void setPhysicalAvailability(String physicalAvailability) {
        this.physicalAvailability = physicalAvailability;
    }

    public void setPreregisterAvailability(String preregisterAvailability) {
        this.preregisterAvailability = preregisterAvailability;
    }

    public void setPreregisterButtonLiteralKey(String preregisterButtonLiteralKey) {
        this.preregisterButtonLiteralKey = preregisterButtonLiteralKey;
    }

    public void setPreregisterStatus(String preregisterStatus) {
        this.preregisterStatus = preregisterStatus;
    }

    public void setPreregisterStatusLiteralKey(String preregisterStatusLiteralKey) {
        this.preregisterStatusLiteralKey = preregisterStatusLiteralKey;
    }

    public void setVirtualAvailability(String virtualAvailability) {
        this.virtualAvailability = virtualAvailability;
    }

    /**
     * Prints four fields and leaves out both literal keys.
     */
    @Override
    public String toString() {
        return "AvailabilityResponse{" +
                "virtualAvailability='" + virtualAvailability + '\'' +
                ", physicalAvailability='" + physicalAvailability + '\'' +
                ", preregisterAvailability='" + preregisterAvailability + '\'' +
                ", preregisterStatus='" + preregisterStatus + '\'' +
                '}';
    }
}
