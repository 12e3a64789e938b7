package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.garvivan.mwcapp.R;

/**
 * Binding of the route steps sheet (fragment_directions): the destination line, the pager of the
 * route's legs with its tab dots, and the button that ends the route.
 */
public class RouteStepsBinding {
    private final View root;
    public final TextView toText;
    public final ViewPager2 stepViewPager;
    public final TabLayout tabLayout;
    public final Button navigateButton;

    public RouteStepsBinding(View root) {
        this.root = root;
        this.toText = root.findViewById(R.id.toText);
        this.stepViewPager = root.findViewById(R.id.stepViewPager);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.navigateButton = root.findViewById(R.id.navigateButton);
    }

    public View getRoot() {
        return root;
    }

    public static RouteStepsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_directions, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new RouteStepsBinding(root);
    }
}
