/*
 * Encodes exactly one value per field. begin names the field and inline mode and resets the guard.
 * Each add then writes through the shared encoder, and any second add before the next begin throws
 * EncodingException.
 */
package app.core;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public class SingleValueEncoderContext implements ValueWriter {
    public FieldSpec currentField;
    public boolean inline;
    /**
     * The guard markValueWritten checks and sets.
     */
    public boolean valueWritten = false;
    public final DataEncoder writer;

    public SingleValueEncoderContext(DataEncoder writer) {
        this.inline = false;
        this.writer = writer;
    }

    @Override
    public ValueWriter add(String value) throws IOException {
        // Checked before writing, so a rejected second value never reaches the encoder.
        markValueWritten();
        this.writer.writeString(this.currentField, value, this.inline);
        return this;
    }

    @Override
    public ValueWriter add(boolean value) throws IOException {
        markValueWritten();
        // With no prior begin, currentField is null and inline is false when the writer is called.
        this.writer.writeBoolean(this.currentField, value, this.inline);
        return this;
    }

    public final void markValueWritten() {
        if (this.valueWritten) {
            // Thrown on the second add after a begin; only begin clears the flag.
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
    }

    /**
     * Must be called before each field's add so the value is written under the right field and the
     * guard is reset.
     */
    public void begin(FieldSpec field, boolean inline) {
        this.valueWritten = false;
        this.currentField = field;
        this.inline = inline;
    }
}
