/*
 * Binds QuestionGroup headers and their Question child rows into the expandable list, inflating
 * one header layout per group and one child layout per question. The activity owns the group list
 * passed to the constructor and changes it in place when filtering. It then sets the highlight
 * text and calls notifyDataSetChanged, so every header rebinds with the new search term.
 */
package com.quanonia.quanonia.interview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanonia.quanonia.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Adapter for the expandable RecyclerView of interview questions.
 * Each QuestionGroup is shown as a header with the search text highlighted,
 * and its items are shown as child rows.
 **/

public class ExpandableQuestionAdapter extends ExpandableRecyclerViewAdapter<CourseViewHolder, QuestionViewHolder> {

    Context context;
    /**
     * Starts empty, so headers bind with no highlight before the first search.
     */
    String highlightText = "";

    public ExpandableQuestionAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
    }

    @Override
    public CourseViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the next line sets layout params explicitly to fill the
        // list's width and wrap the content height.
        View headerView = inflater.inflate(R.layout.interviewheaditems, null, false);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CourseViewHolder viewHolder = new CourseViewHolder(headerView);
        return viewHolder;
    }

    @Override
    public QuestionViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same approach as the header: no parent at inflation, with full-width, wrap-height params
        // set right after.
        View childView = inflater.inflate(R.layout.interviewchilditems, null, false);
        childView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        QuestionViewHolder questionViewHolder = new QuestionViewHolder(childView);
        return questionViewHolder;
    }

    @Override
    public void onBindChildViewHolder(QuestionViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because every group the activity supplies is a QuestionGroup; childIndex
        // selects the question within that group's items.
        final QuestionGroup singleQuestionGroup = (QuestionGroup) group;
        final Question single = singleQuestionGroup.getItems().get(childIndex);
        holder.bind(single, group);
    }

    @Override
    public void onBindGroupViewHolder(CourseViewHolder holder, int flatPosition, ExpandableGroup group) {
        // Passes the current search term so matches in the header title are highlighted.
        holder.bind(group, highlightText);
    }

    public void setHighlightText(String text) {
        highlightText = text;
    }
}
