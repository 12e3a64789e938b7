/*
 * Shows a list of RestProfile objects in a RecyclerView using PROFILE click mode. Each row is
 * bound through the inherited bindProfile.
 */
package app.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfile;

import java.util.List;

public class ProfileAdapter extends ProfileListAdapter {
    public ProfileAdapter(AppCompatActivity activity, List<RestProfile> profileList) {
        super(activity, profileList, ProfileClickMode.PROFILE);
    }

    @Override
    public void bindProfile(BindableViewHolder viewHolder, int position) {
        super.bindProfile(viewHolder, position);
        RestProfile p = (RestProfile) profiles.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A holder that is not a BindableViewHolder throws ClassCastException here.
        bindProfile((BindableViewHolder) holder, position);
    }
}
