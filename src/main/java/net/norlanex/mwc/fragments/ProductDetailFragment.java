/*
 * Shows a product's image, name and description in a dialog without a title, with a close button.
 * The product comes from the "menu" argument, which must be set before the dialog is created.
 * Views are found in onCreateView and filled in onResume, so they are refreshed each time the
 * dialog resumes.
 */
package net.norlanex.mwc.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.PoiWithWaitingTime;
import net.norlanex.mwc.entityobjects.PoiProduct;
import net.norlanex.mwc.utils.UiUtils;

public class ProductDetailFragment extends DialogFragment {
	
	View closeButton;
	
	PoiProduct menu;
	PoiWithWaitingTime shop;
	
	ImageView image;
	TextView name;
	TextView description;
	UiUtils uiUtils;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mwc_smartfood_product_detail, container, false);
		
		Bundle bundle = getArguments();
		// The "menu" argument must be present, because onResume reads it without a null check.
		menu = (PoiProduct)bundle.getSerializable("menu");
		shop = (PoiWithWaitingTime)bundle.getSerializable("shop");
		
		image = (ImageView)v.findViewById(R.id.mwc_smartfood_product_detail_image);
		name = (TextView)v.findViewById(R.id.mwc_smartfood_product_detail_name);
		description = (TextView)v.findViewById(R.id.mwc_smartfood_product_detail_description);
		closeButton = v.findViewById(R.id.mwc_smartfood_product_detail_close_button);
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
			
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The style has to be set in onCreate, before the dialog is built, for the theme and the
	    // no-title flag to take effect.
	    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SmartFoodDialogTheme);
	    uiUtils = new UiUtils(getActivity());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		UiUtils uiUtils = new UiUtils(getActivity());
		uiUtils.setImage(menu.getBigImageUrl(), image, null, R.drawable.mwc_smartfood_product_detail_no_image, false);
		name.setText(menu.getName());
		description.setText(menu.getDescription());
	}
}
