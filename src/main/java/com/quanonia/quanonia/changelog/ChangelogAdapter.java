/*
 * Binds each ChangelogEntry's trimmed date and description into a row inflated from changelogitem.
 * It keeps the caller's list by reference, so the row count follows that list's size.
 */
package com.quanonia.quanonia.changelog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanonia.quanonia.R;

import java.util.ArrayList;

public class ChangelogAdapter extends RecyclerView.Adapter<ChangelogAdapter.MyHolder> {

    LayoutInflater inflater;
    ArrayList<ChangelogEntry> items;
    Context context;

    public ChangelogAdapter(Context context, ArrayList<ChangelogEntry> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Reads the live list, so entries added later show only after the adapter is notified or
        // replaced.
        return items.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.changelogitem, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Whitespace around the server text is trimmed before display.
        holder.dateView.setText(items.get(position).getDate().trim());
        holder.descView.setText(items.get(position).getDesc().trim());
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView dateView, descView;

        public MyHolder(View itemView) {
            super(itemView);

            dateView = (TextView) itemView.findViewById(R.id.txtChangelogDate);
            descView = (TextView) itemView.findViewById(R.id.txtChangelogDesc);
            itemView.setTag(itemView);
        }
    }
}
