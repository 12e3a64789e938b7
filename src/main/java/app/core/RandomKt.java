/*
 * Adapts a RandomSource to java.util.Random. When the source is a RandomProvider with a non-null
 * Random, that instance is reused; otherwise the source is wrapped in a RandomAdapter.
 */
package app.core;

import java.util.Random;

public abstract class RandomKt {

  public static final Random asRandom(final RandomSource $this$asRandom) {
    Intrinsics.checkNotNullParameter($this$asRandom, "<this>");
    Random platformRandom;
    if ($this$asRandom instanceof RandomProvider) {
      platformRandom = ((RandomProvider)$this$asRandom).getRandom();
    } else {
      platformRandom = null;
    }

    Random result;
    if (platformRandom != null) {
      result = platformRandom;
    } else {
      result = (Random)(new RandomAdapter($this$asRandom));
    }

    return result;
  }

  public static final double combineToDouble(int upperBits, int lowerBits) {
    // Joins upperBits shifted left by 27 with lowerBits and divides by 2^53, which gives a double
    // in [0, 1) when the inputs hold 26 and 27 non-negative bits; for example upper 1 and lower 0
    // give 2^27 / 2^53 = 2^-26.
    return (double)(((long)upperBits << 27) + (long)lowerBits) / (double)9007199254740992L;
  }
}
