/*
 * Binds the voice message layout's views to typed fields. bind looks up the start and end icons,
 * progress view, duration text and voice progress by ID, stopping at the first missing one and
 * reporting its resource name in a NullPointerException. inflate inflates the layout detached,
 * optionally attaches it to the parent, and then binds it.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.widgets.ProgressView;
import com.sendbird.uikit.internal.ui.widgets.VoiceProgressView;

public final class VoiceMessageBinding implements ViewBinding {
	public final ImageView endIcon;
	public final ProgressView progressView;
	public final ConstraintLayout contentLayout;
	public final TextView durationText;
	public final ImageView startIcon;
	public final ConstraintLayout rootLayout;
	public final VoiceProgressView voiceProgress;

	public VoiceMessageBinding(
			ConstraintLayout root,
			ImageView start,
			ImageView end,
			ProgressView progress,
			ConstraintLayout content,
			TextView duration,
			VoiceProgressView voice) {
		rootLayout = root;
		startIcon = start;
		endIcon = end;
		progressView = progress;
		contentLayout = content;
		durationText = duration;
		voiceProgress = voice;
	}

	public static VoiceMessageBinding bind(View rootView) {
		// id tracks the lookup in progress, so the exception below names whichever view was
		// missing.
		int id = IdRes.startIcon;
		ImageView start = (ImageView) ViewBindings.findChildViewById(rootView, id);
		if (start != null) {
			id = IdRes.endIcon;
			ImageView end = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (end != null) {
				id = IdRes.progress;
				ProgressView progress = (ProgressView) ViewBindings.findChildViewById(rootView, id);
				if (progress != null) {
					// contentLayout is not looked up by ID: the root itself is cast and stored as
					// both rootLayout and contentLayout.
					ConstraintLayout content = (ConstraintLayout) rootView;
					id = IdRes.durationText;
					TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
					if (duration != null) {
						id = IdRes.voiceProgress;
						VoiceProgressView voice = (VoiceProgressView) ViewBindings.findChildViewById(rootView, id);
						if (voice != null) {
							return new VoiceMessageBinding((ConstraintLayout) rootView, start, end, progress, content, duration, voice);
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; the ID is turned into its resource name for
		// the message.
		String name = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
	public static VoiceMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		// Inflated with attachToRoot false so the parent only supplies layout params; addView runs
		// only when attach is true.
		View rootView = inflater.inflate(UikitResourceIds.voiceMessageView, parent, false);
		if (attach) parent.addView(rootView);
		return bind(rootView);
	}
}
