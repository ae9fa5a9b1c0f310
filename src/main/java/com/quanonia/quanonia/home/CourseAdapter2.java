/*
 * Feeds a RecyclerView with course rows (cover bitmap, trimmed name and trimmed type) and narrows
 * the rows shown through a text filter. Two list references are kept: allItems is the full list
 * given to the constructor, and items is the list currently shown. CustomFilter builds a new list
 * from allItems, and publishResults swaps it into items and redraws. The latest filter text is
 * kept in query so each bind can highlight it in the name. Row clicks go through
 * CourseClickListener2, which reads touchListener at click time, so setTouchListener may be called
 * after rows exist.
 */
package com.quanonia.quanonia.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import highlight.Highlight;
import com.quanonia.quanonia.R;

import java.util.ArrayList;

/**
 * This class contains the adapter for the course list.
 * This contains the cover image, course name and course type.
 */
public class CourseAdapter2 extends RecyclerView.Adapter<CourseAdapter2.MyHolder> implements Filterable{
	ArrayList<Course2> items, allItems;
	LayoutInflater inflater;
	RecyclerTouchListener touchListener;
	CustomFilter filter;
	Context context;
	String query="";
	public CourseAdapter2(Context context, ArrayList<Course2>items) {
		inflater = (LayoutInflater.from(context));
		this.context = context;
		this.items = items;
		// Both fields start as the same list. A non-empty filter points items at a new list, and
		// an empty filter points it back at allItems.
		this.allItems = items;
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public MyHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = inflater.inflate(R.layout.listitems, arg0, false);
		MyHolder holder = new MyHolder(view);
		return holder;
	}
	@Override
	public void onBindViewHolder(MyHolder arg0, int position) {
		// Positions index items, the filtered list, so row numbers after a search differ from
		// those in allItems.
		arg0.imageView.setImageBitmap(items.get(position).getCover());
		arg0.nameView.setText(items.get(position).getName().trim());
		arg0.typeView.setText(items.get(position).getType().trim());
		// A new Highlight is set up on every bind with a yellow background and black text, aimed
		// at the name view, and applied with the current query.
		Highlight span = new Highlight();
		span.setBackgroundColor(context.getResources().getColor(R.color.yellow));
		span.setForegroundColor(context.getResources().getColor(R.color.black));
		span.addTarget(arg0.nameView);
		span.highlight(query, Highlight.DEFAULT_MATCHER);
	}
	public void setTouchListener(RecyclerTouchListener touch){
		touchListener = touch; 
	}

	@Override
	public Filter getFilter() {
		// One filter is created lazily and reused for every later search.
		if(filter == null)
			filter = new CustomFilter();
		return filter;
	}
	
	public ArrayList<Course2> getItems(){
		return items;
	}
    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView, typeView;
        public MyHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            nameView = (TextView)itemView.findViewById(R.id.courseName);
            typeView = (TextView)itemView.findViewById(R.id.courseType);
            itemView.setTag(itemView);
            // Each holder gets its own click listener bound to this adapter, and that listener
            // resolves the row position only when the row is clicked.
            itemView.setOnClickListener(new CourseClickListener2(this, 
                    CourseAdapter2.this , itemView));
        }

    }
    public interface RecyclerTouchListener{
    	public void onItemClick(View view, int position);
    }
	
	class CustomFilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			// The query is saved before matching so that rows rebound after publishResults
			// highlight the same text.
			query = charSequence.toString();
			FilterResults results = new FilterResults();
			if (charSequence != null && charSequence.length() > 0) {
	            // Matching ignores case because both sides are uppercased. For example, "jav"
	            // becomes "JAV", which is found in "JAVA BASICS" from "Java Basics".
	            charSequence = charSequence.toString().toUpperCase();
	            ArrayList<Course2> matchSequences = new ArrayList<Course2>();
	            for (int x = 0; x < allItems.size(); x++) {
	                if (allItems.get(x).getName().toUpperCase().contains(charSequence))
	                    matchSequences.add(new Course2(allItems.get(x).getName(),
	                    		allItems.get(x).getType(), allItems.get(x).getCover()));
	            }
	            results.count = matchSequences.size();
	            results.values = matchSequences;
	        }else {
	            results.count = allItems.size();
	            // An empty query restores the full list, so the count equals allItems.size().
	            results.values = allItems;
	        }
			return results;
		}
		@Override
		protected void publishResults(CharSequence charSequence, FilterResults results) {
			// This runs on the UI thread with the worker's result, and notifyDataSetChanged
			// rebinds every visible row.
			items = (ArrayList<Course2>)results.values;
			notifyDataSetChanged();
		}
	}
}
