/*
 * Builds one page of the badge help screens from the "page" argument that newInstance sets. Page 1
 * inflates the first layout and wires a hidden tap counter, and any other value inflates the
 * second layout.
 */
package net.norlanex.mwc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.BleEasterEggActivity;

public class HelpFragment extends Fragment {
    public static HelpFragment newInstance(int page) {
        HelpFragment entry = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        entry.setArguments(bundle);
        return entry;
    }

    public HelpFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Without a container no view is created and null is returned.
        if (container == null) {
            view = null;
        } else {
            int page = getArguments().getInt("page");
            switch (page) {
                case 1:
                    view = inflater.inflate(R.layout.help_badge_screen_1, container, false);
                    view.findViewById(R.id.ble_easter_egg).setOnClickListener(new View.OnClickListener() {
                        // The counter belongs to this listener, so it restarts when the view is
                        // rebuilt; from the tenth tap on, each tap, such as the 10th, 11th or
                        // 12th, starts BleEasterEggActivity.
                        int count = 0;

                        @Override
                        public void onClick(View v) {
                            count++;
                            if (count >= 10) {
                                startActivity(new Intent(getActivity(), BleEasterEggActivity.class));
                            }
                        }
                    });
                    break;
                default:
                    view = inflater.inflate(R.layout.help_badge_screen_2, container, false);
                    break;

            }
        }
        return view;
    }
}
