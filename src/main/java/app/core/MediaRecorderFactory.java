/*
 * Each createRecorder call builds a new MediaRecorder bound to the given context.
 */
package app.core;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class MediaRecorderFactory {
   public static MediaRecorder createRecorder(Context context) {
      return new MediaRecorder(context);
   }
}
