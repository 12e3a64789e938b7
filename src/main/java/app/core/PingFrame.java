/*
 * A ping wire message that passes the byte 13 to WireMessage and ignores its arguments. It has an
 * empty payload, is named Ping and is never fragmented.
 */
package app.core;

public class PingFrame extends WireMessage {

    public PingFrame(byte bt, byte[] bytes){
        super((byte) 13);
    }

    @Override
    public byte[] getPayloadData() {
        return new byte[0];
    }

    @Override
    public String getName(){
        return "Ping";
    }

    @Override
    public boolean isFragmented() {
        return false;
    }
}
