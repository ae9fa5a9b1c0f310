package com.quanonia.quanonia.youtube_video;

import android.graphics.Bitmap;
import android.view.View;

import com.quanonia.quanonia.R;

/**
 * Thumbnail callbacks for one holder. The overload with a fail reason shows the no_connection
 * drawable, and the bitmap overload sets the image. The other two do nothing.
 */
class ImageLoadListener implements c.j.a.b.f.a_2 {
    final VideoListItemAdapter.MyHolder holder;
    final VideoListItemAdapter adapter;

    ImageLoadListener(VideoListItemAdapter adapter, VideoListItemAdapter.MyHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String s, View view) {
    }

    @Override
    public void a(String s, View view, c.j.a.b.a.b_2 failReason) {
        //If any thumbnail is broken
        //show default image
        holder.thumbnail.setImageDrawable(adapter.context.getDrawable(R.drawable.no_connection));
    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        holder.thumbnail.setImageBitmap(bitmap);
    }

    @Override
    public void b(String s, View view) {
    }
}
