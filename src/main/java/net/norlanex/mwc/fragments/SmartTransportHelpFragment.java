/*
 * Shows one smart transport help screen, chosen by the page name passed to newInstance. The layout
 * named help_smarttransport_screen_ followed by that page is found by name and inflated.
 */
package net.norlanex.mwc.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SmartTransportHelpFragment extends Fragment {
    private View rootView;

    public static SmartTransportHelpFragment newInstance(String page) {

        SmartTransportHelpFragment smartHelpEntryFragment=new SmartTransportHelpFragment();
        Bundle dependencyGroup = new Bundle();
        dependencyGroup.putString("page",page);
        smartHelpEntryFragment.setArguments(dependencyGroup);
        return smartHelpEntryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = null;
        // A null container means nothing is inflated, and null is returned as the view.
        if(container!=null){
            int resID;

            String resPrefix="help_smarttransport_screen_";
            String page=getArguments().getString("page");
            // The lookup happens at runtime in the activity's package. A page without a matching
            // layout gives id 0, which inflate cannot load, and a null page throws in concat.
            resID=getResources().getIdentifier(resPrefix.concat(page), "layout",
                    getActivity().getPackageName());
            rootView = inflater.inflate(resID, container, false);
        }

        return rootView;
    }
}
