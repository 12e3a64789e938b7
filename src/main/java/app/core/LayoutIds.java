package app.core;

public abstract class LayoutIds {
   /**
    * Taken from the generated resource class for the activity_main layout.
    */
   public static final int LAYOUT_ID = R.layout.activity_main;
}
