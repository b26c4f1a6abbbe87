/*
 * Feeds a RecyclerView from ListEntry rows, where each row's type picks either a section header or
 * a row with an icon, title, subtitle and a button labelled with the row's detail. setItems
 * replaces the rows and refreshes the whole list. A button tap reports only the adapter position,
 * which the listener turns back into a row with getItem. Set the click listener before rows are
 * laid out, since each button holder keeps the listener it was created with.
 */
package io.androidstudio.utilitiesforplayservices.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.androidstudio.utilitiesforplayservices.R;
import io.androidstudio.utilitiesforplayservices.model.ListEntry;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ListEntry> items;
    public ItemClickListener itemClickListener = null;

    public ItemListAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type: 0 gives a section header and 2 a button row, the
        // only two cases onCreateViewHolder builds.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 0: // Section
                return new SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
            case 2: // Item with button
                View view = inflater.inflate(R.layout.item_button, parent, false);
                // Copies the current listener into the holder, so a listener set later reaches
                // only holders created after that.
                return new ButtonViewHolder(view, itemClickListener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            sectionHolder.title.setText(items.get(position).title);
        } else if (holder instanceof ButtonViewHolder) {
            ButtonViewHolder buttonHolder = (ButtonViewHolder) holder;
            buttonHolder.icon.setImageDrawable(items.get(position).icon);
            buttonHolder.title.setText(items.get(position).title);
            buttonHolder.summary.setText(items.get(position).subtitle);
            // The entry's detail string becomes the button's label.
            buttonHolder.button.setText(items.get(position).detail);
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<ListEntry> items) {
        if (items != null) {
            // Keeps the caller's list itself, so the adapter and the caller share one list.
            this.items = items;
        } else {
            // On null, the held list is cleared in place, which empties the caller's list if one
            // was passed before.
            this.items.clear();
        }
        // Rebinds every row, because the adapter does not track which rows changed.
        notifyDataSetChanged();
    }

    public ListEntry getItem(int position) {
        return items.get(position);
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(android.R.id.title);
        }
    }

    public static class ButtonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemClickListener listener;
        ImageView icon;
        TextView title, summary;
        Button button;

        public ButtonViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);

            this.listener = listener;

            icon = (ImageView) itemView.findViewById(android.R.id.icon);
            title = (TextView) itemView.findViewById(android.R.id.title);
            summary = (TextView) itemView.findViewById(android.R.id.summary);
            button = (Button) itemView.findViewById(android.R.id.button1);

            button.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION means the row was removed or the adapter has pending changes, so there
            // is no valid position to report.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    public interface ItemClickListener {
        public void onItemClick(int position);
    }
}
