package app.core;

import com.garvivan.mwcapp.R;

public abstract class LayoutIds {
   /**
    * Taken from the generated resource class for the activity_main layout.
    */
   public static final int LAYOUT_ID = R.layout.activity_main;

   /**
    * The layout of the UIKit's activities: the same activity_main.
    */
   public static final int activityLayout = R.layout.activity_main;
}
