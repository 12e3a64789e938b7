package app.core;

/**Text style enumeration.
 */
public enum TextStyle2
{
    /** Bold. */
    BOLD, 
    /** Link. */
    LINK;
}
