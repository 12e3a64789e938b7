/*
 * Serializable container of six nullable EntitlementInfo slots, with no behavior of its own.
 */
package app.core;

import java.io.Serializable;

public class SlotHolder implements Serializable {
    public EntitlementInfo slotA;
    public EntitlementInfo slotB;
    public EntitlementInfo slotC;
    public EntitlementInfo slotD;
    public EntitlementInfo slotE;
    public EntitlementInfo slotF;
}
