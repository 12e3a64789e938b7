/*
 * Writes a network snapshot as newline-terminated text and reads it back in the same order:
 * version, timestamp, expiry, the count of header lines, then one "name:value" line per header
 * value. readSnapshot must consume exactly the lines writeSnapshot produces.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NetworkSnapshotSerializer {
   public static final NetworkSnapshotSerializer instance = new NetworkSnapshotSerializer();

   public final void writeSnapshot(NetworkSnapshot snapshot, SubjectAdapter sink) {
      sink.writeDecimal(snapshot.getVersion()).writeByte(10);
      sink.writeDecimal(snapshot.getTimestamp()).writeByte(10);
      sink.writeDecimal(snapshot.getExpiry()).writeByte(10);
      Set entries = snapshot.getHeaders().toMap().entrySet();
      // The count is of values, not of names. For example, headers A=[x, y] and B=[z] give a count
      // of 3, followed by the lines A:x, A:y and B:z. The reader then makes three matching
      // readLine calls.
      int count = 0;

      for (Map.Entry entry : (Set<Map.Entry>) entries) {
         count += ((List)entry.getValue()).size();
      }

      sink.writeDecimal(count).writeByte(10);

      for (Map.Entry entry : (Set<Map.Entry>) entries) {
         for (String value : (List<String>) entry.getValue()) {
            sink.writeUtf8((String)entry.getKey()).writeUtf8(":").writeUtf8(value).writeByte(10);
         }
      }
   }

   public final NetworkSnapshot readSnapshot(SourceAdapter factory) {
      // Any malformed number line makes the parse throw NumberFormatException.
      int version = Integer.parseInt(factory.readLine());
      long timestamp = Long.parseLong(factory.readLine());
      long expiry = Long.parseLong(factory.readLine());
      ResponseHeaders.Builder builder = new ResponseHeaders.Builder();
      int size = Integer.parseInt(factory.readLine());

      for (int i = 0; i < size; ++i) {
         HeaderLines.add(builder, factory.readLine());
      }

      return new NetworkSnapshot(version, timestamp, expiry, builder.build(), null, null, 48, null);
   }
}
