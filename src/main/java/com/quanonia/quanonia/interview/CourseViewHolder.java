package com.quanonia.quanonia.interview;

import android.view.View;
import android.widget.TextView;

import com.quanonia.quanonia.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

public class CourseViewHolder extends GroupViewHolder {

    private TextView titleText;
    private View rootView;


    public CourseViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.txtHeader);
        rootView = itemView;
    }

    /**
     * Sets the group title, then configures a new Highlight with yellow and black on that view
     * and the current highlight text. A fresh instance is built on every bind, so a recycled
     * header always reflects the latest search.
     */
    public void bind(ExpandableGroup group, String highlightText) {
        titleText.setText(group.getTitle());

        highlight.Highlight colorSearcher = new highlight.Highlight();
        colorSearcher.setBackgroundColor(rootView.getResources().getColor(R.color.yellow));
        colorSearcher.setForegroundColor(rootView.getResources().getColor(R.color.black));
        colorSearcher.addTarget(titleText);
        colorSearcher.highlight(highlightText, highlight.Highlight.DEFAULT_MATCHER);
    }

}
