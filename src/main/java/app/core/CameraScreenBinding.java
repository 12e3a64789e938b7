/*
 * Holds typed references to the views of a camera screen layout, all set once and final. These
 * include a text title and caption, a card and its layouts, submit and cancel buttons, an image
 * cover and logo, a Lottie animation, a frame container, and an AutoFitTextureView preview. The
 * toolbar is held as its own ToolbarBinding rather than as a view. The class is abstract, so a
 * concrete subclass supplies the views.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivan.mwcapp.components.CustomMWCButton;
import com.garvivan.mwcapp.features.digitalAccess.ui.faceRecognition.camera.AutoFitTextureView;

public abstract class CameraScreenBinding extends ViewDataBinding {
   public final AppCompatTextView titleText;
   public final CardView card;
   public final ConstraintLayout contentLayout;
   public final LinearLayoutCompat buttonRow;
   public final ConstraintLayout footerLayout;
   public final LinearLayoutCompat actionRow;
   public final CustomMWCButton submitButton;
   public final AppCompatImageView previewCover;
   public final LottieAnimationView animationView;
   /**
    * A nested binding for the included toolbar, not a view.
    */
   public final ToolbarBinding toolbar;
   public final FrameLayout frameContainer;
   public final AppCompatImageView logoImage;
   public final AutoFitTextureView cameraPreview;
   public final AppCompatTextView captionText;
   public final CustomMWCButton cancelButton;

   /**
    * The first three arguments go unchanged to ViewDataBinding. Each remaining argument is stored
    * in the field of the same name, so the argument order must match the field list.
    */
   public CameraScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, CardView card, ConstraintLayout contentLayout, LinearLayoutCompat buttonRow, ConstraintLayout footerLayout, LinearLayoutCompat actionRow, CustomMWCButton submitButton, AppCompatImageView previewCover, LottieAnimationView animationView, ToolbarBinding toolbar, FrameLayout frameContainer, AppCompatImageView logoImage, AutoFitTextureView cameraPreview, AppCompatTextView captionText, CustomMWCButton cancelButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.titleText = titleText;
      this.card = card;
      this.contentLayout = contentLayout;
      this.buttonRow = buttonRow;
      this.footerLayout = footerLayout;
      this.actionRow = actionRow;
      this.submitButton = submitButton;
      this.previewCover = previewCover;
      this.animationView = animationView;
      this.toolbar = toolbar;
      this.frameContainer = frameContainer;
      this.logoImage = logoImage;
      this.cameraPreview = cameraPreview;
      this.captionText = captionText;
      this.cancelButton = cancelButton;
   }
}
