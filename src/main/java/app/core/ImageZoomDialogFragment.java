/*
 * Full-screen dialog that shows a bitmap in a SubsamplingScaleImageView, with a close button and
 * an action button. Callers use showZoomDialog or showZoomDialogWithExtra, which show the fragment
 * and then store the bitmap, zoom target and optional extra data. show only commits a fragment
 * transaction, so these fields are in place when onCreateView runs. When a zoom target is present,
 * a ZoomDialogHelper is created, and a click on the action button forwards the bitmap, target and
 * any extra data to it.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import ozaydin.serkan.com.image_zoom_view.a;

public class ImageZoomDialogFragment extends DialogFragment {
    public SubsamplingScaleImageView imageView;
    public ImageView closeButton;
    public RelativeLayout container;
    public View rootView;

    public Bitmap bitmap;
    public a zoomTarget;

    public ImageView actionButton;
    public ZoomDialogHelper actionHandler;
    public ZoomExtraData extraData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be inflated before bindViews, which looks up all three views in it.
        rootView = inflater.inflate(ResourceIds3.layoutIdSecondary, container, false);

        // The dialog window gets its own full-screen RelativeLayout, and onCreateView returns the
        // inflated rootView.
        setupDialogLayout();
        // Must run before the listeners below are attached, because it assigns closeButton and
        // actionButton.
        bindViews();
        closeButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            }
        );
        actionButton.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // actionHandler and zoomTarget are read at click time, after setZoomView below
                    // has run; extraData selects which helper method is called.
                    if (extraData != null)
                        actionHandler.showZoomDialogWithExtra(getFragmentManager(), zoomTarget, extraData, getBitmap(ImageZoomDialogFragment.this));
                    else
                        actionHandler.showZoomDialog(getFragmentManager(), zoomTarget, getBitmap(ImageZoomDialogFragment.this));
                }
            }
        );
        // Passes the stored target back in, so the button is shown and the handler is created
        // whenever a target was supplied.
        setZoomView(zoomTarget);
        // The bitmap comes from one of the show methods and is wrapped for tiled, zoomable
        // display.
        imageView.setImage(ImageSource.bitmap(bitmap));

        return rootView;
    }

    /**
     * Static accessor that the click listener uses to read the bitmap when the click happens.
     */
    public static Bitmap getBitmap(ImageZoomDialogFragment imageZoomDialogFragment) {
        return imageZoomDialogFragment.bitmap;
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Set in onStart, because the dialog and its window exist by then.
        windowParams.windowAnimations = WindowStyles.zoomAnimation;  // Apply custom zoom animation
        window.setAttributes(windowParams);
    }

    /*
     * Makes the dialog an untitled, full-screen window with a black background.
     */
    public void setupDialogLayout() {
        container = new RelativeLayout(getActivity());
        // -1 is MATCH_PARENT for both width and height.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setContentView(container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        // With -1 for both sizes, the window fills the screen.
        getDialog().getWindow().setLayout(-1, -1);
    }

    public void bindViews() {
        // Each ID must exist in the inflated layout, because findViewById returns null for a
        // missing one.
        closeButton = rootView.findViewById(ViewIds.closeButton);
        imageView = rootView.findViewById(ViewIds.imageView);
        actionButton = rootView.findViewById(ViewIds.actionButton);
    }

    public void setZoomView(a zoomView) {
        // With a null target, the button visibility, the handler and the stored target are left
        // unchanged.
        if (zoomView != null) {
            actionButton.setVisibility(View.VISIBLE);
            actionHandler = new ZoomDialogHelper();
            zoomTarget = zoomView;
        }
    }

    public void showZoomDialog(FragmentManager fragmentManager, Bitmap bitMap, a zoomView) {
        // Fields are assigned after show, and this works because the view is built later, when the
        // transaction commits.
        super.show(fragmentManager, "ContentValues");
        this.bitmap = bitMap;
        zoomTarget = zoomView;
    }

    public void showZoomDialogWithExtra(FragmentManager fragmentManager, Bitmap bitMap, a zoomView, ZoomExtraData extraData) {
        // Same as showZoomDialog but also stores extraData, which makes the action button call the
        // helper variant that takes it.
        super.show(fragmentManager, "ContentValues");
        this.bitmap = bitMap;
        this.zoomTarget = zoomView;
        this.extraData = extraData;
    }
}
