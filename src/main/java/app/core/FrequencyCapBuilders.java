/*
 * Static factory forwarding an ad counter key, a maximum count and a Duration to the Android ad
 * services KeyedFrequencyCap.Builder constructor.
 */
package app.core;

import android.adservices.common.KeyedFrequencyCap;

import java.time.Duration;

public abstract class FrequencyCapBuilders {
    public static KeyedFrequencyCap.Builder createFrequencyCapBuilder(int adCounterKey, int maxCount, Duration interval) {
        return new KeyedFrequencyCap.Builder(adCounterKey, maxCount, interval);
    }
}
