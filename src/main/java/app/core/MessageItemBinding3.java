/*
 * Binds the views of the message item layout to typed fields. inflate inflates the layout
 * detached, optionally adds it to the parent, then hands it to bind. bind looks up each required
 * child by ID in a fixed order, and the first missing one stops the search and puts its resource
 * name into a NullPointerException. When every child is found, the root itself is cast to
 * ConstraintLayout and becomes getRoot's result.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

public final class MessageItemBinding3 implements ViewBinding {
	public final ImageView avatarImage;
	public final TextView bodyText;
	public final MyMessageStatusView statusView;
	public final RoundCornerView cornerView;
	public final ConstraintLayout contentLayout;
	public final Guideline guideline;
	public final ImageView leftIcon;
	public final ImageView rightIcon;
	public final TextView titleText;
	public final ConstraintLayout rootLayout;

	public MessageItemBinding3(
			ConstraintLayout root,
			ConstraintLayout content,
			Guideline guide,
			ImageView avatar,
			MyMessageStatusView status,
			RoundCornerView corner,
			ImageView left,
			ImageView right,
			TextView title,
			TextView body) {
		rootLayout = root;
		contentLayout = content;
		guideline = guide;
		avatarImage = avatar;
		statusView = status;
		cornerView = corner;
		leftIcon = left;
		rightIcon = right;
		titleText = title;
		bodyText = body;
	}

	public static MessageItemBinding3 bind(View rootView) {
		// id always holds the ID being checked, so after a failed lookup it names the missing view
		// for the exception below.
		int id = IdRes.contentPanel;
		ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
		if (content != null) {
			id = IdRes.guideline;
			Guideline guide = (Guideline) ViewBindings.findChildViewById(rootView, id);
			if (guide != null) {
				id = IdRes.avatarImage;
				ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
				if (avatar != null) {
					id = IdRes.messageStatus;
					MyMessageStatusView status =
							(MyMessageStatusView) ViewBindings.findChildViewById(rootView, id);
					if (status != null) {
						id = IdRes.roundCorner;
						RoundCornerView corner =
								(RoundCornerView) ViewBindings.findChildViewById(rootView, id);
						if (corner != null) {
							id = IdRes.leftIcon;
							ImageView left = (ImageView) ViewBindings.findChildViewById(rootView, id);
							if (left != null) {
								id = IdRes.rightIcon;
								ImageView right = (ImageView) ViewBindings.findChildViewById(rootView, id);
								if (right != null) {
									id = IdRes.titleText;
									TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
									if (title != null) {
										id = IdRes.bodyText;
										TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
										if (body != null) {
											// The root must itself be a ConstraintLayout; any
											// other root type ends in a ClassCastException rather
											// than the missing-view error.
											return new MessageItemBinding3((ConstraintLayout) rootView, content, guide, avatar, status, corner, left, right, title, body);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the ID into its full
		// name in package:type/entry form for the message.
		String name = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(name));
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
	public static MessageItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
		// attachToRoot is false, so the parent only supplies layout params; the explicit addView
		// below attaches the view when asked.
		View rootView = inflater.inflate(UikitResourceIds.myMessageItem, parent, false);
		if (attach) parent.addView(rootView);
		return bind(rootView);
	}
}
