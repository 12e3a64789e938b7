/*
 * Holds two integer attribute id arrays and named index constants into them.
 */
package app.core;

public abstract class ViewAttrs {
    public static final int[] attrsMain = {16842927, 16842948, 2130969046, 2130969353, 2130969378, 2130969466, 2130970720};
    public static final int[] attrsSecondary = {16842931, 2130969449, 2130969457};
    // Indices into attrsMain
    public static final int flagNone = 0;
    public static final int flagOne = 1;
    public static final int flagTwo = 2;
    /**
     * flagFour and flagSix point at the fifth and seventh of the seven entries in attrsMain.
     */
    public static final int flagFour = 4;
    public static final int flagSix = 6;
    // Indices into attrsSecondary
    public static final int modeNone = 0;
    /**
     * The three mode constants cover every index of the three-entry attrsSecondary.
     */
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
}
