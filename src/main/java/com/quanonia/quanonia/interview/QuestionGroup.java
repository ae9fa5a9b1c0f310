package com.quanonia.quanonia.interview;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * A header title paired with its questions. Both are stored here and also passed to the
 * superclass.
 */
@SuppressLint("ParcelCreator")
public class QuestionGroup extends c.m.a.b.b_2<Question> {

    private String title;
    private List<Question> questions;

    public QuestionGroup(String title, List<Question> questions) {
        super(title, questions);
        this.title = title;
        this.questions = questions;
    }

    /**
     * Returns the title; filtering and header binding both read it through this method.
     */
    @Override
    public String b() {
        return title;
    }

    public List<Question> getQuestions() {
        return questions;
    }

}
