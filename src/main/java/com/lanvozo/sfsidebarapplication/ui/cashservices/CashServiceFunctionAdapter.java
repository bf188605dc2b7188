/*
 * Feeds CashServiceFunctionItem entries into grid cells that reuse the bank function cell layout;
 * getView builds every cell itself instead of using the resource id 0 given to super.
 */
package com.lanvozo.sfsidebarapplication.ui.cashservices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.lanvozo.sfsidebarapplication.databinding.ItemBankFunctionBinding;

import java.util.List;

/**
 * Grid cells of the function screen: icon and label from each item (layout item_bank_function).
 * The fragment reads the clicked item back with getItemAtPosition.
 */
public class CashServiceFunctionAdapter extends ArrayAdapter<CashServiceFunctionItem> {

    public CashServiceFunctionAdapter(Context context, List<CashServiceFunctionItem> items) {
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled cell is rebound rather than inflated again, which works because every cell of
        // this adapter comes from item_bank_function.
        ItemBankFunctionBinding binding = convertView == null
                ? ItemBankFunctionBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemBankFunctionBinding.bind(convertView);
        CashServiceFunctionItem item = getItem(position);
        binding.icon.setImageResource(item.getImageResId());
        binding.label.setText(item.getLabel());
        return binding.getRoot();
    }
}
