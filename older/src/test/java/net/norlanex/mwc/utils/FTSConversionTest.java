package net.norlanex.mwc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The text that the full-text search table stores for a value (omni search). */
public class FTSConversionTest {

    @Test
    public void keepsPlainWordsAddsSuffixesOfLongOnesAndTheRawValue() {
        assertEquals(" mobile congress ngress gress" + FTSConversion.SEPARATOR + "mobile congress café",
                FTSConversion.processValue("mobile congress café"));
        assertEquals("", FTSConversion.processValue(null));
    }
}
