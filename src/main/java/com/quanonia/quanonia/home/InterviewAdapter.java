/*
 * Shows interview entries in a RecyclerView, each row holding the trimmed course name and a
 * "Total: " line with the question count, and narrows them by course name. allItems holds the
 * constructor's full list and items holds what is on screen. InterviewFilter computes a new list
 * from allItems on a worker thread, and publishResults swaps it in on the UI thread. The last
 * query is stored for highlighting in each bind. Clicks travel through InterviewClickListener to
 * whatever touchListener is set when the click happens.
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

import highlight.Highlight;
import com.quanonia.quanonia.R;

import java.util.ArrayList;

public class InterviewAdapter extends RecyclerView.Adapter<InterviewAdapter.MyHolder> implements Filterable{
	ArrayList<Interview> items, allItems;
	LayoutInflater inflater;
	RecyclerTouchListener touchListener;
	InterviewFilter filter;
	Context context;
	String query="";
	public InterviewAdapter(Context context, ArrayList<Interview>items) {
		inflater = (LayoutInflater.from(context));
		this.context = context;
		this.items = items;
		// Until a non-empty search runs, items and allItems refer to the same list. An empty
		// search makes them refer to it again.
		this.allItems = items;
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public MyHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = inflater.inflate(R.layout.interview_item, arg0, false);
		MyHolder holder = new MyHolder(view);
		return holder;
	}
	@Override
	public void onBindViewHolder(MyHolder arg0, int position) {
		arg0.nameView.setText(items.get(position).getCourseName().trim());
		// Concatenation turns the count into text, so a count of 12 shows as "Total: 12".
		arg0.countView.setText("Total: "+items.get(position).getQuestionCount());
		// Only the name view receives the highlight; the count line is never marked.
		Highlight span = new Highlight();
		span.setBackgroundColor(context.getResources().getColor(R.color.yellow));
		span.setForegroundColor(context.getResources().getColor(R.color.black));
		span.addTarget(arg0.nameView);
		span.highlight(query, Highlight.DEFAULT_MATCHER);
	}
	public void setTouchListener(RecyclerTouchListener touch){
		touchListener = touch; 
	}
	
	public ArrayList<Interview> getItems(){
		return items;
	}
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView nameView, countView;
        public MyHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.name);
            countView = (TextView)itemView.findViewById(R.id.count);
            itemView.setTag(itemView);
            // The per-row listener holds this holder and adapter, and it looks up both the
            // position and the touch listener on each click.
            itemView.setOnClickListener(new InterviewClickListener(this, 
                    InterviewAdapter.this, itemView));
        }

    }
    public interface RecyclerTouchListener{
    	public void onItemClick(View view, int position);
    }
    
    @Override
    public Filter getFilter() {
        // The filter is built on first request and shared afterwards.
        if(filter == null)
            filter = new InterviewFilter();
        return filter;
    }
	
	class InterviewFilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			// The text is stored first so rows bound after publishing highlight the query just
			// used.
			query = charSequence.toString();
			FilterResults results = new FilterResults();
			if (charSequence != null && charSequence.length() > 0) {
	            charSequence = charSequence.toString().toUpperCase();
	            ArrayList<Interview> matchSequences = new ArrayList<Interview>();
	            for (int x = 0; x < allItems.size(); x++) {
	                // Uppercasing both strings makes this a case-insensitive substring test. For
	                // example, "sql" matches "MySQL Basics".
	                if (allItems.get(x).getCourseName().toUpperCase().contains(charSequence))
	                    matchSequences.add(new Interview(allItems.get(x).getCourseName(),
	                    		allItems.get(x).getQuestionCount()));
	            }
	            results.count = matchSequences.size();
	            results.values = matchSequences;
	        }else {
	            results.count = allItems.size();
	            // With no query text, the whole original list becomes the result.
	            results.values = allItems;
	        }
			return results;
		}
		@Override
		protected void publishResults(CharSequence charSequence, FilterResults results) {
			// Replacing items changes what getItemCount and onBindViewHolder see, and
			// notifyDataSetChanged makes the view redraw with it.
			items = (ArrayList<Interview>)results.values;
			notifyDataSetChanged();
		}
	}
}
