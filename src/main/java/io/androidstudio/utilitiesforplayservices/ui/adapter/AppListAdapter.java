/*
 * Feeds a RecyclerView from a list of AppItem rows, where each row's type picks either a section
 * header or an app row with an icon, title, summary and status button. Callers pass the list with
 * setItems and read rows back by position with getItem. A button tap reports only the adapter
 * position, so the listener looks the row up through getItem. The click listener must be set
 * before rows are laid out, because each button holder copies it when it is created.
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
import io.androidstudio.utilitiesforplayservices.model.AppItem;
import io.androidstudio.utilitiesforplayservices.util.item.AppEntry;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept only to resolve the status button text in onBindViewHolder.
     */
    private Context context;
    private LayoutInflater inflater;

    private List<AppItem> items;
    public ItemClickListener itemClickListener = null;

    public AppListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is used directly as the view type, so it must be one of the cases in
        // onCreateViewHolder: 0 for a section, 2 for a button row.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 2: // Item with button
                View view = inflater.inflate(R.layout.item_button, parent, false);
                // The listener is captured here, so a later setItemClickListener call does not
                // reach holders that already exist.
                return new ButtonViewHolder(view, itemClickListener);
            case 0: // Section
                return new SectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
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
            buttonHolder.summary.setText(items.get(position).summary);
            // The button text is not stored in the row; it is derived from the row's install state
            // on every bind.
            buttonHolder.button.setText(AppEntry.getStatusText(context, items.get(position).state));
        }
    }

    public void setItemClickListener(final ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<AppItem> items) {
        if (items != null) {
            // The caller's list is kept by reference, so later changes to it show up once the
            // adapter is notified again.
            this.items = items;
        } else {
            // A null list empties the list currently held in place, and after an earlier setItems
            // that is the caller's own list.
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public AppItem getItem(int position) {
        return items.get(position);
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public SectionViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(android.R.id.title);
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
            // Skips taps that arrive while the row has no valid adapter position, for example
            // right after the row was removed and before layout runs.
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
