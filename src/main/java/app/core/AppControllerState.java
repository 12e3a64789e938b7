/*
 * Reports networking as available only when the current user profile has networking turned on and
 * its authorities are granted.
 */
package app.core;


public final class AppControllerState extends ScopedViewModel {
   public AppControllerState(AppControllers appControllers) {
      super(appControllers, appControllers.getAppScope());
   }

   public final boolean isEnabled() {
      return ((UserProfileState)this.getApp().getCommonState().getUserProfile().getValue()).isNetworkingEnabled() && ((UserProfileState)this.getApp().getCommonState().getUserProfile().getValue()).getAuthorities().isGranted();
   }
}
