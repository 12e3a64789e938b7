/*
 * Builds an eM input view and routes its text, clear and media events to listeners the caller can
 * set at any time. getView returns null and showImage does nothing until createView runs, since
 * inputView stays null until then. Each handler reads its listener field when the event fires, so
 * setting or replacing a listener works both before and after the view exists.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.Iz2;
import app.core.eM;
import app.core.n43;

public class InputFieldController {
    public eM inputView;
    public Iz2 textWatcher;
    public View.OnClickListener mediaClickListener;

    public View getView() {
        return inputView;
    }
    public void showImage(Uri imageUri) {
        // Does nothing before createView has built the view.
        if(inputView != null) inputView.c(imageUri);
    }
    public void onClearClicked(View v) {
        // A caller-set clear listener replaces the default behavior entirely; only without one is
        // the text emptied.
        if(clearClickListener != null) {
            clearClickListener.onClick(v);
            return;
        }
        if(inputView == null) return;
        inputView.setText("");
    }
    public static class StateRestorer{
        public InputFieldController.StateRestorer restoreState(Context context, Bundle savedInstanceState) {
           return this;
        }
    }
    public final StateRestorer stateRestorer = new InputFieldController.StateRestorer();

    public View.OnClickListener clearClickListener;
    public View createView(
            Context context,
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {


        if(savedInstanceState != null) {
            stateRestorer.restoreState(context, savedInstanceState);
        }

        // Each call builds a new eM and overwrites inputView, so getView, showImage and the
        // default clear act on the most recent view only.
        inputView = new eM(context, null, n43.b);

        inputView.setOnInputTextChangedListener(this::onTextChanged);
        inputView.setOnClearButtonClickListener(this::onClearClicked);
        inputView.setOnMediaSelectButtonClickListener(this::onMediaSelectClicked);

        return inputView;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Drops the event when no watcher is set; otherwise passes all four arguments on
        // unchanged.
        if(textWatcher != null) textWatcher.a(s,start,before,count);

    }

    public void onMediaSelectClicked(View v) {
        if(mediaClickListener!= null) mediaClickListener.onClick(v);
    }

    public void setClearClickListener(View.OnClickListener clearClickListener) {
        this.clearClickListener = clearClickListener;
    }

    public void setTextWatcher(Iz2 textWatcher) {
        this.textWatcher = textWatcher;
    }

    public void setMediaClickListener(View.OnClickListener clickListener) {
        this.mediaClickListener = clickListener;
    }
}
