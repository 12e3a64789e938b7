/*
 * Serializes a MessageRecord2 into a byte array: two null-terminated strings, then two big-endian
 * longs, then the raw message bytes. One buffer is reset and reused by every serialize call, so
 * calls on one instance must not overlap.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class BinaryEncoder
{
    public final ByteArrayOutputStream buffer;
    public final DataOutputStream output;

    public BinaryEncoder()
    {
        this.buffer = new ByteArrayOutputStream(512);
        this.output = new DataOutputStream(buffer);
    }

    public static void writeNullTerminated(DataOutputStream output, String value)
            throws IOException
    {
        // writeBytes keeps only the low eight bits of each char before the zero terminator is
        // added.
        output.writeBytes(value);
        output.writeByte(0);
    }

    public byte[] serialize(MessageRecord2 message)
    {
        buffer.reset();
        try
        {
            writeNullTerminated(output, message.schemeIdUri);
            String source = message.value;
            // A null value is written as just the terminator byte.
            String sourceName = source == null ? "" : source;
            writeNullTerminated(output, sourceName);
            output.writeLong(message.durationMs);
            output.writeLong(message.id);
            output.write(message.messageData);
            output.flush();
            return buffer.toByteArray();
        }
        catch (IOException e)
        {
            // The checked IOException is rethrown wrapped in an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
