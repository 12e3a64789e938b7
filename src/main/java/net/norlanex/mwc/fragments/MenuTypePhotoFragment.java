/*
 * Shows one restaurant category as a pager page: its image, its name in upper case and its shop
 * count. It reads these from the "typeRestaurant" argument on every resume.
 */
package net.norlanex.mwc.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import net.norlanex.mwc.R;
import net.norlanex.mwc.beans.RestaurantType;
import net.norlanex.mwc.utils.UiUtils;

public class MenuTypePhotoFragment extends SmartFoodAndTransportBaseFragment  {

	ImageView image;
	TextView title;
	TextView count;
	
	@Override
	protected int getLayoutResourceId() {
		return R.layout.mwc_smartfood_menu_type_photo;
	}

	@Override
	protected void attachViewsById(View view) {
		title = (TextView) view.findViewById(R.id.mwc_smartfood_menu_type_text);
		image = (ImageView) view.findViewById(R.id.mwc_smartfood_menu_type_photo);
		count = (TextView) view.findViewById(R.id.mwc_smartfood_menu_type_count);
	}


	@Override
	protected void setViewsListeners() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The creator must supply a Serializable RestaurantType under "typeRestaurant"; without
		// arguments this call fails.
		RestaurantType typeRestaurant = (RestaurantType) getArguments().getSerializable("typeRestaurant");
		// No progress bar is passed; a category with no image gets the default drawable.
		new UiUtils(getActivity()).setImage(typeRestaurant.getFoodCategory().getImageUrl(), image, null, R.drawable.mwc_smartfood_category_no_image, false);
		// Upper-casing follows the device's default locale.
		title.setText(typeRestaurant.getFoodCategory().getName().toUpperCase(Locale.getDefault()));
		count.setText(String.valueOf(typeRestaurant.getCount()));
	}

}
