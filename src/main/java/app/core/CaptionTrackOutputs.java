/*
 * Creates one track output per closed-caption format and routes caption data from SEI buffers to
 * all of them. createTracks must run before consume, because outputs holds only nulls until then.
 */
package app.core;

import java.util.List;

public final class CaptionTrackOutputs {
    public final me4[] outputs;
    public final List formats;

    public CaptionTrackOutputs(List<com.google.android.exoplayer2.m> formats) {
        this.formats = formats;
        outputs = new me4[formats.size()];
    }

        public void consume(long presentationTimeUs, sL2 seiBuffer) {
            // A buffer is passed on only if at least 9 bytes remain and the three header values
            // read from it equal these exact constants; any other buffer is skipped without error.
            if(seiBuffer.a() >= 9) {
                int first = seiBuffer.q();
                int second = seiBuffer.q();
                int third = seiBuffer.H();
                if(first == 434) {
                    if(second == 1195456820) {
                        if(third == 3) {
                            mJ.b(presentationTimeUs, seiBuffer, outputs);
                        }
                    }
                }
            }

        }

    public void createTracks(OR0 output, Ah4.d idGenerator) {
        for(int i = 0; i < outputs.length; ++i) {
            idGenerator.a();
            me4 trackOutput = output.c(idGenerator.c(), 3);
            com.google.android.exoplayer2.m format = (com.google.android.exoplayer2.m) formats.get(i);
            String mimeType = format.l;
            // Only the two CEA caption MIME types satisfy this condition, and the message names
            // the rejected type.
            yg.b("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: " + mimeType);
            trackOutput.d(new com.google.android.exoplayer2.m.b().U(idGenerator.b()).g0(mimeType).i0(format.d).X(format.c).H(format.M).V(format.w).G());
            // Slot i of outputs belongs to entry i of formats, so the two stay aligned.
            outputs[i] = trackOutput;
        }
    }
}
