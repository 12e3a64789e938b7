/*
 * Builds a PushSettingsView and routes its switch, all and mentions-only buttons to listeners that
 * the owner sets separately, so those listeners can be set or changed after the view exists.
 * bindState writes a channel's push trigger option into the view and does nothing until createView
 * has stored a view.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class PushSettingsController {
    public final ArgsHelper argsHelper = new ArgsHelper();
    public View.OnClickListener mentionsOnlyListener;
    public View.OnClickListener pushAllListener;
    public PushSettingsView settingsView;
    public View.OnClickListener switchListener;

    public static class ArgsHelper {
        public ArgsHelper apply(Context context, Bundle bundle) {
            return this;
        }
    }

    /**
     * Ignored while settingsView is null. Once a view exists, chatChannel must be non-null.
     */
    public void bindState(ChatChannel chatChannel) {
        PushSettingsView pushSettingsView = this.settingsView;
        if (pushSettingsView != null) {
            pushSettingsView.bindPushTriggerOption(chatChannel.getMyPushTriggerOption());
        }
    }

    public View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (bundle != null) {
            this.argsHelper.apply(context, bundle);
        }
        PushSettingsView pushSettingsView = new PushSettingsView(context, null, AttrRes2.pushSettingsStyle);
        // Each view listener calls the matching on...Click method rather than the stored listener,
        // so a listener set after createView still takes effect.
        pushSettingsView.setOnSwitchButtonClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PushSettingsController.this.onSwitchClick(view);
            }
        });
        pushSettingsView.setOnPushOptionAllClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PushSettingsController.this.onPushAllClick(view);
            }
        });
        pushSettingsView.setOnPushOptionMentionsOnlyClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PushSettingsController.this.onMentionsOnlyClick(view);
            }
        });
        // A second createView replaces settingsView, so bindState then updates only the newest
        // view.
        this.settingsView = pushSettingsView;
        return pushSettingsView;
    }

    /**
     * Does nothing while pushAllListener is null. The other two click methods apply the same check
     * to their own listeners.
     */
    public void onPushAllClick(View view) {
        View.OnClickListener onClickListener = this.pushAllListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    public void onMentionsOnlyClick(View view) {
        View.OnClickListener onClickListener = this.mentionsOnlyListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    public void onSwitchClick(View view) {
        View.OnClickListener onClickListener = this.switchListener;
        if (onClickListener == null) {
            return;
        }
        onClickListener.onClick(view);
    }

    public void setPushAllListener(View.OnClickListener onClickListener) {
        this.pushAllListener = onClickListener;
    }

    public void setMentionsOnlyListener(View.OnClickListener onClickListener) {
        this.mentionsOnlyListener = onClickListener;
    }

    public void setSwitchListener(View.OnClickListener onClickListener) {
        this.switchListener = onClickListener;
    }
}
