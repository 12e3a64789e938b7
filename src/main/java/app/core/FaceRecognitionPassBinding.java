/*
 * Holds direct references to the views of one inflated layout, so code reaches them as fields
 * instead of looking each one up by id. All twenty-three view fields are public and final and are
 * set once in the constructor. The class is abstract, so a concrete subclass supplies the binding
 * itself.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garvivan.mwcapp.components.RoundedCornersImageView;

/**
 * Binding for the fragment_digital_access_face_recognition_pass layout: the header (logo, status
 * animation), the holder section (photo, name, company) and the code section (labels, clock, QR,
 * entrance code, access badges, offline banner), with the bottom inset below.
 */
public abstract class FaceRecognitionPassBinding extends ViewDataBinding {
    public final LinearLayout header;
    public final ImageView imgLogo;
    /**
     * A LottieAnimationView, so this status slot plays a Lottie animation rather than showing a
     * fixed image.
     */
    public final LottieAnimationView statusAnimation;
    public final LinearLayout topSection;
    /**
     * Typed as RoundedCornersImageView rather than a plain ImageView, so that class's own methods
     * are reachable through this field.
     */
    public final RoundedCornersImageView profileView;
    public final TextView holderNameText;
    public final TextView holderSubtitleText;
    public final LinearLayout bottomSection;
    public final TextView statusText;
    public final TextView expiryText;
    public final TextView clockText;
    public final ImageView qrImage;
    public final ImageView secondaryCodeImage;
    public final LinearLayout badgeContainer;
    /**
     * The six numbered badges are separate fields rather than a list, so code that fills them must
     * address each one by name.
     */
    public final ImageView firstBadge;
    public final ImageView secondBadge;
    public final ImageView thirdBadge;
    public final ImageView fourthBadge;
    public final ImageView fifthBadge;
    public final ImageView sixthBadge;
    /**
     * Kept apart from the six numbered badges; the constructor takes it right after sixthBadge.
     */
    public final ImageView imageBadge;
    public final TextView connectionLostBanner;
    public final View bottomInset;

    /**
     * Parameters follow the field order one to one; many neighbours share a type, so a swapped
     * pair of ImageViews or TextViews compiles and binds the wrong view.
     */
    public FaceRecognitionPassBinding(Object obj, View view, int i, LinearLayout header, ImageView imgLogo,
            LottieAnimationView statusAnimation, LinearLayout topSection, RoundedCornersImageView profileView,
            TextView holderNameText, TextView holderSubtitleText, LinearLayout bottomSection, TextView statusText,
            TextView expiryText, TextView clockText, ImageView qrImage, ImageView secondaryCodeImage,
            LinearLayout badgeContainer, ImageView firstBadge, ImageView secondBadge, ImageView thirdBadge,
            ImageView fourthBadge, ImageView fifthBadge, ImageView sixthBadge, ImageView imageBadge,
            TextView connectionLostBanner, View bottomInset) {
        // ViewDataBinding takes the binding component, the root view and the count of local fields
        // it observes; all three pass straight through.
        super(obj, view, i);
        this.header = header;
        this.imgLogo = imgLogo;
        this.statusAnimation = statusAnimation;
        this.topSection = topSection;
        this.profileView = profileView;
        this.holderNameText = holderNameText;
        this.holderSubtitleText = holderSubtitleText;
        this.bottomSection = bottomSection;
        this.statusText = statusText;
        this.expiryText = expiryText;
        this.clockText = clockText;
        this.qrImage = qrImage;
        this.secondaryCodeImage = secondaryCodeImage;
        this.badgeContainer = badgeContainer;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
        this.fourthBadge = fourthBadge;
        this.fifthBadge = fifthBadge;
        this.sixthBadge = sixthBadge;
        this.imageBadge = imageBadge;
        this.connectionLostBanner = connectionLostBanner;
        this.bottomInset = bottomInset;
    }
}
