// Stand-in for the Sendbird UIKit (not served by any registry): the status shown over a list while
// it loads, when it is empty or when loading failed.
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvivan.mwcapp.R;

public class EmptyStateView extends FrameLayout {
    public enum ScreenStateType {
        LOADING,
        EMPTY,
        ERROR,
        NONE
    }

    private final ProgressBar progress;
    private final TextView text;
    private ScreenStateType state = ScreenStateType.NONE;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setState(ScreenStateType.NONE);
    }

    public ScreenStateType getState() {
        return state;
    }

    public void setState(ScreenStateType state) {
        this.state = state;
        setVisibility(state == ScreenStateType.NONE ? View.GONE : View.VISIBLE);
        progress.setVisibility(state == ScreenStateType.LOADING ? View.VISIBLE : View.GONE);
        text.setVisibility(state == ScreenStateType.EMPTY || state == ScreenStateType.ERROR ? View.VISIBLE : View.GONE);
        if (state == ScreenStateType.EMPTY) text.setText(R.string.sb_text_no_items);
        if (state == ScreenStateType.ERROR) text.setText(R.string.sb_text_error_get_list);
    }

    public TextView getTextView() {
        return text;
    }
}
