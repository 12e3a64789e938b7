/*
 * Reads a protobuf StreamHeader from the stream. Only when the header reports a payload does it
 * also read a StreamPayload, parsed with a registry that ProtoRegistries fills in. It returns the
 * pair (payload or null, header) and closes the stream in every case. closeFinally keeps a parse
 * error as the error that propagates.
 */
package app.core;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ProtoStreams {
   public static final Pair parseFrom(InputStream stream) {
      Intrinsics.checkNotNullParameter(stream, "<this>");
      Throwable thrown = null;

      Pair result;
      try {
         StreamHeader header = StreamHeader.PARSER.parseFrom(stream);
         StreamPayload payload = null;
         if (header.hasPayload()) {
            app.core.CR0 registry = app.core.CR0.d();
            ProtoRegistries.registerAll(registry);
            payload = StreamPayload.parseFrom(stream, registry);
         }

         result = TuplesKt.to(payload, header);
      } catch (Throwable e) {
         thrown = e;
         throw e;
      } finally {
         CloseableKt.closeFinally(stream, thrown);
      }

      return result;
   }
}
