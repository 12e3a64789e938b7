/*
 * Contract for writing a value of type T to a kotlinx.serialization Encoder, alongside the
 * descriptor of its shape.
 */
package app.core;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public interface DescriptorSerializer<T> {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, T t);
}
