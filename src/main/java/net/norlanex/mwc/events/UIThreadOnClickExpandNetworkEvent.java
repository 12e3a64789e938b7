/*
 * Wraps one VisitorContact, kept by reference from the constructor and replaceable through
 * setVisitorContact.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadOnClickExpandNetworkEvent implements Serializable {

    /**
     * Pins the serialized version id so saved instances stay readable across recompiles while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 6624108781169105189L;

    private VisitorContact visitorContact;

    public UIThreadOnClickExpandNetworkEvent(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }

    public VisitorContact getVisitorContact() {
        return visitorContact;
    }

    public void setVisitorContact(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }
}
