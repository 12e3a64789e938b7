/*
 * Connects the top-bar search text field and its close button, keeps the current query in a field
 * and reports changes to a SearchListener. setup must be called once the children exist, because
 * it finds both views by id; before that, searchEditText is null. Text edits flow through the
 * TextWatcher, which updates query and notifies the listener only when the text really differs.
 * The close button clears the text, which itself goes back through the same watcher.
 */
package com.garvivan.mwcapp.components;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvivan.mwcapp.R;

import app.core.UiHelpers;

/**
 * The Search Layout for the top bar search box
 */
public class MwcSearchLayout extends RelativeLayout {
    /**
     * Holds the last text reported; after setup it is never null.
     */
    public String query;

    public CustomMWCEditText searchEditText;
    public ImageView closeButton;

    public interface SearchListener {
        void onClear();

        void onQueryChanged(String query);
    }

    public MwcSearchLayout(Context context) {
        super(context);
    }

    public MwcSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MwcSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MwcSearchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     *
     * @param initialQuery The query shown when the layout is set up, null is treated as empty
     * @param listener The listener for query changes and the close button
     */
    public void setup(String initialQuery, final SearchListener listener) {
        // A null initial query becomes "", so the equals check in the watcher can always call
        // query.equals.
        this.query = initialQuery == null ? "" : initialQuery;

        searchEditText = findViewById(R.id.action_search_text);
        searchEditText.setText(query);
        closeButton = findViewById(R.id.action_search_close);

        //Custom search actions
        searchEditText.setImeActionLabel(null, EditorInfo.IME_ACTION_DONE);
        // The watcher is added after the initial setText, so showing the initial query does not
        // fire onQueryChanged.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //Skip if nothing has changed
                if (query.equals(editable.toString())) return;

                // Updated before the listener call so the listener sees the same value that later
                // comparisons use.
                query = editable.toString();
                if (listener != null) listener.onQueryChanged(query);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Returns true for every action id, consuming the action after hiding the keyboard.
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //Hides the keyboard
                UiHelpers.hideKeyboard(textView);
                return true;
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text runs the watcher first; with query "abc", the listener
                // receives onQueryChanged("") and then onClear. If query was already empty, only
                // onClear is called.
                searchEditText.setText("");

                if (listener != null) listener.onClear();
            }
        });
    }


    /**
     * Returns null if setup has not run yet.
     */
    public CustomMWCEditText getMwcEditText() {
        return searchEditText;
    }
}
