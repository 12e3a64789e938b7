/*
 * Pager controller whose adapter is a Settings object. It starts with the provider's shared
 * settings and hands them out from createAdapter; setSettings swaps in new settings and attaches
 * them through the parent.
 */
package app.core;

import java.util.List;

public class SettingsView extends PagerViewController {
    public Settings fragment;

    public SettingsView() {
        this.fragment = SettingsProvider.getInstance().getSettings();
    }

    @Override
    public Settings createAdapter() {
        return this.fragment;
    }

    public void applySettings(List dataSourceList, OpenChannel channel) {
        this.fragment.apply(dataSourceList, channel);
    }

    public void setSettings(Settings settings) {
        this.fragment = settings;
        super.attachAdapter(settings);
    }
}
