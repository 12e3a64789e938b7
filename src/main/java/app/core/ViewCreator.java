/*
 * Header component whose right button tracks a count. It is disabled at creation, enabled when the
 * count is positive, and its label gets the count appended.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewCreator extends HeaderComponent {
    public void updateRightButton(int i) {
        if (getRootView() instanceof HeaderView) {
            HeaderView headerView = (HeaderView) getRootView();
            // A zero or negative count disables the button.
            headerView.setEnabledRightButton(i > 0);
            if (getParams().getRightButtonText() != null) {
                String text = getParams().getRightButtonText();
                // For example, count 3 with text Done shows Done (3); count 0 shows plain Done.
                if (i > 0) {
                    text = text + " (" + i + ")";
                }
                headerView.setRightButtonText(text);
            }
        }
    }

    @Override
    public View onCreateView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(context, layoutInflater, viewGroup, bundle);
        // The button starts disabled until updateRightButton is given a positive count.
        if (view instanceof HeaderView) {
            ((HeaderView) view).setEnabledRightButton(false);
        }
        return view;
    }
}
