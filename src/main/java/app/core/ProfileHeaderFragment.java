/*
 * ProfileHeaderFragment is a header component that shows a channel's name, cover image, member
 * count and a role icon in a NotificationHeaderView. createView applies the static arguments:
 * profile image visibility and any fixed description. bind later fills in channel data, but only
 * for fields the arguments left unset. ProfileHeaderArguments reads its two extra options from a
 * Bundle on top of the base header settings.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

public class ProfileHeaderFragment extends BaseHeaderComponent {

    public ProfileHeaderFragment() {
        super(new ProfileHeaderArguments());
    }

    @Override
    public ProfileHeaderArguments getArguments() {
        // The constructor always passes ProfileHeaderArguments to the base class, and this cast
        // relies on that.
        return (ProfileHeaderArguments) super.getArguments();
    }

    public void bind(OpenChannel channel) {
        View view = getView();
        // If the root view is not a NotificationHeaderView, bind does nothing.
        if (view instanceof NotificationHeaderView) {
            NotificationHeaderView contentView = (NotificationHeaderView) view;

            // An explicit title argument takes priority; the channel name is used only when none
            // was given.
            if (getArguments().getTitle() == null) {
                contentView.getTitleTextView().setText(channel.getName());
            }

            if (ProfileHeaderArguments.isProfileImageShown(getArguments())) {
                ChannelDisplayUtils.bindCover(contentView.getProfileView(), channel);
            }

            // Only when no fixed description was given, the description view created as GONE in
            // createView is made visible and shows the participant count through the member-count
            // format string.
            if (ProfileHeaderArguments.getDescription(getArguments()) == null) {
                Context context = view.getContext();
                int count = channel.getParticipantCount();
                contentView.getDescriptionTextView().setVisibility(View.VISIBLE);
                contentView.getDescriptionTextView().setText(String.format(context.getString(MentionLimitString.MEMBER_COUNT_FORMAT), ChannelDisplayUtils.formatMemberCount(count)));
            }

            // Operators get the operator icon and everyone else the member icon. An explicit
            // right-button image argument skips this icon entirely.
            int icon = channel.isOperator(Chat.getCurrentUser())
                    ? DefaultIconRes.OPERATOR_ICON
                    : DefaultIconRes.MEMBER_ICON;

            if (getArguments().getRightButtonImage() == null) {
                contentView.setRightButtonImageDrawable(AppCompatResources.getDrawable(contentView.getContext(), icon));
            }
        }
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = super.createView(context, inflater, parent, savedInstanceState);
        if (getView() instanceof NotificationHeaderView) {
            NotificationHeaderView contentView = (NotificationHeaderView) view;
            // Profile image visibility is set once here from the arguments; bind only loads the
            // cover when the image is shown.
            contentView.getProfileView().setVisibility(
                    ProfileHeaderArguments.isProfileImageShown(this.getArguments())
                            ? View.VISIBLE
                            : View.GONE);
            if (ProfileHeaderArguments.getDescription(this.getArguments()) != null) {
                contentView.getDescriptionTextView().setVisibility(View.VISIBLE);
                contentView.getDescriptionTextView().setText(ProfileHeaderArguments.getDescription(this.getArguments()));
            } else {
                // Hidden until bind fills in a member count.
                contentView.getDescriptionTextView().setVisibility(View.GONE);
            }
        }

        return view;
    }

    public static class ProfileHeaderArguments extends BaseHeaderComponent.BaseHeaderParams {
        public String description;
        /**
         * Defaults to true, so the profile image shows unless a bundle turns it off.
         */
        public boolean useProfileImage = true;

        public static boolean isProfileImageShown(ProfileHeaderArguments args) {
            return args.useProfileImage;
        }

        public static String getDescription(ProfileHeaderArguments args) {
            return args.description;
        }

        @Override
        public ProfileHeaderArguments readFromBundle(Context context, Bundle args) {
            super.readFromBundle(context, args);

            // Each key is applied only if present, so missing keys keep the current values instead
            // of resetting them to null or false.
            if (args.containsKey("KEY_HEADER_DESCRIPTION")) {
                this.setDescription(args.getString("KEY_HEADER_DESCRIPTION"));
            }

            if (args.containsKey("KEY_USE_HEADER_PROFILE_IMAGE")) {
                this.setUseProfileImage(args.getBoolean("KEY_USE_HEADER_PROFILE_IMAGE"));
            }

            return this;
        }

        public void setDescription(String s) {
            this.description = s;
        }

        public void setUseProfileImage(boolean b) {
            this.useProfileImage = b;
        }
    }
}
