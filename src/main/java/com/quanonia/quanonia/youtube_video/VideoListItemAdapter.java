/*
 * Binds a list of stored videos to RecyclerView rows and narrows that list by caption search. The
 * adapter keeps two lists: allVideoList, the full set that every query searches, and videoList,
 * the set currently shown, which the filter replaces with a new list of matches before it
 * refreshes the rows. Positions used for binding refer to videoList, so getVideoList is the list
 * to index after a filter has run. Thumbnails go through the process-wide image loader, which the
 * constructor sets up on first use.
 */
package com.quanonia.quanonia.youtube_video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanonia.quanonia.R;

import java.util.ArrayList;

/**
 * Video rows with caption, author, upload time and a thumbnail loaded from its url. The filter
 * keeps the videos whose caption contains the query, ignoring case.
 */
public class VideoListItemAdapter extends RecyclerView.Adapter<VideoListItemAdapter.MyHolder> implements Filterable {

    Context context;
    LayoutInflater inflater;
    ArrayList<VideoListItem> videoList, allVideoList;
    RecyclerTouchListener touchListener;
    CaptionFilter filter;

    public interface RecyclerTouchListener {
        void onItemClick(View view, int position);
    }

    public VideoListItemAdapter(Context context, ArrayList<VideoListItem> videoList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videoList = videoList;
        allVideoList = videoList;
        // The image loader is a process-wide singleton that must be initialised once before
        // displayImage is called, so it is set up here with the application context only if no
        // earlier adapter has done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void setRecyclerTouchListener(RecyclerTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public ArrayList<VideoListItem> getVideoList() {
        return videoList;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(inflater.inflate(R.layout.videolistitems, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        VideoListItem video = videoList.get(position);
        holder.caption.setText(video.getCaption());
        holder.videoBy.setText(video.getVideoBy());
        holder.uploadAt.setText(video.getUploadAt());
        ImageLoader.getInstance().displayImage(video.getThumbnail(), holder.thumbnail, new ImageLoadListener(this, holder));
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView caption, videoBy, uploadAt;

        public MyHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            caption = itemView.findViewById(R.id.videoCaption);
            videoBy = itemView.findViewById(R.id.videoBy);
            uploadAt = itemView.findViewById(R.id.uploadAt);
            // Each holder gets one click listener when its row view is created, not on every bind.
            itemView.setOnClickListener(new HolderClickListener(this, VideoListItemAdapter.this, itemView));
        }
    }

    @Override
    public Filter getFilter() {
        // The filter is created on the first request and then reused, so every search goes through
        // the same instance.
        if (filter == null) {
            filter = new CaptionFilter();
        }
        return filter;
    }

    class CaptionFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            ArrayList<VideoListItem> matches = new ArrayList<>();
            // A null constraint becomes the empty string, which every caption contains, so
            // clearing the search brings back all the videos. Both sides are upper-cased: the
            // query "java" becomes "JAVA" and matches the caption "Learn Java Basics" through
            // "LEARN JAVA BASICS".
            String query = constraint == null ? "" : constraint.toString().toUpperCase();
            // Always searches the full list rather than the current matches, so shortening the
            // query widens the results again.
            for (VideoListItem video : allVideoList) {
                if (video.getCaption().toUpperCase().contains(query)) {
                    matches.add(video);
                }
            }
            results.count = matches.size();
            results.values = matches;
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls performFiltering on a worker thread and this method on the main thread,
            // so the shown list is swapped and the rows are refreshed on the main thread.
            videoList = (ArrayList<VideoListItem>) results.values;
            notifyDataSetChanged();
        }
    }
}
