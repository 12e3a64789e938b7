/*
 * Pages through a product's images, one page per URL in imagesArray. Each page is a
 * CBAProductDetailSlideFragment built from the full image list, its own position and the shared
 * product data.
 */
package net.norlanex.mwc.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import net.norlanex.mwc.fragments.CBAProductDetailSlideFragment;

public class CBAProductDetailSlideFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<String> imagesArray;
    private boolean isOnImageClick;
    private String productName;
    private String productShareUrl;
    private Long cbaId;


    public CBAProductDetailSlideFragmentAdapter(FragmentManager fm, ArrayList<String> imagesArray, boolean isOnImageClick,
                                                Long cbaId, String productName, String productShareUrl) {
        super(fm);
        this.imagesArray = imagesArray;
        this.isOnImageClick = isOnImageClick;
        this.cbaId = cbaId;
        this.productName = productName;
        this.productShareUrl = productShareUrl;
    }

    @Override
    public Fragment getItem(int position) {
        return CBAProductDetailSlideFragment.newInstance(imagesArray, position, isOnImageClick, cbaId, productName, productShareUrl);
    }

    @Override
    public int getCount() {
        // The page count equals the number of image URLs, so an empty list gives no pages.
        return imagesArray.size();
    }


}
