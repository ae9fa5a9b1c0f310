/*
 * Backs the course list in a RecyclerView. Each row binds a Course's trimmed name and video count
 * into an inflated interview_item layout, and the name is highlighted with the last search query.
 * items is the list on screen and allItems the full list, and both start as the list passed in.
 * InterviewFilter matches a case-insensitive substring against allItems and stores the query in
 * lastQuery. publishResults then swaps items and redraws, so onBindViewHolder highlights against
 * the newest query.
 */
package com.quanonia.quanonia.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quanonia.quanonia.R;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyHolder> implements Filterable {

    Context context;
    LayoutInflater inflater;
    /**
     * The filter may replace items with a new list. allItems keeps the unfiltered list, so each
     * query searches every course rather than the previous result.
     */
    ArrayList<Course> items, allItems;
    CourseAdapter.RecyclerTouchListener itemClickListener;
    /**
     * Empty until the first filter run. Every bound row highlights this string in its name.
     */
    String lastQuery = "";
    InterviewFilter filter;

    public interface RecyclerTouchListener {
        void onItemClick(View view, int position);
    }

    public CourseAdapter(Context context, ArrayList<Course> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        allItems = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.interview_item, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CourseAdapter.MyHolder holder, int position) {
        holder.nameText.setText(items.get(position).getCourseName().trim());
        holder.countText.setText("Total: " + items.get(position).getNumberOfVideo());

        // A new highlighter is made on each bind and targets only this row's name view, so a
        // recycled row picks up the current lastQuery rather than the one it was last bound with.
        highlight.Highlight highlighter = new highlight.Highlight();
        highlighter.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        highlighter.setForegroundColor(context.getResources().getColor(R.color.black));
        highlighter.addTarget(holder.nameText);
        highlighter.highlight(lastQuery, highlight.Highlight.DEFAULT_MATCHER);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView nameText, countText;

        public MyHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            countText = itemView.findViewById(R.id.count);
            itemView.setTag(itemView);
            itemView.setOnClickListener(new ItemClickListener(this, CourseAdapter.this, itemView));
        }
    }

    public void setOnItemClickListener(CourseAdapter.RecyclerTouchListener touchListener) {
        itemClickListener = touchListener;
    }

    class InterviewFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            lastQuery = constraint.toString();
            FilterResults filterResults = new FilterResults();
            // Both sides are upper-cased before matching. For example, the query "jav" becomes
            // "JAV" and matches a course named "Java Basics". Each match is a new Course holding
            // the same name and count.
            if (constraint != null && constraint.length() > 0) {
                String constraintValue = constraint.toString().toUpperCase();
                ArrayList<Course> filterList = new ArrayList<>();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getCourseName().toUpperCase().contains(constraintValue)) {
                        Course course = new Course(allItems.get(i).getCourseName(), allItems.get(i).getNumberOfVideo());
                        filterList.add(course);
                    }
                }
                filterResults.count = filterList.size();
                filterResults.values = filterList;
            } else {
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after filtering. From here on, positions refer to this list,
            // which getItems returns.
            items = (ArrayList<Course>) results.values;
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused for every query on this adapter.
        if (filter == null) {
            filter = new InterviewFilter();
        }

        return filter;
    }

    /**
     * Callers use this to map a clicked position to a course. After a search, it is the filtered
     * list.
     */
    public ArrayList<Course> getItems() {
        return items;
    }
}
