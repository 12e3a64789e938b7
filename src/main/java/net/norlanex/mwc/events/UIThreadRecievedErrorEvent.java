/*
 * Has no fields, so an instance signals only by its type, and its serialized version id is fixed.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class UIThreadRecievedErrorEvent implements Serializable{


    private static final long serialVersionUID = 6142450472252849523L;
    /**
     * Constructors.
     */

    public UIThreadRecievedErrorEvent() {
    }
}
