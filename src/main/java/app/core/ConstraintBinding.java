/*
 * View binding for the tabs layout: it holds the root ConstraintLayout and four required children,
 * two FrameLayout containers and the image views tabsMsgsIndicator and tabsPendingRequestsCount.
 * inflate creates the layout from UikitResourceIds.tabsLayout and hands it to bind. bind finds
 * each child by its ID and builds the binding.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout tabsContainer;
    public final FrameLayout tabsContainerNoBg;
    public final AppCompatImageView tabsMsgsIndicator;
    public final AppCompatImageView tabsPendingRequestsCount;

    public ConstraintBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, FrameLayout frameLayout2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2) {
        this.rootView = constraintLayout;
        this.tabsContainer = frameLayout;
        this.tabsContainerNoBg = frameLayout2;
        this.tabsMsgsIndicator = appCompatImageView;
        this.tabsPendingRequestsCount = appCompatImageView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks the children up in a fixed order: tabsContainer, tabsContainerNoBg, tabsMsgsIndicator,
     * then tabsPendingRequestsCount. It stops at the first one missing and puts that resource name
     * in the NullPointerException message, so only one ID is reported even if several are absent.
     * The root itself is cast to ConstraintLayout, so the view passed in must be one.
     */
    public static ConstraintBinding bind(View view) {
        String resourceName;
        int i = IdRes.tabsContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            int i2 = IdRes.tabsContainerNoBg;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i2);
            if (frameLayout2 != null) {
                int i3 = IdRes.tabsMsgsIndicator;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i3);
                if (appCompatImageView != null) {
                    int i4 = IdRes.tabsPendingRequestsCount;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i4);
                    if (appCompatImageView2 != null) {
                        return new ConstraintBinding((ConstraintLayout) view, frameLayout, frameLayout2, appCompatImageView, appCompatImageView2);
                    }
                    resourceName = view.getResources().getResourceName(i4);
                } else {
                    resourceName = view.getResources().getResourceName(i3);
                }
            } else {
                resourceName = view.getResources().getResourceName(i2);
            }
        } else {
            resourceName = view.getResources().getResourceName(i);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterwards. This means
        // parent must be non-null when attachToParent is true; otherwise parent only supplies
        // layout parameters.
        View view = inflater.inflate(UikitResourceIds.tabsLayout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
