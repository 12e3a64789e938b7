/*
 * BaseCommand subclass carrying a mutable track snapshot and an integer index.
 */
package app.core;

public class SlotState extends BaseCommand {

	public Snapshot2 track;
	public int index;
}
