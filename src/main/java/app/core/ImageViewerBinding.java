/*
 * Binds the image viewer layout's views to typed fields so callers can reach them without repeated
 * lookups. inflate inflates R.layout.image_viewer unattached, adds it to the parent when z is
 * true, and then passes it to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only when all nine are found; the root view itself is cast to RelativeLayout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

public final class ImageViewerBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView centerIcon;
    public final PhotoView photoView;
    public final ProgressView progressView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final RelativeLayout contentLayout;
    public final FrameLayout overlayLayout;

    public ImageViewerBinding(RelativeLayout root, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, PhotoView photoView, ProgressView progressView, TextView titleText, TextView subtitleText, RelativeLayout contentLayout, FrameLayout overlayLayout) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.centerIcon = centerIcon;
        this.photoView = photoView;
        this.progressView = progressView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
    }

    /**
     * The variable i holds the id being looked up, so when a lookup returns null the thrown
     * message names that id and later ids are not checked. For example, if viewer_photo is absent,
     * the first three lookups succeed, i is viewer_photo, and the exception reports that resource
     * name.
     */
    public static ImageViewerBinding bind(View view) {
        int i = R.id.viewer_left_icon;
        ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, i);
        if (leftIcon != null) {
            i = R.id.viewer_right_icon;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, i);
            if (rightIcon != null) {
                i = R.id.viewer_center_icon;
                ImageView centerIcon = (ImageView) ViewBindings.findChildViewById(view, i);
                if (centerIcon != null) {
                    i = R.id.viewer_photo;
                    PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(view, i);
                    if (photoView != null) {
                        i = R.id.viewer_progress;
                        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, i);
                        if (progressView != null) {
                            i = R.id.viewer_title;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, i);
                            if (titleText != null) {
                                i = R.id.viewer_subtitle;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, i);
                                if (subtitleText != null) {
                                    i = R.id.viewer_content;
                                    RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                    if (contentLayout != null) {
                                        i = R.id.viewer_overlay;
                                        FrameLayout overlayLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (overlayLayout != null) {
                                            // The passed view must be a RelativeLayout, otherwise
                                            // this cast throws ClassCastException instead of the
                                            // NullPointerException below.
                                            return new ImageViewerBinding((RelativeLayout) view, leftIcon, rightIcon, centerIcon, photoView, progressView, titleText, subtitleText, contentLayout, overlayLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id held in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageViewerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view; when z is true, viewGroup must be non-null for addView.
        View view = layoutInflater.inflate(R.layout.image_viewer, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.root;
    }
}
