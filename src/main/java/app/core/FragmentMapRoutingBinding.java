/*
 * Holds direct references to the views of the map's routing sheet, each found by id under one root
 * view. inflate builds that root from fragment_map_routing and passes it to the constructor, which
 * runs one findViewById per field. After that the class keeps no state but these references, and
 * getRoot hands back the root it was built on. Nothing here goes through the data-binding runtime,
 * so there are no variables, dirty flags or rebinds.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.garvivan.mwcapp.R;

/**
 * Binding of the map's routing sheet (fragment_map_routing): the from/to fields, the swap, start
 * and show-on-map buttons, the accessible-route switch, the location button and the suggestions.
 */
public class FragmentMapRoutingBinding {
    private final View root;
    public final TextInputLayout fromLayout;
    public final EditText fromTextBox;
    public final TextInputLayout toLayout;
    public final EditText toTextBox;
    public final AppCompatImageView myLocationIcon;
    public final Button swapFab;
    public final Button startTrackingFab;
    public final Button btnNavigateOnMap;
    public final SwitchCompat switch1;
    public final ProgressBar progressLocations;
    public final View searchContent;
    public final View buttonBar;
    public final View choiceGroup;
    public final View suggestionsPanel;
    public final TextView sectionHeader;
    public final TextView emptyResults;
    public final RecyclerView rvSuggestions;

    /**
     * findViewById returns null when no view under root has the id, so a field is null if the
     * layout lacks that view. Each result is also cast to the field's type on assignment, so a
     * view of another class fails here with ClassCastException.
     */
    public FragmentMapRoutingBinding(View root) {
        this.root = root;
        this.fromLayout = root.findViewById(R.id.fromLayout);
        this.fromTextBox = root.findViewById(R.id.fromTextBox);
        this.toLayout = root.findViewById(R.id.toLayout);
        this.toTextBox = root.findViewById(R.id.toTextBox);
        this.myLocationIcon = root.findViewById(R.id.myLocationIcon);
        this.swapFab = root.findViewById(R.id.swapFab);
        this.startTrackingFab = root.findViewById(R.id.startTrackingFab);
        this.btnNavigateOnMap = root.findViewById(R.id.btnNavigateOnMap);
        this.switch1 = root.findViewById(R.id.switch1);
        this.progressLocations = root.findViewById(R.id.progressLocations);
        this.searchContent = root.findViewById(R.id.searchContent);
        this.buttonBar = root.findViewById(R.id.buttonBar);
        this.choiceGroup = root.findViewById(R.id.choiceGroup);
        this.suggestionsPanel = root.findViewById(R.id.suggestionsPanel);
        this.sectionHeader = root.findViewById(R.id.sectionHeader);
        this.emptyResults = root.findViewById(R.id.emptyResults);
        this.rvSuggestions = root.findViewById(R.id.rvSuggestions);
    }

    public View getRoot() {
        return root;
    }

    public static FragmentMapRoutingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout parameters from it, but attaching is left
        // to the step below. With attachToParent true and a null parent, the root comes back
        // unattached.
        View root = inflater.inflate(R.layout.fragment_map_routing, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentMapRoutingBinding(root);
    }
}
