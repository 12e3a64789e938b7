/*
 * Entity type names; SESSION is the type passed to MOCAUtils.track when a session is liked or
 * unliked.
 */
package net.norlanex.mwc.constants;

public class EntityConstants {

    public static final String SESSION = "session";
    public static final String SPEAKER = "speaker";
    public static final String EXHIBITOR = "exhibitor";
    public static final String VISITOR = "visitor";
}
