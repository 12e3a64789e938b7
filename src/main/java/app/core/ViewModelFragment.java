/*
 * Provides a fragment base that pairs a model with a view model and renders from view model
 * events. onCreate creates the view model first, then builds the model from the fragment
 * arguments, using an empty Bundle when there are none, then calls onModelReady. onCreateView
 * registers a load listener and asks the model for the view. Ready and error events both become
 * dispatchState calls, which run onRender then onPostRender only while isFragmentActive holds.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewModelFragment<MT extends ViewFactory3, VM extends BaseViewModel2> extends PermissionRequestFragment {

    @NonNull
    public MT model;
    @NonNull
    public VM viewModel;

    @NonNull
    public abstract MT createModel(@NonNull Bundle args);

    @NonNull
    public abstract VM createViewModel();

    public abstract void onModelReady(@NonNull MT model, @NonNull Bundle savedInstanceState);

    public abstract void onRender(@NonNull ViewState state, @NonNull MT model, @NonNull VM viewModel);

    public abstract void onPostRender(@NonNull ViewState state, @NonNull MT model, @NonNull VM viewModel);

    @NonNull
    public MT getModel() {
        return model;
    }

    @NonNull
    public VM getViewModel() {
        return viewModel;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        model = createModel(getArguments() != null ? getArguments() : new Bundle());
        // onModelReady is handed the arguments again, or a new empty Bundle, and never gets
        // onCreate's saved state.
        onModelReady(model, getArguments() != null ? getArguments() : new Bundle());
    }

    @CallSuper
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Observation starts before the model builds the view; events that arrive while the
        // fragment is inactive are dropped.
        observeViewModel();
        return model.createView(requireActivity(), inflater, getArguments());
    }

    public void observeViewModel() {
        viewModel.onEvent(new LoadListener() {
            @Override
            public void onReady() {
                if (!ViewModelFragment.this.isFragmentActive()) {
                    return;
                }
                ViewModelFragment.this.dispatchState(ViewState.READY, ViewModelFragment.this.model);
            }

            @Override
            public void onError() {
                if (!ViewModelFragment.this.isFragmentActive()) {
                    return;
                }
                ViewModelFragment.this.dispatchState(ViewState.ERROR, ViewModelFragment.this.model);
            }
        });
    }

    public void dispatchState(@NonNull ViewState state, @NonNull MT model) {
        if (!isFragmentActive()) {
            return;
        }
        // onRender always runs before onPostRender for the same state, and both use the fragment's
        // current view model.
        onRender(state, model, viewModel);
        onPostRender(state, model, viewModel);
    }
}
