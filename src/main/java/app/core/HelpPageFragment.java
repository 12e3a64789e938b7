/*
 * Shows one help page: newInstance stores the page number in the arguments, and onCreateView reads
 * it back to build the string keys for the title and the text. For example, page 2 reads
 * transport.help.title_2 and transport.help.text_2.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvivan.mwcapp.R;

/**
 * One page of the food and transport help: its title and text, by page number.
 */
public class HelpPageFragment extends Fragment {
    public static HelpPageFragment newInstance(int page) {
        HelpPageFragment fragment = new HelpPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("page", page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help_page, container, false);
        // requireArguments throws if the fragment was made without arguments; a bundle lacking
        // "page" gives 0.
        int page = requireArguments().getInt("page");
        ((TextView) root.findViewById(R.id.help_page_title)).setText(StringResources.getString("transport.help.title_" + page));
        ((TextView) root.findViewById(R.id.help_page_text)).setText(StringResources.getString("transport.help.text_" + page));
        return root;
    }
}
