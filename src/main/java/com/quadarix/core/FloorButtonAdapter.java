package com.quadarix.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The rows of the default floor selector: one button per floor showing its name, the selected
 * floor in bold, the floor of the user's position marked with a dot.
 */
class FloorButtonAdapter extends ArrayAdapter<MPFloor> {
    private static final int SELECTED_COLOR = 0xFFE0E0E0;
    private static final int NORMAL_COLOR = 0xFFFFFFFF;

    private int selectedPosition = -1;
    private int userPositionFloor = Integer.MAX_VALUE;
    private FloorSelectionListener floorSelectionListener;

    FloorButtonAdapter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    void setFloorSelectionListener(FloorSelectionListener listener) {
        this.floorSelectionListener = listener;
    }

    void setFloors(List<MPFloor> floors) {
        clear();
        addAll(floors);
    }

    /** Selects the row at the position (-1: none) and tells the listener of its floor. */
    void setSelectedPosition(int position) {
        selectedPosition = position;
        if (position >= 0 && position < getCount() && floorSelectionListener != null) {
            floorSelectionListener.onFloorSelectionChanged(getItem(position));
        }
    }

    /** Marks the row of the floor (matched by floor index) as selected, without telling the listener. */
    void setSelectedFloor(MPFloor floor) {
        selectedPosition = -1;
        for (int i = 0; i < getCount(); i++) {
            if (floor != null && getItem(i).getFloorIndex() == floor.getFloorIndex()) {
                selectedPosition = i;
            }
        }
        notifyDataSetChanged();
    }

    void setUserPositionFloor(int floorIndex) {
        this.userPositionFloor = floorIndex;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        MPFloor floor = getItem(position);
        String name = floor.getDisplayName();
        view.setText(floor.getFloorIndex() == userPositionFloor ? name + " \u2022" : name);
        boolean selected = position == selectedPosition;
        view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        view.setBackgroundColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        return view;
    }
}
