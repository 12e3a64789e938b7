package net.norlanex.mwc.events;

import java.io.Serializable;

/**
 * Class event signalling an expired session.
 *
 */
public class UIThreadSessionExpiredEvent implements Serializable {

    /**
     * Carries no data; receiving an event of this type is itself the signal.
     */
    private static final long serialVersionUID = -7061029569814282922L;

}
