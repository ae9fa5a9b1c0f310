/*
 * Lists web links in a RecyclerView, each row showing a trimmed title and URL, and filters them by
 * title. allItems keeps the list passed to the constructor and items holds the list in view.
 * WebLinkFilter builds a new list from allItems, and publishResults puts it in items and redraws.
 * The last query is saved so onBindViewHolder can highlight it in the title. Clicks go through
 * WebLinkClickListener2, which fetches touchListener at click time.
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

public class WebLinkAdapter extends RecyclerView.Adapter<WebLinkAdapter.MyHolder> implements Filterable{
	ArrayList<WebLink> items, allItems;
	LayoutInflater inflater;
	RecyclerTouchListener touchListener;
	WebLinkFilter filter;
	Context context;
	String query="";
	public WebLinkAdapter(Context context, ArrayList<WebLink>items) {
		inflater = (LayoutInflater.from(context));
		this.context = context;
		this.items = items;
		// Both references share one list until a non-empty filter result replaces items; an empty
		// filter sets items back to allItems.
		this.allItems = items;
	}
	@Override
	public int getItemCount() {
		return items.size();
	}
	@Override
	public MyHolder onCreateViewHolder(ViewGroup arg0, int arg1) {
		View view = inflater.inflate(R.layout.weblink_item, arg0, false);
		MyHolder holder = new MyHolder(view);
		return holder;
	}
	@Override
	public void onBindViewHolder(MyHolder arg0, int position) {
		arg0.titleView.setText(items.get(position).getTitle().trim());
		// The URL is shown as plain text here; only the title is highlighted below.
		arg0.urlView.setText(items.get(position).getUrl().trim());
		Highlight span = new Highlight();
		span.setBackgroundColor(context.getResources().getColor(R.color.yellow));
		span.setForegroundColor(context.getResources().getColor(R.color.black));
		// The highlight targets only the title view, matching the filter, which also looks only at
		// titles.
		span.addTarget(arg0.titleView);
		span.highlight(query, Highlight.DEFAULT_MATCHER);
	}
	public void setTouchListener(RecyclerTouchListener touch){
		touchListener = touch; 
	}
	
	public ArrayList<WebLink> getItems(){
		return items;
	}
    public class MyHolder extends RecyclerView.ViewHolder {

        TextView titleView, urlView;
        public MyHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.title);
            urlView = (TextView)itemView.findViewById(R.id.url);
            itemView.setTag(itemView);
            // Every row holder gets its own click listener tied to this adapter.
            itemView.setOnClickListener(new WebLinkClickListener2(this, 
                    WebLinkAdapter.this, itemView));
        }

    }
    public interface RecyclerTouchListener{
    	public void onItemClick(View view, int position);
    }
    
    @Override
    public Filter getFilter() {
        // A single filter instance is created on demand and reused.
        if(filter == null)
            filter = new WebLinkFilter();
        return filter;
    }
	
	class WebLinkFilter extends Filter{
		@Override
		protected FilterResults performFiltering(CharSequence charSequence) {
			// The query is kept before filtering so the rows bound after publishing highlight it.
			query = charSequence.toString();
			FilterResults results = new FilterResults();
			if (charSequence != null && charSequence.length() > 0) {
	            charSequence = charSequence.toString().toUpperCase();
	            ArrayList<WebLink> matchSequences = new ArrayList<WebLink>();
	            for (int x = 0; x < allItems.size(); x++) {
	                // Both strings are uppercased, so "news" matches "Daily NEWS"; the URL is not
	                // searched.
	                if (allItems.get(x).getTitle().toUpperCase().contains(charSequence))
	                    matchSequences.add(new WebLink(allItems.get(x).getId(),
	                    		allItems.get(x).getTitle(), allItems.get(x).getUrl()));
	            }
	            results.count = matchSequences.size();
	            results.values = matchSequences;
	        }else {
	            results.count = allItems.size();
	            // An empty query yields the full original list.
	            results.values = allItems;
	        }
			return results;
		}
		@Override
		protected void publishResults(CharSequence charSequence, FilterResults results) {
			// The swapped list drives getItemCount and binding from here on, and
			// notifyDataSetChanged refreshes the rows.
			items = (ArrayList<WebLink>)results.values;
			notifyDataSetChanged();
		}
	}
}
