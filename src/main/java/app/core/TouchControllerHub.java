/*
 * Owns seven touch controllers built with one Context and this hub, and passes every MotionEvent
 * to all of them in a fixed order. It also keeps a list of integer sets that callers can replace,
 * and lets callers attach listeners to six of the controllers, zoom being the exception. Default
 * thresholds can be applied once, at construction.
 */
package app.core;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class TouchControllerHub
{
    public final dj3 titleController;
    public final rU3 imageController;
    public final bL3 sliderController;
    public final nL3 zoomController;
    public final yl2 scrollController;
    public final rk2 swipeController;
    public final nU3 dragController;
    public final List<Lp> controllers;
    /**
     * Filled by copying the caller's list into the hub's own ArrayList, so later changes to that
     * list are not seen; the sets themselves are shared, not copied.
     */
    public final List<Set<Integer>> selectedSets;

    public TouchControllerHub(final Context context) {
        // Defaults: no sets, with default thresholds applied.
        this(context, true);
    }

    public TouchControllerHub(final Context context, final boolean applyDefaults) {
        this(context, new ArrayList<Set<Integer>>(), applyDefaults);
    }

    @SafeVarargs
    public TouchControllerHub(final Context context, final Set<Integer>... sets) {
        // Arrays.asList wraps the varargs array, and the four-argument constructor copies its
        // elements into the hub's own list.
        this(context, Arrays.asList(sets), true);
    }

    public TouchControllerHub(final Context context, final List<Set<Integer>> list, final boolean applyDefaults) {
        this.controllers = new ArrayList<Lp>();
        this.selectedSets = new ArrayList<Set<Integer>>();
        this.selectedSets.addAll(list);
        // controllers and selectedSets already exist when each controller receives this hub; the
        // controller fields are still being assigned one by one.
        this.titleController = new dj3(context, this);
        this.imageController = new rU3(context, this);
        this.sliderController = new bL3(context, this);
        this.zoomController = new nL3(context, this);
        this.scrollController = new yl2(context, this);
        this.swipeController = new rk2(context, this);
        this.dragController = new nU3(context, this);
        // The order of these adds fixes the order onTouchEvent uses: title, image, slider, zoom,
        // scroll, swipe, drag.
        this.controllers.add(this.titleController);
        this.controllers.add(this.imageController);
        this.controllers.add(this.sliderController);
        this.controllers.add(this.zoomController);
        this.controllers.add(this.scrollController);
        this.controllers.add(this.swipeController);
        this.controllers.add(this.dragController);
        // With false, none of the setter calls in applyDefaultThresholds are made.
        if (applyDefaults) {
            this.applyDefaultThresholds();
        }
    }

    public List<Lp> getControllers() {
        return this.controllers;
    }

    public rk2 getSwipeController() {
        return this.swipeController;
    }

    public List<Set<Integer>> getSelectedSets() {
        return this.selectedSets;
    }

    public dj3 getTitleController() {
        return this.titleController;
    }

    public bL3 getSliderController() {
        return this.sliderController;
    }

    public rU3 getImageController() {
        return this.imageController;
    }

    // Gives every controller its default thresholds.
    public final void applyDefaultThresholds() {
        // Each branch is a separate instanceof test, not else-if, so a controller that is an
        // instance of several listed types gets every matching setting.
        for (final Lp touchEventHandler : this.controllers) {
            if (touchEventHandler instanceof xl2) {
                ((xl2)touchEventHandler).w(y43.d);
            }
            if (touchEventHandler instanceof rU3) {
                ((rU3)touchEventHandler).M(y43.b);
            }
            if (touchEventHandler instanceof bL3) {
                final bL3 slider = (bL3)touchEventHandler;
                slider.I(y43.c);
                // Slider and zoom get the same pair of settings, y43.c and 20.0f.
                slider.G(20.0f);
            }
            if (touchEventHandler instanceof nL3) {
                final nL3 zoom = (nL3)touchEventHandler;
                zoom.I(y43.c);
                zoom.G(20.0f);
            }
            if (touchEventHandler instanceof yl2) {
                final yl2 scroll = (yl2)touchEventHandler;
                scroll.A(y43.a);
                scroll.B(150L);
            }
            if (touchEventHandler instanceof dj3) {
                ((dj3)touchEventHandler).I(15.3f);
            }
        }
    }

    public boolean onTouchEvent(final MotionEvent motionEvent) {
        boolean handled = false;
        for (final Lp touchEventHandler : this.controllers) {
            // Uses |= rather than ||, so every controller still sees the event after one reports
            // it handled; the result is true if any did.
            handled |= touchEventHandler.h(motionEvent);
        }
        return handled;
    }

    public void addSwipeListener(final rk2.a listener) {
        // Each listener goes straight to its controller through j; the hub keeps no list of
        // listeners.
        this.swipeController.j(listener);
    }

    public void addScrollListener(final yl2.a listener) {
        this.scrollController.j(listener);
    }

    /**
     * Clears before copying, so the argument must not be the list from getSelectedSets, which
     * would leave the hub with no sets.
     */
    public void setSetList(List<Set<Integer>> selectedSets) {
        this.selectedSets.clear();
        this.selectedSets.addAll(selectedSets);
    }

    @SafeVarargs
    public final void setSets(final Set<Integer>... sets) {
        // Arrays.asList wraps the varargs array; setSetList then copies its elements in.
        this.setSetList(Arrays.asList(sets));
    }

    public void addTitleListener(final dj3.a listener) {
        this.titleController.j(listener);
    }

    public void addSliderListener(final bL3.a listener) {
        this.sliderController.j(listener);
    }

    public void addDragListener(final nU3.c listener) {
        this.dragController.j(listener);
    }

    public void addImageListener(final rU3.c listener) {
        this.imageController.j(listener);
    }
}
