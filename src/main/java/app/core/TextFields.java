/*
 * Serializable bag of five public, mutable text fields, each null until it is set.
 */
package app.core;

import java.io.Serializable;

public class TextFields implements Serializable {

   public String title;
   public String subtitle;
   public String body;
   public String footer;
   public String link;
}
