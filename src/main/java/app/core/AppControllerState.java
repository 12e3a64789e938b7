package app.core;

import app.core.pp1;

public final class AppControllerState extends ControllerViewModel {
   public AppControllerState(AppControllers appControllers) {
      super(appControllers, appControllers.getAppScope());
      pp1.l(appControllers, "appControllers");
   }

   /**
    * True only when networking is enabled and authorities are granted, using the current profile
    * value.
    */
   public final boolean isEnabled() {
      return ((UserProfileState)this.getApp().getCommonState().getUserProfileFlow().getValue()).isNetworkingEnabled() && ((UserProfileState)this.getApp().getCommonState().getUserProfileFlow().getValue()).getAuthorities().isGranted();
   }
}
