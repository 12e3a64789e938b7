package net.norlanex.mwc.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.norlanex.mwc.utils.UiUtils;

public abstract class SmartFoodAndTransportBaseFragment extends Fragment {

    /**
     * View which will be inflated when onCreateView is called and containing all the static widgets.
     */
    private View innerView = null;
    protected UiUtils uiUtils ;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // uiUtils exists only after onAttach and is rebuilt on every attach.
        uiUtils = new UiUtils(context);
    }

    /**
     * The view is inflated once and reused on later calls. It is detached from its old parent
     * first, because a view with a parent cannot be added again. attachViewsById and
     * setViewsListeners therefore run only on the first inflate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View returnView;
        // Inflate the layout for this fragment

        if (innerView != null) {
            returnView = innerView;
            if (returnView.getParent() != null && returnView.getParent() instanceof ViewGroup) {
                ((ViewGroup) returnView.getParent()).removeView(returnView);
            }
        } else {
            //innerView is null, perform an inflate.
            innerView = inflater.inflate(this.getLayoutResourceId(), container, false);
            returnView = innerView;
            //Assign all views to fields that need to be accessed throughout the class.
            this.attachViewsById(innerView);
            this.setViewsListeners();
        }
        return returnView;
    }


    protected View getInnerView() {
        return innerView;
    }


    protected abstract void attachViewsById(View view);


    protected abstract int getLayoutResourceId();


    protected abstract void setViewsListeners();

}
