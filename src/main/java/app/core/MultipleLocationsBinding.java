package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;

/**
 * Binding of the multiple-locations sheet (fragment_zendabex_multiple_locations): its close
 * button, title and list.
 */
public class MultipleLocationsBinding {
    private final View root;
    public final ImageButton closeButton;
    public final RecyclerView locationList;
    public final CustomMWCTextView title;

    public MultipleLocationsBinding(View root) {
        this.root = root;
        this.closeButton = root.findViewById(R.id.closeButton);
        this.locationList = root.findViewById(R.id.locationList);
        this.title = root.findViewById(R.id.title);
    }

    public View getRoot() {
        return root;
    }

    public static MultipleLocationsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_zendabex_multiple_locations, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new MultipleLocationsBinding(root);
    }
}
