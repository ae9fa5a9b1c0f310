/*
 * Binds tutorial topics to rows that carry a Download or Update button. The label comes from the
 * path stored in CourseContentDatabase and from whether that file exists on external storage, and
 * the stored path is corrected when the two disagree. Each bind attaches a TopicDownloads
 * listener, which uses this adapter's context, database, exceptionMarker and buttonLabel. A filter
 * narrows the shown list by topic name and remembers the query, so each bound row highlights it.
 */
package com.quanonia.quanonia.topic;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quanonia.quanonia.R;

import app.database.CourseContentDatabase;
import highlight.Highlight;

import java.io.File;
import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter<TutorialAdapter.MyHolder> implements Filterable {

    LayoutInflater inflater;
    Context context;
    /**
     * The list shown on screen; the filter replaces it, while allItems stays the full list that
     * filtering starts from. The constructor points both fields at the same list object.
     */
    ArrayList<TutorialItem> items;
    ArrayList<TutorialItem> allItems;
    RecyclerTouchListener touchListener;
    CustomFilter customFilter;
    /**
     * Last filter text, set in performFiltering and highlighted in each row at bind time.
     */
    String searchQuery = "";
    /**
     * Reopened on every bind; TopicDownloads writes downloaded paths through it.
     */
    CourseContentDatabase database;
    /**
     * TopicDownloads.DownloadPDF compares its status against this value to detect a failed
     * download.
     */
    String exceptionMarker = "Exception";
    /**
     * Label of the button last clicked, set by TopicDownloads before its task runs.
     */
    String buttonLabel = "";

    public TutorialAdapter(Context context, ArrayList<TutorialItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        allItems = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setTouchListener(RecyclerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface RecyclerTouchListener {
        void onItemClick(View view, int position);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.topicitems, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.topicName.setText(items.get(position).getTopicName().trim());

        database = new CourseContentDatabase(context);
        int rowId = items.get(position).getId();
        String courseName = items.get(position).getCourseName().trim();
        String topicName = items.get(position).getTopicName().trim();
        String pdfUrl = items.get(position).getPdfUrl().trim();
        // Looked up by the trimmed course and topic names, while the updates below go by row id.
        String localPath = database.getLocalPath(courseName, topicName);

        // There are four cases: no stored path and the file present records its path and shows
        // Update; no path and no file shows Download; a stored path whose file exists shows
        // Update; a stored path whose file is gone clears it and shows Download. For course Java
        // and topic Loops, the file probed is external storage + the course material path resource
        // + Java/Tutorials/Java_Loops.pdf.
        if (localPath.equals("")) {
            File fileChecker = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+context.getString(R.string.get_course_material_path)+courseName+"/Tutorials/"+courseName+"_"+topicName+".pdf");
            if (fileChecker.exists()) {
                database.updateLocalPath(fileChecker.toString(), items.get(position).getId());
                holder.updateButton.setText("Update");
            } else {
                holder.updateButton.setText("Download");
            }
        } else {
            File fileChecker = new File(localPath);
            if (fileChecker.exists()) {
                holder.updateButton.setText("Update");
            } else {
                holder.updateButton.setText("Download");
                database.updateLocalPath("", items.get(position).getId());
            }
        }

        // A new listener on each bind keeps the captured names, URL and row id in step with the
        // item now shown in this recycled holder.
        holder.updateButton.setOnClickListener(new TopicDownloads(this, holder, courseName, topicName, pdfUrl, rowId));

        Highlight highlighter = new Highlight();
        highlighter.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        highlighter.setForegroundColor(context.getResources().getColor(R.color.black));
        highlighter.addTarget(holder.topicName);
        // Runs on every bind, so rows rebound after filtering show the current query highlighted.
        highlighter.highlight(searchQuery, Highlight.DEFAULT_MATCHER);
    }


    public ArrayList<TutorialItem> getItems() {
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        TextView topicName;
        Button updateButton;
        CardView cardView;

        public MyHolder(View itemView) {
            super(itemView);
            topicName = (TextView) itemView.findViewById(R.id.topicName);
            topicName.setTextSize(16);
            updateButton = (Button) itemView.findViewById(R.id.updateBtn);
            cardView = (CardView) itemView.findViewById(R.id.cardTopic);
            itemView.setTag(itemView);
            // Set once per holder; the item position is read only when the row is clicked.
            itemView.setOnClickListener(new TopicItemClickListener(this, TutorialAdapter.this, itemView));
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later getFilter call.
        if (customFilter == null) {
            customFilter = new CustomFilter();
        }
        return customFilter;
    }

    class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // Filter runs performFiltering on a worker thread, so searchQuery is written off the
            // main thread.
            searchQuery = constraint.toString();
            if (constraint != null && constraint.length() > 0) {
                // Both sides are uppercased, which makes the match case-insensitive: the query oop
                // matches the topic Loops.
                constraint = constraint.toString().toUpperCase();
                ArrayList<TutorialItem> filteredItems = new ArrayList<>();

                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getTopicName().toUpperCase().contains(constraint)) {
                        // Matches are copied into new TutorialItem objects with the same id and
                        // fields, so the filtered list shares no item objects with allItems.
                        filteredItems.add(new TutorialItem(allItems.get(i).getId(),
                                allItems.get(i).getCourseName(),
                                allItems.get(i).getTopicName(),
                                allItems.get(i).getPdfUrl(),
                                allItems.get(i).getLocalPath()));
                    }
                }

                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                // An empty query restores the full list object itself.
                filterResults.count = allItems.size();
                filterResults.values = allItems;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and swaps in the result list before rebinding all rows.
            items = (ArrayList<TutorialItem>) results.values;
            notifyDataSetChanged();
        }
    }

}
