/*
 * Shows a list of Parameter objects as rows of the platform's two-line list item, with the key in
 * the first text view and the value in the second. The adapter keeps the caller's list itself, so
 * it reads the size and each item from that list at every count and bind.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivan.mwcapp.domainentities.entities.Parameter;

import java.util.List;

/**
 * The developer options' list of the stored event params (DevelopOptionsParamsActivity): one row a
 * param, its key over its value.
 */
public final class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ParamViewHolder> {
    public final List<Parameter> params;

    public ParamsAdapter(List<Parameter> params) {
        this.params = params;
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    @Override
    public ParamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ParamViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(ParamViewHolder holder, int position) {
        Parameter param = params.get(position);
        holder.key.setText(param.getParamKey());
        holder.value.setText(param.getParamValue());
    }

    public static final class ParamViewHolder extends RecyclerView.ViewHolder {
        public final TextView key;
        public final TextView value;

        public ParamViewHolder(View view) {
            super(view);
            // text1 and text2 are the two views of simple_list_item_2, looked up once per holder
            // rather than at each bind.
            key = view.findViewById(android.R.id.text1);
            value = view.findViewById(android.R.id.text2);
        }
    }
}
