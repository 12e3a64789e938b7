/*
 * Factory for ExoPlayer extractors. EMPTY_FACTORY yields an empty array, and by default the
 * extract method ignores its uri and parameters.
 */
package app.core;

import android.net.Uri;

import java.util.Map;
import com.google.android.exoplayer2.extractor.Extractor;

public interface ExtractorsFactory {
   ExtractorsFactory EMPTY_FACTORY = () -> new Extractor[0];

   Extractor[] createExtractors();

   default Extractor[] extract(Uri uri, Map parameters) {
      return this.createExtractors();
   }
}
