package net.norlanex.mwc.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import net.norlanex.mwc.beans.RestaurantType;
import net.norlanex.mwc.fragments.MenuTypePhotoFragment;

/**
 * The food categories as an endless carousel: besides one page per category there are
 * getRepeats() copies of the last categories before the first page and of the first ones after
 * the last, so the screen can jump back into the real pages when the user swipes past an end.
 */
public class SmartFoodViewPagerAdapter extends FragmentStatePagerAdapter {

    private static final int REPEATS = 2;
    private List<RestaurantType> typeRestaurantList;

    public SmartFoodViewPagerAdapter(FragmentManager fm, List<RestaurantType> typeRestaurantList) {
        super(fm);
        this.typeRestaurantList = typeRestaurantList;
    }

    public void setTypeRestaurantList(List<RestaurantType> typeRestaurantList) {
        this.typeRestaurantList = typeRestaurantList;
    }

    public int getRepeats() {
        return typeRestaurantList.isEmpty() ? 0 : REPEATS;
    }

    @Override
    public int getCount() {
        return typeRestaurantList.size() + 2 * getRepeats();
    }

    @Override
    public Fragment getItem(int position) {
        int size = typeRestaurantList.size();
        int index = ((position - getRepeats()) % size + size) % size;
        MenuTypePhotoFragment fragment = new MenuTypePhotoFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("typeRestaurant", typeRestaurantList.get(index));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
