/*
 * Declares one callback, locationDidChange, which implementers receive with a list of HkLocation
 * values.
 */
package net.norlanex.mwc.utils.hekaerge;

import java.util.List;

public interface HekaergeListener {
    void locationDidChange(List<HkLocation> locations);
}
