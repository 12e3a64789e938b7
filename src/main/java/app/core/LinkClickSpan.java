package app.core;

import android.text.style.ClickableSpan;
import android.view.View;

/** A link in HTML text that opens through UiHelpers.openLink (custom tab, mail or mwcaction link). */
public class LinkClickSpan extends ClickableSpan {
    private final String url;

    public LinkClickSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        UiHelpers.openLink(widget.getContext(), url);
    }
}
