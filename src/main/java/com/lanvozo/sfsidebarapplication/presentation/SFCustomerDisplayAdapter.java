/*
 * Binds display items to rows of the customer display list. It writes the name and price into two
 * text views and colours both with the font colour stored in the default shared preferences.
 */
package com.lanvozo.sfsidebarapplication.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.R;

import java.util.ArrayList;

public class SFCustomerDisplayAdapter extends ArrayAdapter<SFDisplayItem> {
    SharedPreferences preferences;

    public SFCustomerDisplayAdapter(Context context, int resource, ArrayList<SFDisplayItem> objects) {
        super(context, resource, objects);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SFDisplayItem item = getItem(position);
        // Recycled rows are reused, and a new row is inflated only when the list offers none.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.imin_secondary_display_item, parent, false);
        }
        TextView itemView = convertView.findViewById(R.id.customer_item_name);
        TextView priceView = convertView.findViewById(R.id.customer_item_price);
        itemView.setText(item.name);
        priceView.setText(item.price);

        // The preference is read on every row bind, so a colour change shows on the next redraw.
        // An unparsable stored string makes parseColor throw, and the default colour stays.
        int font = Color.parseColor("#9A3244");
        try{
            font = Color.parseColor(preferences.getString("customerdisplay_fontcolor", "#9A3244"));
        }catch(Exception ignore){}
        itemView.setTextColor(font);
        priceView.setTextColor(font);
        return convertView;
    }
}
