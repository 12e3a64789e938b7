/*
 * Shows every VisitorRole as a check box, checked when the user's VisitorVisitorRole list holds a
 * matching related id, and reports each user check or uncheck to the EditProfileRoleListener by
 * role id. The adapter does not change the user's list itself; the caller passes a new one through
 * rechargeVisitorVisitorRoleList, which redraws the rows.
 */
package net.norlanex.mwc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;
import java.util.Objects;

import net.norlanex.mwc.R;
import net.norlanex.mwc.entityobjects.VisitorRole;
import net.norlanex.mwc.entityobjects.VisitorVisitorRole;
import net.norlanex.mwc.interfaces.EditProfileRoleListener;

/**
 * The visitor roles, the user's role checked; checking or unchecking a role tells the listener.
 */
public class RoleNetworkingAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<VisitorRole> roles;
    /**
     * Not final: replaced whole by rechargeVisitorVisitorRoleList.
     */
    private List<VisitorVisitorRole> visitorRoles;
    private final EditProfileRoleListener listener;

    public RoleNetworkingAdapter(Context context, List<VisitorRole> roles, List<VisitorVisitorRole> visitorRoles, EditProfileRoleListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.roles = roles;
        this.visitorRoles = visitorRoles;
        this.listener = listener;
    }

    public void rechargeVisitorVisitorRoleList(List<VisitorVisitorRole> visitorRoles) {
        this.visitorRoles = visitorRoles;
        // Redraws the rows so each check reflects the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public VisitorRole getItem(int position) {
        return roles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return roles.get(position).getId();
    }

    /**
     * Linear scan per row; a role counts as selected when any visitor role's related id equals the
     * role id.
     */
    private boolean isSelected(long roleId) {
        for (VisitorVisitorRole visitorRole : visitorRoles) {
            if (Objects.equals(visitorRole.getRelatedId(), roleId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.row_check_item, parent, false);
        CheckBox check = (CheckBox) view.findViewById(R.id.check_item);
        final VisitorRole role = getItem(position);
        // Detached before setChecked because a recycled view still carries the previous row's
        // listener, which would otherwise fire and report a change for the wrong role.
        check.setOnCheckedChangeListener(null);
        check.setText(role.getName());
        check.setChecked(isSelected(role.getId()));
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only user changes reach here, since the state set during bind happens with
                    // no listener attached.
                    listener.onRoleRadioButtonClick(role.getId());
                } else {
                    listener.onRoleRadioButtonDesClick(role.getId());
                }
            }
        });
        return view;
    }
}
