/*
 * Adds entries for File, hn4 and ByteBuffer to the builder, the first through k and the others
 * through h, returning the chained result.
 */
package app.core;

import java.io.File;
import java.nio.ByteBuffer;

public abstract class ImageComponentsKt {
    public static final QW.a registerFetchers(final QW.a builder, final m73.a options) {
        return builder.k(new ZU0(), ua3.b(File.class)).h(new gq1.a(), ua3.b(hn4.class)).h(new rC.a(), ua3.b(ByteBuffer.class));
    }
}
