/*
 * Binds example items to cards in a RecyclerView and makes them searchable. For each bound row it
 * decides whether the PDF is on disk, first from the path stored in CourseExampleDatabase and
 * otherwise from the default location. It corrects the stored path to match, labels the button
 * Download or Update, and attaches a DownloadClickListener2. CustomFilter searches allItems for a
 * case-insensitive substring of the name and swaps the matches in as items, keeping the query so
 * each bound title highlights it. Row taps pass through ItemClickListener to the
 * RecyclerTouchListener the fragment sets.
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

import app.database.CourseExampleDatabase;

import java.io.File;
import java.util.ArrayList;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.MyHolder> implements Filterable{
    /**
     * The list currently shown; publishResults replaces it with each filter result.
     */
    ArrayList<ExampleItem> items;
    /**
     * The unfiltered list that performFiltering always searches; it starts as the same list object
     * as items.
     */
    ArrayList<ExampleItem> allItems;
    Context context;
    LayoutInflater inflater;
    RecyclerTouchListener touchListener;
    CourseExampleDatabase dbHelper;
    /**
     * buttonText is written by DownloadClickListener2 just before a download; query is the last
     * search text, used for highlighting.
     */
    String buttonText = "", query = "";
    CustomFilter filter;
    /**
     * Value that DownloadPDF stores in its failure field when a download fails.
     */
    String exceptionTag = "Exception";


    public ExampleAdapter(Context context, ArrayList<ExampleItem> items){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        allItems = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setTouchListener(RecyclerTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.topicitems, parent, false);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.title.setText(items.get(position).getName().trim());

        // A new helper is made on every bind and left in dbHelper, which DownloadClickListener2
        // later uses to store a downloaded path.
        dbHelper = new CourseExampleDatabase(context);
        final int id = items.get(position).getId();
        final String courseName = items.get(position).getCourseName().trim();
        final String name = items.get(position).getName().trim();
        final String url = items.get(position).getUrl().trim();
        String filePath = dbHelper.getExampleLocalPath(courseName, name);

        // An empty stored path means none is recorded. If the file exists at the default location,
        // that location is recorded. A stored path whose file is gone is reset to empty, so the
        // database follows the disk.
        if(filePath.equals(""))
        {
            // no stored path: look for the file at the default location
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + context.getString(R.string.get_course_material_path) + courseName+"/Examples/" + courseName+"_"+name+".pdf";
            File file = new File(path);
            if(file.exists()){
                dbHelper.updateExampleLocalPath(file.toString(), items.get(position).getId());
                holder.actionButton.setText("Update");
            }
            else{
                holder.actionButton.setText("Download");
            }
        }
        else{
            File file = new File(filePath);
            if(file.exists()){
                holder.actionButton.setText("Update");
            }
            else{
                holder.actionButton.setText("Download");
                dbHelper.updateExampleLocalPath("", items.get(position).getId());
            }
        }

        // Passes the item's id, not the row position, as the listener's last argument.
        holder.actionButton.setOnClickListener(new DownloadClickListener2(this, holder, courseName, name, url, id));

        highlight.Highlight highlighter = new highlight.Highlight();
        highlighter.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        highlighter.setForegroundColor(context.getResources().getColor(R.color.black));
        highlighter.addTarget(holder.title);
        // Applied on every bind because holders are recycled and setText above has just replaced
        // the title.
        highlighter.highlight(query, highlight.Highlight.DEFAULT_MATCHER);
    }

    public ArrayList<ExampleItem> getItems() {
        return (ArrayList<ExampleItem>)items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView title;
        Button actionButton;
        CardView card;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.topicName);
            actionButton = (Button)itemView.findViewById(R.id.updateBtn);
            card = (CardView)itemView.findViewById(R.id.cardTopic);
            itemView.setTag(itemView);

            // The listener reads the holder's adapter position at tap time, so it stays correct
            // after the filter changes the list.
            itemView.setOnClickListener(new ItemClickListener(this, ExampleAdapter.this, itemView));
        }
    }

    public interface RecyclerTouchListener {
        public void onItemClick(View view, int position);
    }

    @Override
    public Filter getFilter() {
        // Made once on first request and reused for every later search.
        if(filter == null)
        {
            filter = new CustomFilter();
        }
        return filter;
    }

    class CustomFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread, then runs publishResults on the UI
            // thread.
            FilterResults results = new FilterResults();
            // Kept so onBindViewHolder can highlight the search text in titles.
            query = constraint.toString();
            // An empty query restores allItems itself. Otherwise both sides are upper-cased before
            // matching, so "wav" matches "Waves" because "WAVES" contains "WAV".
            if(constraint != null && constraint.length() > 0) {
                String s = constraint.toString().toUpperCase();

                ArrayList<ExampleItem> filteredList = new ArrayList<ExampleItem>();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getName().toUpperCase().contains(s)) {
                        ExampleItem item = new ExampleItem(allItems.get(i).getId(), allItems.get(i).getCourseName(), allItems.get(i).getName(), allItems.get(i).getUrl(), allItems.get(i).getLocalPath());
                        filteredList.add(item);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }else{
                results.count = allItems.size();
                results.values = allItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the new list and redraws; the fragment copies it afterwards through
            // ExampleFilterRunnable.
            items = (ArrayList<ExampleItem>)results.values;
            notifyDataSetChanged();
        }
    }
}
