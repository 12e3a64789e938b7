/*
 * View binding for the message list item layout. inflate creates the layout, and bind looks up
 * each required child by ID and fails with the name of the first one that is absent. The root must
 * be a ConstraintLayout, and the resulting object holds direct references to its children.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMessageBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final Barrier barrier;
    public final Placeholder placeholderEnd;
    public final Placeholder placeholderStart;
    public final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final ImageView thumbnailImage;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Arguments must follow the order bind passes them: the image views are avatar then thumbnail,
     * the placeholders start then end, and the text views title, subtitle, time.
     */
    public ItemMessageBinding(ConstraintLayout constraintLayout, Barrier barrier, ImageView imageView, ImageView imageView2, Placeholder placeholder, Placeholder placeholder2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.barrier = barrier;
        this.avatarImage = imageView;
        this.thumbnailImage = imageView2;
        this.placeholderStart = placeholder;
        this.placeholderEnd = placeholder2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.timeText = textView3;
    }

    public static ItemMessageBinding bind(View view) {
        // i always holds the ID being looked up, so when a lookup returns null the exception names
        // that ID; for example, if the title view is missing, i is Ids.messageTitle when the throw
        // runs.
        int i = Ids.messageBarrier;
        // Children are looked up in the order barrier, avatar, thumbnail, start placeholder, end
        // placeholder, title, subtitle, time, and the first null stops the search.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
        if (barrier != null) {
            i = Ids.messageAvatar;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = Ids.messageThumbnail;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = Ids.messagePlaceholderStart;
                    Placeholder placeholder = (Placeholder) ViewBindings.findChildViewById(view, i);
                    if (placeholder != null) {
                        i = Ids.messagePlaceholderEnd;
                        Placeholder placeholder2 = (Placeholder) ViewBindings.findChildViewById(view, i);
                        if (placeholder2 != null) {
                            i = Ids.messageTitle;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = Ids.messageSubtitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = Ids.messageTime;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // The cast requires the given view itself to be a
                                        // ConstraintLayout; any other root type fails with
                                        // ClassCastException.
                                        return new ItemMessageBinding((ConstraintLayout) view, barrier, imageView, imageView2, placeholder, placeholder2, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ItemMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching
        // happens below only when z is true, and a null viewGroup with z true fails at addView.
        View viewInflate = layoutInflater.inflate(Layouts.itemMessage, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
