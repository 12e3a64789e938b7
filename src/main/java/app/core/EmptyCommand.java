/*
 * A BaseCommand subtype that declares no members of its own.
 */
package app.core;

public class EmptyCommand extends BaseCommand {
}
