package app.core;

/**
 * An entity MWCDatabase lists; nothing reads or writes its fields.
 */
public class DownloadableEntity2 {
}
