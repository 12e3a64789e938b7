/*
 * Shows one product image from a list as a single page, either as a tappable image that opens
 * CBAProductDetailImagesActivity or as a TouchImageView. newInstance packs the image references,
 * selected index, mode flag, product id, name and share URL into the arguments bundle.
 * onCreateView reads them back into fields and builds a centred LinearLayout around the chosen
 * image view. The click listener reads those fields later, so they must be filled before a tap.
 */
package net.norlanex.mwc.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.norlanex.mwc.R;
import net.norlanex.mwc.activities.CBAProductDetailImagesActivity;
import net.norlanex.mwc.utils.TouchImageView;
import net.norlanex.mwc.utils.UiUtils;

public class CBAProductDetailSlideFragment extends Fragment {
    private ArrayList<String> imagesArray;
    private int position;
    private boolean isOnImageClick;
    private Long cbaId;
    private String productName, productShareUrl;
    /**
     * These bundle keys are used both when writing arguments in newInstance and when reading them
     * in onCreateView, so changing one side alone loses the value.
     */
    private static final String STATE_IMAGES_ARRAY = "imagesArray";
    private static final String STATE_POSITION = "position";
    private static final String STATE_ON_IMAGE_CLICK = "isOnImageClick";
    private static final String STATE_CBA_ID = "cbaId";
    private static final String STATE_PRODUCT_SHARE_URL = "productShareUrl";

    private static final String STATE_PRODUCT_NAME = "productName";


    /**
     * Instantiates a new cBA product detail slide fragment.
     *
     * @param arrayImages
     *            the array images
     * @param index
     *            the index
     * @param isOnImageClick
     *            the is on image click
     * @param cbaId
     *            the cba id
     * @return the cBA product detail slide fragment
     */
    public static CBAProductDetailSlideFragment newInstance(ArrayList<String> arrayImages, int index, boolean isOnImageClick, Long cbaId, String productName, String productShareUrl) {
        Bundle args = new Bundle();
        args.putStringArrayList(STATE_IMAGES_ARRAY, arrayImages);
        args.putInt(STATE_POSITION, index);
        args.putBoolean(STATE_ON_IMAGE_CLICK, isOnImageClick);
        // cbaId must not be null: putLong takes a primitive long, so unboxing a null id throws
        // NullPointerException.
        args.putLong(STATE_CBA_ID, cbaId);
        args.putString(STATE_PRODUCT_SHARE_URL, productShareUrl);
        args.putString(STATE_PRODUCT_NAME, productName);

        CBAProductDetailSlideFragment fragment = new CBAProductDetailSlideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout parentLayout;
        // Without arguments the fields keep their defaults, imagesArray stays null and the
        // get(position) calls below throw NullPointerException; arguments built by newInstance
        // avoid this.
        if (getArguments() != null) {
            imagesArray = getArguments().getStringArrayList(STATE_IMAGES_ARRAY);
            position = getArguments().getInt(STATE_POSITION);
            isOnImageClick = getArguments().getBoolean(STATE_ON_IMAGE_CLICK);
            // getLong returns 0 when the key is absent, so cbaId is never null after this line.
            cbaId = getArguments().getLong(STATE_CBA_ID);
            productShareUrl = getArguments().getString(STATE_PRODUCT_SHARE_URL);
            productName = getArguments().getString(STATE_PRODUCT_NAME);

        }
        UiUtils uiUtils = new UiUtils(getActivity());

        // True builds the tap-to-open image; false builds a TouchImageView instead.
        if (isOnImageClick) {
            ImageView image = new ImageView(getActivity());
            // position must be a valid index into imagesArray, for example 0 to 2 for three
            // images; otherwise get throws IndexOutOfBoundsException.
            uiUtils.setImage(imagesArray.get(position), image, null, R.drawable.thumb_cba_product, false);
            image.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CBAProductDetailImagesActivity.class);
                    intent.putExtra("idCBA", cbaId);
                    intent.putExtra("productName", productName);
                    intent.putExtra("productShareUrl", productShareUrl);
                    // Passes the whole list and the current index rather than only the tapped
                    // image.
                    intent.putExtra(CBAProductDetailImagesActivity.IMAGES_ARRAY, imagesArray);
                    intent.putExtra(CBAProductDetailImagesActivity.IMAGES_POSITION, position);
                    startActivity(intent);
                }
            });
            parentLayout = new LinearLayout(getActivity());
            parentLayout.setGravity(Gravity.CENTER);
            parentLayout.addView(image);

        } else {

            TouchImageView touchImageView = new TouchImageView(getContext());

            // Zooming is only enabled once the image has been loaded
            touchImageView.setEnabled(false);
            // If setImage returns false the view stays disabled, since nothing else here enables
            // it later.
            boolean isOK = uiUtils.setImage(imagesArray.get(position), touchImageView, null, R.drawable.thumb_cba_product, false);
            if (isOK) {
                touchImageView.setEnabled(true);
            }
            touchImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            parentLayout = new LinearLayout(getActivity());
            parentLayout.setGravity(Gravity.CENTER);
            parentLayout.addView(touchImageView);
        }
        // Both branches assign parentLayout, so a layout holding exactly one image view is always
        // returned.
        return parentLayout;
    }

}
