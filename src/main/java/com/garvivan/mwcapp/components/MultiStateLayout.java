/*
 * Shows exactly one of four child views (content, loading, empty or error) according to a
 * LayoutState. The content view comes from setContentView or setContentViewId, while the other
 * three are looked up by their fixed resource ids the first time setState runs. Until a state is
 * set, the first layout pass switches to LOADING. The id-based mutators return this so calls can
 * be chained while the screen is set up.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvivan.mwcapp.R;

import app.core.LayoutState;

public class MultiStateLayout extends FrameLayout {

    /**
     * Stays null until setState is first called; onLayout treats null as "never set" and picks
     * LOADING.
     */
    public LayoutState state;
    /**
     * Set after the first setState so the three id lookups happen only once; views added to the
     * hierarchy later are not picked up.
     */
    public boolean viewsBound;

    public View contentView;
    public View loadingView;
    public View emptyView;
    public View errorView;

    public MultiStateLayout(@NonNull Context context) {
        super(context);
    }

    public MultiStateLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiStateLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiStateLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    //region Mutators

    public MultiStateLayout setContentViewId( int contentViewId ){
        // The lookup happens now, so the child must already be inflated under this layout; the new
        // view takes effect at the next setState.
        contentView = findViewById(contentViewId);
        return this;
    }

    public MultiStateLayout setContentView( View view ){
        contentView = view;
        return this;
    }

    public MultiStateLayout setOnClickListenerById( int id, OnClickListener listener ){
        // Finds the descendant with this id and acts on it directly; the same pattern is used by
        // the two mutators below.
        findViewById(id).setOnClickListener(listener);
        return this;
    }

    public MultiStateLayout setTextById( int id, String text ){
        ((TextView)(findViewById(id))).setText(text);
        return this;
    }

    public MultiStateLayout setVisibilityById( int id, int visibility ){
        findViewById(id).setVisibility(visibility);
        return this;
    }

    //endregion

    public final void hideView(View view){
        // Null is ignored so a state can be switched even when one of the four views was never
        // found or set.
        if(view != null) view.setVisibility(GONE);
    }

    public final void showView(View view){
        if(view != null) view.setVisibility(VISIBLE);
    }

    public LayoutState getState() {
        return state;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Defaults to LOADING on the first layout when the caller has not chosen a state yet.
        if(state == null){
            setState(LayoutState.LOADING);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    public void setState( @NonNull LayoutState state ) {
        this.state = state;

        //Binds the views
        if(!viewsBound){
            // Only fields that are still null are looked up, so views assigned directly to these
            // public fields are kept.
            if( loadingView == null) loadingView = findViewById(R.id.loading_layout);
            if( errorView == null ) errorView = findViewById(R.id.error_layout);
            if( emptyView == null ) emptyView = findViewById( R.id.empty_layout);
            viewsBound = true;
        }

        // Each case shows one view and hides the other three; for example, ERROR hides content,
        // empty and loading views and shows errorView.
        switch(state){
            case NORMAL:
                showView(contentView);
                hideView(emptyView);
                hideView(errorView);
                hideView(loadingView);
                break;
            case EMPTY:
                hideView(contentView);
                showView(emptyView);
                hideView(errorView);
                hideView(loadingView);
                break;
            case ERROR:
                hideView(contentView);
                hideView(emptyView);
                showView(errorView);
                hideView(loadingView);
                break;
            case LOADING:
                hideView(contentView);
                hideView(emptyView);
                hideView(errorView);
                showView(loadingView);
        }
    }
}
