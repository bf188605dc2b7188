/*
 * Adapts a list of label and action pairs to option buttons inflated from item_sf_option. The list
 * reference is kept as given, so later changes to it show only after a notify call. Each bind sets
 * the button text and a fresh click listener for that row.
 */
package com.lanvozo.sfsidebarapplication.ui.popup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.databinding.ItemSfOptionBinding;

import java.util.List;

/**
 * One button per option in SFOptionsPopUp. A click runs the option's action and then reports the
 * item as changed, which closes the popup.
 */
public class SFOptionsAdapter extends RecyclerView.Adapter<SFOptionsAdapter.ViewHolder> {

    public static class Option {
        final String label;
        final Runnable action;

        public Option(String label, Runnable action) {
            this.label = label;
            this.action = action;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSfOptionBinding binding;

        ViewHolder(ItemSfOptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final List<Option> options;

    public SFOptionsAdapter(List<Option> options) {
        this.options = options;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSfOptionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Option option = options.get(position);
        holder.binding.optionButton.setText(option.label);
        // The listener keeps the option bound now but reads the position at click time, because
        // the holder may have moved since it was bound.
        holder.binding.optionButton.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            // NO_POSITION means the holder is no longer tied to an adapter row, so a late click
            // does nothing.
            if (pos == RecyclerView.NO_POSITION) return;
            // An option without an action still reports the change.
            if (option.action != null) option.action.run();
            notifyItemChanged(pos);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
