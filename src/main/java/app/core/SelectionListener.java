/*
 * Declares callbacks for a campaign being selected or deselected.
 */
package app.core;

public interface SelectionListener {
    void onSelected(CampaignCamAdv campaign);
    void onDeselected(CampaignCamAdv campaign);
}
