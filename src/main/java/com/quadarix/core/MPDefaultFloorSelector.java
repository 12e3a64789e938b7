/*
 * A floor picker that shows the building's floors, highest first, in a ListView and fades itself
 * in or out with the map zoom. setList sorts the floors and hands them to FloorButtonAdapter,
 * while setSelectedFloor and setSelectedFloorByZIndex mark a row and scroll to it.
 * zoomLevelChanged calls show, which animates alpha and swaps the row click handler so taps do
 * nothing while the picker is hidden. Selection changes reported by the adapter are forwarded
 * through selectionListener to floorSelectionListener, and each layout pass shows the edge
 * gradients only when the rows overflow the list.
 */
package com.quadarix.core;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class MPDefaultFloorSelector extends FrameLayout implements MPFloorSelectorInterface{

    private FloorButtonAdapter adapter;

    private ListView floorList;
    /**
     * The same list instance is handed to the adapter by setList, so it is kept sorted highest
     * floor first.
     */
    private List floors;

    private final AdapterView.OnItemClickListener itemClickListener;

    private float zoomLevel;

    /**
     * May stay null; selectionListener checks for null before forwarding.
     */
    OnFloorSelectionChangedListener floorSelectionListener;
    private final FloorSelectionListener selectionListener;

    ImageView topGradient;
    ImageView bottomGradient;

    /**
     * Only moves the adapter's highlight; notifyDataSetChanged redraws the rows so the new
     * selection shows.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getAdapter().setSelectedPosition(position);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Installed by show while the picker is hidden, so taps on a faded-out list have no effect.
     */
    private static void ignoreItemClick(AdapterView<?> parent, View view, int position, long id){}

    private void initViews(){
        inflate(getContext(), R.layout.misdk_control_floor_selector, this);
        floors = new ArrayList();
        floorList = findViewById(R.id.misdk_floor_selector_list);

        bottomGradient = findViewById(R.id.misdk_bottom_gradient);
        topGradient = findViewById(R.id.misdk_top_gradient);

        adapter = new FloorButtonAdapter(getContext(), R.layout.misdk_control_floor_selector_button);
        adapter.setFloorSelectionListener(selectionListener);
        floorList.setAdapter(adapter);

        // Runs on every layout pass because whether the list can scroll depends on measured
        // heights that are unknown until layout.
        floorList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        floorList.setOnItemClickListener(itemClickListener);

        // Starts hidden at alpha 0, so the first show(true, …) call takes the fade-in branch.
        setVisibility(INVISIBLE);
        setAlpha(0);
    }

    public FloorButtonAdapter getAdapter() {
        return adapter;
    }

    private boolean isZoomedIn() {
        // Zoom 16.9 gives false and zoom 17.0 gives true.
        return zoomLevel >= 17.0f;
    }

    public boolean isListScrollable() {
        // Estimates total height from the first row, e.g. 5 floors × 48 px = 240 > 200 px list
        // gives true; with no rows laid out yet it returns false.
        View item = floorList.getChildAt(0);
        return item != null && item.getHeight() * floors.size() > floorList.getHeight();
    }

    private int indexOfFloor(MPFloor floor) {
        for (int i = 0; i < floors.size(); i++) {
            // Matches by floor index rather than object identity, so an equal floor from another
            // list is still found.
            if (((MPFloor) floors.get(i)).getFloorIndex() == floor.getFloorIndex()) {
                return i;
            }
        }
        return -1;
    }

    private void scrollToFloor(MPFloor floor){
        if (isListScrollable()){
            int index = indexOfFloor(floor);
            floorList.smoothScrollToPosition(index);
        }
    }

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            topGradient.setVisibility(isListScrollable() ? VISIBLE : INVISIBLE);
            bottomGradient.setVisibility(isListScrollable() ? VISIBLE : INVISIBLE);
        }
    };

    private void clearSelection() {
        adapter.setSelectedPosition(-1);
    }

    public MPDefaultFloorSelector(@NonNull Context context) {
        super(context);
        // Both listeners are created before initViews at the end of the constructor, because
        // initViews registers them on the list and adapter.
        this.itemClickListener = this::onItemClick;

        this.zoomLevel = 0;

        this.selectionListener = new FloorSelectionListener() {
            @Override
            public void onFloorSelectionChanged(MPFloor floor) {
                if (floorSelectionListener != null){
                    floorSelectionListener.onFloorSelectionChanged(floor);
                }
            }
        };

        initViews();
    }

    @Override
    public View getView(){
        return this;
    }

    // Keeps the parent from intercepting touches while the selector is pressed
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean isAutoFloorChangeEnabled() {
        return true;
    }

    @Override
    public void setOnFloorSelectionChangedListener(OnFloorSelectionChangedListener listener) {
        this.floorSelectionListener = listener;
    }

    @Override
    public void setList(List listFloors) {
        // A null list leaves the current floors unchanged; an empty list clears them.
        if (listFloors == null){
            return;
        }

        floors.clear();
        floors.addAll(listFloors);
        // Sorting ascending and then reversing puts the highest floor first, e.g. floors 0, 1, 2
        // are listed 2, 1, 0 from the top.
        Collections.sort(floors, MPFloor::compareTo);
        Collections.reverse(floors);
        adapter.setFloors(floors);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectedFloor(MPFloor floor) {
        adapter.setSelectedFloor(floor);
        scrollToFloor(floor);
    }

    @Override
    public void setSelectedFloorByZIndex(int floorZindex) {
        if (floors != null && !floors.isEmpty()) {
            for (MPFloor floor : (List<MPFloor>) floors) {
                if (floor.getFloorIndex() == floorZindex) {
                    setSelectedFloor(floor);
                    return;
                }
            }
            // Reached only when no floor has that index; with an empty floor list nothing changes.
            clearSelection();
        }
    }

    @Override
    public void setUserPositionFloor(int floorZindex){
        adapter.setUserPositionFloor(floorZindex);
        adapter.notifyDataSetChanged();
    }

    boolean shouldShow;
    /**
     * Shared by both fades: the start makes the view visible so a fade-in can be seen, and the end
     * hides it only if the latest show call asked to hide.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!shouldShow && getVisibility() == VISIBLE) {
                setVisibility(INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    @Override
    public void show(boolean show, boolean animate) {

        // Below zoom 17, show(true, …) still hides the picker.
        shouldShow = show && isZoomedIn();
        float targetAlpha = this.getAlpha();
        // An already opaque picker that should show skips both branches and keeps its current
        // click handler.
        if (shouldShow && targetAlpha < 1.0f) {
            if (animate) {
                animate()
                    .alpha(1.0f)
                    .setDuration(500)
                    .setListener(animatorListener)
                    .start();
            }else{
                setVisibility(VISIBLE);
                setAlpha(1.0f);
            }
            floorList.setOnItemClickListener(itemClickListener);
        }else if (!shouldShow) {
            // Alpha of 0.1 or less is hidden at once instead of being faded.
            if (animate && targetAlpha > 0.1f) {
                animate()
                    .alpha(0.0f)
                    .setDuration(500)
                    .setListener(animatorListener)
                    .start();
            }else{
                setVisibility(INVISIBLE);
                setAlpha(0.0f);
            }
            floorList.setOnItemClickListener(MPDefaultFloorSelector::ignoreItemClick);
        }
    }

    @Override
    public void zoomLevelChanged(float zoom) {
        this.zoomLevel = zoom;
        // An empty floor list keeps the picker hidden even when zoomed in.
        show((isZoomedIn() && !floors.isEmpty()), true);
    }

}
