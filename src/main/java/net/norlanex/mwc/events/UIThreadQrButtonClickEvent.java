/*
 * Carries no data, and its serialVersionUID fixes the serialized version id.
 */
package net.norlanex.mwc.events;

import java.io.Serializable;

public class UIThreadQrButtonClickEvent implements Serializable{
    private static final long serialVersionUID = -9187714685219605939L;
    public UIThreadQrButtonClickEvent() {
    }
}
