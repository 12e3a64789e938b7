/*
 * Declares no members and takes all its behavior from BaseCommand.
 */
package app.core;

public class ScriptBridge extends BaseCommand {

}
