/*
 * Shows a list of Terminal objects in a RecyclerView, each row giving the device name, TID and
 * "ip:port". A tap redraws the row, then calls the supplied consumer with that row's terminal
 * after a short delay.
 */
package com.lanvozo.sfsidebarapplication.ui.bankservices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvozo.sfsidebarapplication.R;
import com.lanvozo.sfsidebarapplication.connections.terminalvendors.Terminal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BankTerminalAdapter extends RecyclerView.Adapter<BankTerminalAdapter.TerminalViewHolder> {

    /**
     * Gap between the tap and the selection callback, giving the row time to redraw after
     * notifyItemChanged before the callback runs.
     */
    private static final long ACTION_DELAY_MS = 450L;
    private final List<Terminal> terminals;
    private final Consumer<Terminal> onSelected;

    public BankTerminalAdapter(List<Terminal> terminals, Consumer<Terminal> onSelected) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing. A
        // non-null list is kept by reference, so later changes to it need a notify call to show.
        this.terminals = terminals != null ? terminals : new ArrayList<>();
        this.onSelected = onSelected;
    }

    @NonNull
    @Override
    public BankTerminalAdapter.TerminalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankterminal, parent, false);
        return new TerminalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BankTerminalAdapter.TerminalViewHolder holder, int position) {
        Terminal terminal = terminals.get(position);

        holder.deviceName.setText(terminal.getDeviceName());
        holder.tid.setText(terminal.getTid());
        // Port is appended after a colon with string concatenation, so whatever getPort returns is
        // shown as text.
        holder.address.setText(terminal.getIpAddress() + ":" + terminal.getPort());

        // The listener is replaced on every bind, so a recycled row always reports the terminal it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time rather than using the bind-time position; NO_POSITION
            // means the row is not currently placed, and then no redraw is requested.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                notifyItemChanged(pos);
            }
            // With a null consumer the tap only triggers the redraw.
            if (onSelected != null) {
                // The runnable is posted on the tapped view, and it passes the terminal captured
                // at bind time.
                v.postDelayed(() -> onSelected.accept(terminal), ACTION_DELAY_MS);
            }
        });
    }

    @Override
    public int getItemCount() {
        return terminals.size();
    }

    static class TerminalViewHolder extends RecyclerView.ViewHolder {
        final TextView deviceName;
        final TextView tid;
        final TextView address;

        TerminalViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.terminal_device_name);
            tid = itemView.findViewById(R.id.terminal_tid);
            address = itemView.findViewById(R.id.terminal_address);
        }
    }
}
