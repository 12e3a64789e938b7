package app.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading older serialized data.
 */
public class SelectionState implements Serializable {
   public ArrayList items;
   public String label;
   public boolean enabled;
   public boolean selected;
}
