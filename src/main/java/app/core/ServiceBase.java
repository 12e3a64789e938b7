/*
 * Empty subclass of SequenceBuilderKt that adds no members.
 */
package app.core;

public class ServiceBase extends SequenceBuilderKt {}
