/*
 * Serializable record of one product's entitlement: its id, status, purchase and expiry dates, and
 * a purchased flag. Gson maps the lowercase status strings to the enum through @SerializedName.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class EntitlementInfo implements Serializable {

    public String productId;

    public EntitlementStatus status;

    public Date purchaseDate;

    public Date expiryDate;

    public boolean purchased;


    public enum EntitlementStatus {

        @SerializedName("purchased")
        PURCHASED("purchased"),
        @SerializedName("restricted")
        RESTRICTED("restricted"),
        @SerializedName("available")
        AVAILABLE("available"),
        @SerializedName("unavailable")
        UNAVAILABLE("unavailable");


        /**
         * Equal to each constant's serialized name, so toString gives the same text that Gson
         * reads and writes.
         */
        public final String label;

        EntitlementStatus(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    };
}
