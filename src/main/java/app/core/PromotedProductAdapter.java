/*
 * Shows an exhibitor's promoted products in a staggered-grid RecyclerView. The items are the
 * products, one invisible filler cell when the product count is odd, and a full-span spacer at the
 * end, marked as view types 1, 2 and 3. Product and filler cells use the same item layout, sized
 * from the screen width, and views are found by string keys stored in BindableViewHolder. A
 * product click navigates through ScreenNavigator to its details. Partner styling from the
 * exhibitor sets the text colours.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Exhibitor;
import com.garvivan.mwcapp.domainentities.entities.Product;

import java.util.List;

public class PromotedProductAdapter extends RecyclerView.Adapter {
    public Exhibitor exhibitor;
    public List products;
    public List selectedProducts;
    /**
     * spacerHeight is read only when the spacer holder is created, so set it before that; later
     * changes do not resize an existing spacer.
     */
    public int spacerHeight = 0;
    public ScreenNavigator viewModel;

    public PromotedProductAdapter(List<Product> products, List<Product> selectedProducts, Exhibitor exhibitor) {
        this.viewModel = ServiceLocator.inject(ScreenNavigator.class).getValue();
        this.products = products;
        this.selectedProducts = selectedProducts;
        this.exhibitor = exhibitor;
    }

    public final void sizeImageAndText(View view, View imageView, View textView) {
        // For example, 1080 px screen width gives 514.29, so the image is 514 px wide and
        // (int)(514.29 / 2.0535715) = 250 px high.
        float width = view.getContext().getResources().getDisplayMetrics().widthPixels / 2.1f;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) (width / 2.0535715f);
        imageView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams textLayoutParams = textView.getLayoutParams();
        // The text view takes the image's width so the label lines up under the image.
        textLayoutParams.width = layoutParams.width;
        textView.setLayoutParams(textLayoutParams);
    }

    public final boolean isOddCount() {
        return this.products.size() % 2 == 1;
    }

    public final void openProduct(Product product, View view) {
        // contains relies on Product equality to find whether this product is among the selected
        // ones.
        this.viewModel.navigate(view.getContext(), new Destination.ProductDetails(product.getId(), this.exhibitor.getId(), this.selectedProducts.contains(product)));
    }

    public void bindProduct(BindableViewHolder bindableViewHolder, int position) {
        Integer placeholder = R.drawable.ic_vector_placeholder_promoted_exhibitor_product;
        // Spacer and filler positions lie past the last product, so products.get is reached only
        // for type 1.
        if (getItemViewType(position) == 3) {
            return;
        }
        if (getItemViewType(position) == 2) {
            // INVISIBLE keeps the filler's space in the grid while showing nothing.
            bindableViewHolder.findView("productClickableLayout").setVisibility(View.INVISIBLE);
            return;
        }
        Product product = (Product) this.products.get(position);
        // The listener captures the product at this position and is replaced whenever the holder
        // is bound again.
        bindableViewHolder.findView("productClickableLayout").setOnClickListener(view -> openProduct(product, view));
        bindableViewHolder.findTypedView("productText", TextView.class).setText(product.getName());
        ImageLoader.loadWithOptions(product.getMainImageUrl(), bindableViewHolder.findTypedView("productImage", ImageView.class), placeholder, placeholder, null, null, null, Boolean.TRUE);
        // A null partner flag counts as false.
        if (this.exhibitor.getPartnerAppStyleActive() != null && this.exhibitor.getPartnerAppStyleActive().booleanValue()) {
            // The defaults are opaque black for the background and white for the text.
            int backgroundColor = UiHelpers.parseColorOrDefault(this.exhibitor.getPartnerAppBc(), Color.BLACK);
            int fc = UiHelpers.parseColorOrDefault(this.exhibitor.getPartnerAppFc(), Color.WHITE);
            bindableViewHolder.findTypedView("productText", TextView.class).setTextColor(fc);
            bindableViewHolder.findTypedView("productText", TextView.class).setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            return;
        }
        // Both branches set the text colour and background, so a recycled holder does not keep
        // another exhibitor's style.
        bindableViewHolder.findTypedView("productText", TextView.class).setTextColor(Color.WHITE);
        bindableViewHolder.findTypedView("productText", TextView.class).setBackgroundResource(R.color.dark_navy);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BindableViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 3) {
            View spacerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.white_spacer, viewGroup, false);
            BindableViewHolder bindableViewHolder = new BindableViewHolder(spacerView);
            // -1 is MATCH_PARENT; full span stretches the spacer across all columns.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, this.spacerHeight);
            layoutParams.setFullSpan(true);
            spacerView.setLayoutParams(layoutParams);
            return bindableViewHolder;
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promoted_exhibitor_product, viewGroup, false);
        BindableViewHolder itemHolder = new BindableViewHolder(itemView);
        // These keys must match the ones bindProduct looks up.
        itemHolder.putView("productClickableLayout", itemView.findViewById(R.id.item_promoted_exhibitor_product_clickable_layout));
        View imageView = itemView.findViewById(R.id.item_promoted_exhibitor_product_image);
        View textView = itemView.findViewById(R.id.item_promoted_exhibitor_product_text);
        sizeImageAndText(itemView, imageView, textView);
        itemHolder.putView("productImage", imageView);
        itemHolder.putView("productText", textView);
        return itemHolder;
    }

    public void setSpacerHeight(int spacerHeight) {
        this.spacerHeight = spacerHeight;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // For example, 3 products give 3 + 1 filler + 1 spacer = 5 items, and 4 products also give
        // 5.
        return (isOddCount() ? 1 : 0) + this.products.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 3;
        }
        // With 3 products, positions 0 to 2 are type 1, position 3 is type 2 and position 4 (the
        // last) is type 3.
        return (isOddCount() && position == getItemCount() - 2) ? 2 : 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindProduct((BindableViewHolder) viewHolder, position);
    }
}
