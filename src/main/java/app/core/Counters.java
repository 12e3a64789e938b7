/*
 * Holds seven public mutable long fields and has no methods or logic of its own.
 */
package app.core;

public final class Counters {

  public long first;
  public long second;
  public long third;

  public long fourth;

  public long fifth;
  public long sixth;
  public long seventh;
}
