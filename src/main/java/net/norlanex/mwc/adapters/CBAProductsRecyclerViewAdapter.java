/*
 * Shows a grid of ExhibitorProduct cards, each with a name and a main image, for one CBA whose id
 * is fixed at construction. Tapping a card starts CBAProductDetailActivity with the CBA id under
 * "idCBA" and the product's id under "idCBAProduct". The list is held by reference, and
 * getItemCount reads its size directly.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.CBAProductDetailActivity;
import net.norlanex.mwc.provideraccess.beans.ExhibitorProduct;
import net.norlanex.mwc.utils.UiUtils;
import net.norlanex.mwc.viewholders.CBAProductViewHolder;

public class CBAProductsRecyclerViewAdapter extends RecyclerView.Adapter<CBAProductViewHolder> {

    private Context context;
    private List<ExhibitorProduct> itemList;
    private Long cbaId;
    private LayoutInflater inflater;
    private UiUtils uiUtils;

    public CBAProductsRecyclerViewAdapter(Context context,
                                          List<ExhibitorProduct> itemList,
                                          Long cbaId) {
        this.itemList = itemList;
        this.context = context;
        this.cbaId = cbaId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        uiUtils = new UiUtils(context);
    }

    @Override
    public CBAProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int productType) {

        View layoutView;
        // Every item uses the same card layout; the view-type argument is never read.
        layoutView = inflater.inflate(R.layout.card_cba_products_grid, null);
        return new CBAProductViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(CBAProductViewHolder holder, int i) {

        final ExhibitorProduct cbaProduct = itemList.get(i);

        // Set on every bind because holders are recycled; the final local ties the listener to the
        // product of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, CBAProductDetailActivity.class);
                i.putExtra("idCBA", cbaId);
                i.putExtra("idCBAProduct", cbaProduct.getId());
                context.startActivity(i);

            }
        });

        holder.productName.setText(cbaProduct.getName());
        // No progress bar is passed, and the grid thumbnail serves as the placeholder resource.
        uiUtils.setImage(cbaProduct.getMainImageUrl(), holder.productPhoto, null, R.drawable.thumb_cba_product_grid,false);
    }


    @Override
    public int getItemCount() {
        return this.itemList.size();
    }
}
