/*
 * Wraps one VisitorContact passed to the constructor. getVisitorContact returns that same object
 * rather than a copy, and setVisitorContact replaces it.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

import net.norlanex.mwc.provideraccess.beans.VisitorContact;

public class UIThreadOnClickMyContactsNetworkEvent implements Serializable {

    /**
     * An explicit version id means serialization does not depend on a computed one that shifts
     * when the class changes.
     */
    private static final long serialVersionUID = 5260998632968902411L;

    private VisitorContact visitorContact;

    public UIThreadOnClickMyContactsNetworkEvent(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }

    public VisitorContact getVisitorContact() {
        return visitorContact;
    }

    public void setVisitorContact(VisitorContact visitorContact) {
        this.visitorContact = visitorContact;
    }

}
