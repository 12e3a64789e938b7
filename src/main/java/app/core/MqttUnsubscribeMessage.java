/*
 * MQTT UNSUBSCRIBE packet holding a message ID and a list of topic names. One constructor parses
 * bytes that begin with the message ID, and the other builds a message to send from given names.
 * getFlags, getVariableHeader and getPayload supply the fixed-header flags, the two-byte message
 * ID and the encoded topic names.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttUnsubscribeMessage extends MqttWireMessage {

    /**
     * Only the first nameCount entries are filled; a parsed message may have unused trailing
     * slots.
     */
    public String[] names;
    public int nameCount;

    public MqttUnsubscribeMessage(byte info, byte[] bytes) throws IOException {
        // 10 is the MQTT UNSUBSCRIBE message type
        super((byte) 10);
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        // Reads the two-byte message ID as unsigned, giving a value from 0 to 65535.
        this.msgId = dis.readUnsignedShort();
        this.nameCount = 0;
        this.names = new String[10];
        boolean end = false;
        // Reads topic names until the stream runs out
        while (!end) {
            try {
                // Doubles the capacity when the array is full, so it grows from 10 to 20 to 40 as
                // names arrive.
                if (nameCount == names.length) {
                    names = Arrays.copyOf(names, names.length * 2);
                }
                names[nameCount] = decodeUTF8(dis);
                nameCount++;
            } catch (Exception ex) {
                end = true;
            }
        } //while
        dis.close();
    }

    public MqttUnsubscribeMessage(String[] names) {
        super((byte) 10);
        if (names != null) {
            // Cloned so that later changes to the caller's array do not alter this message.
            this.names = (String[]) names.clone();
            this.nameCount = this.names.length;
        }
    }

    @Override
    public byte getFlags() {
        // The duplicate flag adds bit value 8, and bit value 2 is always set because MQTT requires
        // flag bits 0010 for UNSUBSCRIBE; a resent message therefore gives 10.
        byte flags = (byte) (duplicate ? 8 : 0);
        flags |= 2;
        return flags;
    }

    @Override
    public byte[] getVariableHeader() throws MqttException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            // writeShort writes the ID big-endian in two bytes, as MQTT expects.
            dos.writeShort(this.msgId);
            dos.flush();
            return bos.toByteArray();
        } catch (IOException ex) {
            throw new MqttException(ex);
        }
    }

    @Override
    public byte[] getPayload() throws MqttException {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            for (String name : names) {
                encodeUTF8(dos, name);
            }
            dos.flush();
            return bos.toByteArray();
        } catch (IOException ex) {
            throw new MqttException(ex);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(super.toString());
        sb.append(" names:[");
        for (int i = 0; i < nameCount; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append("\"" + names[i] + "\"");
        }
        sb.append("]");
        return sb.toString();
    }
}
