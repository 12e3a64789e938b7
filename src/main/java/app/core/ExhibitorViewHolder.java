/*
 * Fills one list row with an exhibitor. The constructor looks up the row's views once, and bind
 * writes the exhibitor's logo, name, member badge and venue text into them, then routes taps on
 * the logo to the item listener. Because a holder can be bound again for another exhibitor, bind
 * sets the visibility of the container, title, badge and location on every call instead of relying
 * on the layout's defaults.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.components.CustomMWCTextView;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ExhibitorViewHolder extends RecyclerView.ViewHolder {
    public final ItemClickListener itemListener;
    public final ImageView logoImage;
    public final CustomMWCTextView typeLabel;
    public final CustomMWCTextView titleText;
    public final View imageContainer;
    public final CustomMWCTextView statusText;
    public final CustomMWCTextView locationText;

    public ExhibitorViewHolder(final View view, final ItemClickListener itemListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(itemListener, "itemListener");
        this.itemListener = itemListener;
        // Every lookup except imageContainer is null-checked, so a layout lacking one of these ids
        // fails in the constructor rather than later in bind.
        View found = view.findViewById(R.id.eventStreamImage);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.logoImage = (ImageView) found;
        found = view.findViewById(R.id.itemType);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.typeLabel = (CustomMWCTextView) found;
        found = view.findViewById(R.id.eventStreamExhibitorTitle);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.titleText = (CustomMWCTextView) found;
        this.imageContainer = view.findViewById(R.id.imageContainer);
        found = view.findViewById(R.id.eventStreamExhibitorStatus);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.statusText = (CustomMWCTextView) found;
        found = view.findViewById(R.id.eventStreamExhibitorLocation);
        Intrinsics.checkNotNullExpressionValue(found, "findViewById(...)");
        this.locationText = (CustomMWCTextView) found;
    }

    /**
     * Static bridge that the click lambda calls; the clicked view is ignored and only the
     * exhibitor captured at bind time reaches the listener.
     */
    public static final void onItemClicked(ExhibitorViewHolder holder, Exhibitor exhibitor, View view) {
        holder.itemListener.onItemClick(exhibitor);
    }

    public final void bind(final Exhibitor exhibitor) {
        Intrinsics.checkNotNullParameter(exhibitor, "exhibitor");
        // The label is the simple class name of Exhibitor, not data from the exhibitor, so every
        // row bound here shows the same text.
        this.typeLabel.setText(Reflection.getOrCreateKotlinClass(Exhibitor.class).getSimpleName());
        this.imageContainer.setVisibility(View.VISIBLE);
        ImageLoader.loadWithPlaceholder(this.logoImage, exhibitor.getLogoUrl(), R.drawable.ic_placeholder_nopic);
        this.titleText.setText(exhibitor.getName());
        this.titleText.setVisibility(View.VISIBLE);
        // The member badge is only shown for GSMA members.
        this.statusText.setVisibility(Intrinsics.areEqual(exhibitor.getGsmaMember(), Boolean.TRUE) ? View.VISIBLE : View.GONE);
        this.locationText.setText(UiHelpers.describeVenues(exhibitor.getPointsOfInterest()));
        this.locationText.setVisibility(View.VISIBLE);
        // setOnClickListener replaces any listener from an earlier bind, so a reused holder
        // reports only the exhibitor it currently shows.
        this.logoImage.setClickable(true);
        this.logoImage.setFocusable(true);
        this.logoImage.setOnClickListener((v) -> {
            onItemClicked(this, exhibitor, v);
        });
    }
}
