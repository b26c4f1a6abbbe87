/*
 * Feeds a RecyclerView with four kinds of ListItem rows chosen by their type: section headers,
 * tappable title-and-summary rows, tappable labels, and icon rows with two buttons. Tappable rows
 * report their view and adapter position through onItemClick. The two-button rows instead report
 * the row's summary string and the tapped button's ID through onValueClick, so the listener can
 * act without looking the row up. Holders copy the listener when they are created, so
 * setItemClickListener must run before the list is first laid out.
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
import io.androidstudio.utilitiesforplayservices.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class MixedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListItem> items;
    private LayoutInflater inflater;
    public MixedClickListener itemClickListener = null;

    public MixedListAdapter(Context context) {
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type is the view type, and onCreateViewHolder builds holders only for 0, 1, 4
        // and 5.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 4: // Item with two buttons
                view = inflater.inflate(R.layout.item_complex, parent, false);
                return new ButtonsViewHolder(view, itemClickListener);
            case 5: // Label
                view = inflater.inflate(R.layout.item_lite, parent, false);
                // Label rows and text rows both report through onItemClick, so the listener tells
                // them apart by the row's type, which it reads via getItem.
                return new LabelViewHolder(view, itemClickListener);
            case 0: // Section
                return new MixedSectionViewHolder(inflater.inflate(R.layout.item_section, parent, false));
            case 1: // Title with summary
                view = inflater.inflate(R.layout.item_text, parent, false);
                return new TextItemViewHolder(view, itemClickListener);
        }
        return null;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MixedSectionViewHolder) {
            ((MixedSectionViewHolder) holder).title.setText(items.get(position).title);
        } else if (holder instanceof TextItemViewHolder) {
            TextItemViewHolder textHolder = (TextItemViewHolder) holder;
            textHolder.title.setText(items.get(position).title);
            textHolder.summary.setText(items.get(position).summary);
        } else if (holder instanceof ButtonsViewHolder) {
            ButtonsViewHolder buttonHolder = (ButtonsViewHolder) holder;
            buttonHolder.title.setText(items.get(position).title);
            buttonHolder.icon.setImageDrawable(items.get(position).icon);
            // The summary is not shown on screen; it is stored in the holder so that a button tap
            // can pass it to onValueClick.
            buttonHolder.value = items.get(position).summary;
            // INVISIBLE keeps the second button's space in the layout. The visibility must be set
            // on every bind because holders are reused across rows.
            buttonHolder.secondaryButton.setVisibility(items.get(position).visible ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof LabelViewHolder) {
            ((LabelViewHolder) holder).title.setText(items.get(position).title);
        }
    }

    public void setItemClickListener(final MixedClickListener listener) {
        itemClickListener = listener;
    }

    public void setItems(List<ListItem> items) {
        if (items != null) {
            // The caller's list is kept by reference and shared with the adapter.
            this.items = items;
        } else {
            // A null argument clears the held list in place, and that may be the caller's earlier
            // list.
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    public static class MixedSectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public MixedSectionViewHolder(View view) {
            super(view);

            title = (TextView) view.findViewById(android.R.id.title);
        }
    }

    public static class TextItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MixedClickListener listener;
        TextView title, summary;

        public TextItemViewHolder(View itemView, MixedClickListener listener) {
            super(itemView);

            this.listener = listener;

            // The whole row is the click target, not a child view.
            itemView.setOnClickListener(this);

            title = (TextView) itemView.findViewById(android.R.id.title);
            summary = (TextView) itemView.findViewById(android.R.id.summary);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }

    public static class ButtonsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Summary of the row last bound to this holder, updated on each bind since holders are
         * recycled.
         */
        String value;
        MixedClickListener listener;
        ImageView icon;
        TextView title;
        Button primaryButton, secondaryButton;

        public ButtonsViewHolder(View itemView, MixedClickListener listener) {
            super(itemView);

            this.listener = listener;

            icon = (ImageView) itemView.findViewById(android.R.id.icon);
            title = (TextView) itemView.findViewById(android.R.id.title);
            primaryButton = (Button) itemView.findViewById(android.R.id.button1);
            primaryButton.setOnClickListener(this);
            secondaryButton = (Button) itemView.findViewById(android.R.id.button2);
            secondaryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Needs no adapter position: the value bound last and the button's ID
            // (android.R.id.button1 or button2) tell the listener which row and which button were
            // tapped.
            if (listener != null) {
                listener.onValueClick(value, view.getId());
            }
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MixedClickListener listener;
        TextView title;

        public LabelViewHolder(View itemView, MixedClickListener listener) {
            super(itemView);

            this.listener = listener;

            itemView.setOnClickListener(this);

            title = (TextView) itemView.findViewById(android.R.id.title);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        }
    }

    public interface MixedClickListener {
        /**
         * Called for text and label rows with the tapped row view and its adapter position.
         */
        void onItemClick(View view, int position);

        /**
         * Called for two-button rows with the row's summary and the ID of the tapped button.
         */
        void onValueClick(String value, int id);
    }
}
