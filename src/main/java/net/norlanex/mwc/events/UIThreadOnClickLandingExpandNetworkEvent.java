/*
 * Holds one VisitorContact, stored by reference without a null check and swappable later through
 * setVisitorContact.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadOnClickLandingExpandNetworkEvent implements Serializable {

    /**
     * Sets a fixed serialized version id. Changing it makes previously written instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 6624108781169105189L;

    private VisitorContact visitorContact;

    public UIThreadOnClickLandingExpandNetworkEvent(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }

    public VisitorContact getVisitorContact() {
        return visitorContact;
    }

    public void setVisitorContact(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }
}
