/*
 * Builds a MissingFieldException naming every required element whose bit is not set in the seen
 * mask, and always throws it.
 */
package app.core;

import java.util.ArrayList;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;

public abstract class MissingFieldsKt {
    public static final void throwMissingFields(int seenMask, int requiredMask, SerialDescriptor elementDescriptor) {
        Intrinsics.checkNotNullParameter(elementDescriptor, "descriptor");
        ArrayList<String> arrayList = new ArrayList<>();
        // Example: seenMask 0b101 and requiredMask 0b111 give missing 0b010, so only the name at
        // index 1 is reported; only the 32 elements one int covers are checked.
        int missing = (~seenMask) & requiredMask;
        int index = 0;
        while (index < 32) {
            if ((missing & 1) != 0) {
                arrayList.add(elementDescriptor.getElementName(index));
            }
            index++;
            missing >>>= 1;
        }
        throw new MissingFieldException(arrayList, elementDescriptor.getSerialName());
    }
}
