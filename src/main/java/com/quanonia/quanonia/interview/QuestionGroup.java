/*
 * An expandable-list group whose title is the header text and whose question list holds the child
 * rows. It keeps its own references to both, besides the ones passed to the library base class.
 * getQuestions returns that same list object, which filterQuestions reads.
 */
package com.quanonia.quanonia.interview;

import android.annotation.SuppressLint;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

@SuppressLint("ParcelCreator")
public class QuestionGroup extends ExpandableGroup<Question> {

    private String title;
    private List<Question> questions;

    public QuestionGroup(String title, List<Question> questions) {
        super(title, questions);
        this.title = title;
        this.questions = questions;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public List<Question> getQuestions() {
        return questions;
    }

}
