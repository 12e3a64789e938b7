package app.core;

/** Which promoted content the user's profile may see: none, MWC, 4YFN or both. */
public enum ProfileVisibility {
    Hidden,
    Mwc,
    FourYfn,
    All
}
