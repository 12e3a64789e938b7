package app.core;

/**
 * Has no members. It is used only as a type.
 */
public class EmptyMarker {}
