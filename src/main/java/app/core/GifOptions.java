package app.core;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/** Options that configure how GIFs are decoded. */
public abstract class GifOptions {
  /** Decode format used for GIF frames. */
  public static final Option<DecodeFormat> DECODE_FORMAT_OPTION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

  /** Whether GIF animation is disabled; {@code false} by default. */
  public static final Option<Boolean> DISABLE_ANIMATION_OPTION =
      Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
