/*
 * Receives Universal Image Loader callbacks for one row and writes the outcome into that row's
 * thumbnail: the decoded bitmap on success, or the no_connection drawable, fetched through the
 * adapter's context, on failure. Start and cancel events leave the thumbnail unchanged. The
 * holder's thumbnail is set directly instead of the view passed to the callbacks.
 */
package com.quanonia.quanonia.youtube_video;

import android.graphics.Bitmap;
import android.view.View;

import com.quanonia.quanonia.R;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final VideoListItemAdapter.MyHolder holder;
    final VideoListItemAdapter adapter;

    ImageLoadListener(VideoListItemAdapter adapter, VideoListItemAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        //If any thumbnail is broken
        //show default image
        holder.thumbnail.setImageDrawable(adapter.context.getDrawable(R.drawable.no_connection));
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        holder.thumbnail.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
