/*
 * Passes 5 to Packet in both constructors and stores one short value, read from a byte array or a
 * PacketReader; toBytes delegates to the inherited valueBytes.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/******************************************************************************
 *
 *
 *      ShortPacket - a packet
 *      that only has one property of type short
 *
 *
 *
 *
 ******************************************************************************/
public class ShortPacket extends Packet
{
  public ShortPacket(final byte trans_type, final byte[] data) throws IOException
   {
   super((byte) 5);

   final ByteArrayInputStream bin = new ByteArrayInputStream(data);
   final DataInputStream din = new DataInputStream(bin);
   // Reads the first two bytes big-endian as 0 to 65535, e.g. 0x01 0x02 gives 258; fewer than two
   // bytes throws EOFException.
   value = din.readUnsignedShort();

   din.close();
   }


  public ShortPacket(final PacketReader pcd)
    {
    super((byte) 5);

    value = pcd.readShort();
    }



  @Override
  public byte[] toBytes()
   {
    return valueBytes();
   }


  }
