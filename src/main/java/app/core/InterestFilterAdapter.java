/*
 * Backs a list of interests in which a tap selects or deselects a row and free-text rows let the
 * user type a description. On each bind, getView derives a row's selection from selectedInterests
 * and draws either a check mark and bordered container or a plain row. Taps and text edits are not
 * written to the lists here; they are reported to InterestListener. A single adapter-wide flag,
 * freeTextActive, decides whether text watchers report edits. maxSelections chooses the row layout
 * and caps how many interests can be picked.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.garvivan.mwcapp.R;
import com.garvivan.mwcapp.domainentities.entities.Interest;
import com.garvivan.mwcapp.serveraccess.restobjects.entities.RestProfileInterest;

import java.util.List;

public class InterestFilterAdapter extends BaseAdapter {

    public Context context;
    public List<Interest> interests;
    /**
     * A value of 1 means single select: it picks the second-level layout, and isSingleSelect
     * returns true. A value of 0 disables the cap check on click.
     */
    public int maxSelections;
    /**
     * Passed to InterestConverter.toDisplayableInterests when counting the current selections
     * against maxSelections.
     */
    public long filterId;
    public LayoutInflater inflater;
    public List<RestProfileInterest> selectedInterests;
    public InterestListener listener;
    /**
     * Shared by all rows rather than kept per row. Selecting or binding any selected free-text row
     * turns it on, and tapping any row off, or a non-free-text row on, turns it off.
     */
    public boolean freeTextActive;


    public InterestFilterAdapter(Context context, List<Interest> interests, List<RestProfileInterest> selectedInterests, int maxSelections, final long filterId, final InterestListener listener) {
        this.context = context;
        this.interests = interests;
        this.maxSelections = maxSelections;
        this.filterId = filterId;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedInterests = selectedInterests;
        this.listener = listener;
    }

    @LayoutRes
    public int getSecondLevelLayoutId() {
        return R.layout.custom_row_item_second_level_filter;
    }

    public int getCheckboxLayoutId() {
        return R.layout.custom_row_item_second_level_filter_checkbox;
    }

    /**
     * Returns true when the given value is 1.
     */
    public boolean isSingleSelect(int level) {
        if (level == 1) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return interests.size();
    }

    @Override
    public Interest getItem(int position) {
        return interests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return interests.get(position).getId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final ViewHolder holder;
        final Interest interest = getItem(position);

        if (view == null) {
            int layoutId;
            // The layout is chosen only when a view is inflated. A recycled view keeps its layout
            // even if maxSelections has changed since then.
            if (maxSelections == 1) {
                layoutId = getSecondLevelLayoutId();
            } else {
                layoutId = getCheckboxLayoutId();
            }
            view = inflater.inflate(layoutId, parent, false);
            holder = new ViewHolder();
            holder.put("letter_container", view.findViewById(R.id.letter_container));
            holder.put("checkBox", view.findViewById(R.id.interest_checked));
            holder.put("name", view.findViewById(R.id.interest_description));
            holder.put("nameEt", view.findViewById(R.id.interest_description_et));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Edits are reported only while freeTextActive is set and the number of replaced
                // characters differs from the new text length. For example, typing "a" into an
                // empty field gives before 0 and length 1, so it is reported. Clearing the field
                // reports an empty description.
                if (freeTextActive) {
                    if (!s.toString().isEmpty()) {
                        if (before != s.toString().length()) {
                            listener.onInterestChanged(interest.getId(), s.toString(), isSingleSelect(maxSelections), true);
                        }
                    } else {
                        if (before != s.toString().length())
                            listener.onInterestChanged(interest.getId(),"", isSingleSelect(maxSelections), true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // Recycled EditTexts keep the watcher added for their previous position. That watcher is
        // stored in a tag, removed here and replaced, so edits are not reported against an earlier
        // interest's id.
        Object previousWatcher = holder.get("nameEt", EditText.class).getTag(R.id.interest_description_et);
        if (previousWatcher instanceof TextWatcher) {
            holder.get("nameEt", EditText.class).removeTextChangedListener((TextWatcher) previousWatcher);
        }
        holder.get("nameEt", EditText.class).setTag(R.id.interest_description_et, textWatcher);

        boolean selected = false;
        String otherDescription = "";
        if (selectedInterests != null) {
            // Every entry is checked. If several entries share the interest's id, the last match
            // supplies the description.
            for (RestProfileInterest userInterst : selectedInterests) {
                if ((Long.valueOf(userInterst.getRelatedId())).equals(interest.getId())) {
                    otherDescription = userInterst.getOtherInterestDescription();
                    selected = true;
                }
            }
        }
        if (selected) {
            holder.get("checkBox", ImageView.class).setVisibility(View.VISIBLE);
            holder.get("letter_container", LinearLayout.class).setBackgroundResource(R.drawable.linear_layout_selected_border);

        } else {
            holder.get("checkBox", ImageView.class).setVisibility(View.GONE);
            holder.get("letter_container", LinearLayout.class).setBackgroundResource(R.drawable.linear_layout_unselected_border);
        }

        if (interest.getIsFreeText()) {
            holder.get("name", TextView.class).setVisibility(View.GONE);
            holder.get("nameEt", EditText.class).setVisibility(View.VISIBLE);
            // A free-text field is editable and watched only when its row is drawn as selected.
            if (holder.get("checkBox", ImageView.class).getVisibility()!=View.VISIBLE){
                holder.get("nameEt", EditText.class).setEnabled(false);
                holder.get("nameEt", EditText.class).removeTextChangedListener(textWatcher);
            }
            else {
                freeTextActive = true;
                holder.get("nameEt", EditText.class).setEnabled(true);
                holder.get("nameEt", EditText.class).addTextChangedListener(textWatcher);
            }
            // Runs after the watcher may have been added. Filling in the saved description can
            // therefore reach the listener if freeTextActive is set.
            holder.get("nameEt", EditText.class).setText(otherDescription);
        } else {
            holder.get("name", TextView.class).setVisibility(View.VISIBLE);
            holder.get("nameEt", EditText.class).setVisibility(View.GONE);
            holder.get("name", TextView.class).setText(interest.getLabel());
        }

        // Captured at bind time, so a tap reports the description held then, not text typed since.
        final String finalOtherDescription = otherDescription;
        final ViewHolder finalHolder = holder;
        holder.get("letter_container", LinearLayout.class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("asdd", "letter_container on click");
                View focus = ((Activity) context).getCurrentFocus();
                // Selection is read from the check mark's visibility, not from selectedInterests.
                if (finalHolder.get("checkBox", ImageView.class).getVisibility() != View.VISIBLE) {
                    // The cap applies only in multi-select mode with a non-zero maxSelections. For
                    // example, with maxSelections 3 and three interests counted for filterId, a
                    // fourth tap shows a toast and selects nothing.
                    if (maxSelections != 0 && InterestConverter.toDisplayableInterests(selectedInterests, filterId).size() >= maxSelections && !isSingleSelect(maxSelections)) {
                        finalHolder.get("checkBox", ImageView.class).setVisibility(View.GONE);
                        finalHolder.get("letter_container", LinearLayout.class).setBackgroundResource(R.drawable.linear_layout_unselected_border);
                        if (context instanceof Activity) {
                            DialogFactory.makeToast((Activity) context, StringResources.getString("networking.editprofile.max_check") + " " + maxSelections);
                        }
                    } else {
                        if (interest.getIsFreeText()) {
                            freeTextActive = true;
                            finalHolder.get("nameEt", EditText.class).setEnabled(true);
                            finalHolder.get("nameEt", EditText.class).addTextChangedListener(textWatcher);
                            finalHolder.get("checkBox", ImageView.class).setVisibility(View.VISIBLE);
                            finalHolder.get("letter_container", LinearLayout.class).setBackgroundResource(R.drawable.linear_layout_selected_border);
                        } else {
                            freeTextActive = false;
                            finalHolder.get("nameEt", EditText.class).setEnabled(false);
                            finalHolder.get("nameEt", EditText.class).removeTextChangedListener(textWatcher);
                            if (focus != null) {
                                UiHelpers.hideKeyboard(focus);
                                focus.clearFocus();
                            }
                        }

                        // Passes false as the last argument, unlike the text watcher, which passes
                        // true.
                        listener.onInterestChanged(interest.getId(), finalOtherDescription, isSingleSelect(maxSelections), false);
                        if (interest.getIsFreeText()) {
                            // Focus and the keyboard move to the field only after the listener has
                            // been told of the selection.
                            UiHelpers.focusAndShowKeyboard((View) finalHolder.get("nameEt", EditText.class));
                        }
                    }
                } else {
                    freeTextActive = false;
                    // Only free-text rows reset their own field and check mark here before the
                    // removal is reported.
                    if (interest.getIsFreeText()) {
                        finalHolder.get("nameEt", EditText.class).setEnabled(false);
                        finalHolder.get("nameEt", EditText.class).removeTextChangedListener(textWatcher);
                        finalHolder.get("checkBox", ImageView.class).setVisibility(View.GONE);
                        finalHolder.get("letter_container", LinearLayout.class).setBackgroundResource(R.drawable.linear_layout_unselected_border);
                    }
                    if (focus != null) {
                        UiHelpers.hideKeyboard(focus);
                        focus.clearFocus();
                    }
                    listener.onInterestRemoved(interest.getId());
                }
            }
        });

        return view;
    }
}
