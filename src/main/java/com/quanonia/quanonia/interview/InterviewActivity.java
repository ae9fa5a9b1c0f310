/*
 * Shows the stored interview questions for one course as an expandable, searchable list and lets
 * the user propose a new question. onCreate loads one group per database row into groups and
 * copies them into allGroups. QueryChangeListener calls filterQuestions, which rebuilds groups
 * from allGroups so the adapter that shares that list refreshes. addQuestion opens a bottom dialog
 * whose spinner updates selectedCourse and whose button starts AddInterviewQuestionTask, which
 * posts in the background and reports the result in a message dialog.
 */
package com.quanonia.quanonia.interview;

import dialogs.MessageDialog;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quanonia.quanonia.R;

import app.ads.AdManager;
import app.database.CoursesDatabase;
import app.database.InterviewQuestionsDatabase;
import app.download.ContentDownloader;
import app.ui.dialog.CircleProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class InterviewActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView recyclerView;
    LinearLayout emptyView;
    String courseName = "";
    ExpandableQuestionAdapter adapter;
    LayoutAnimationController layoutAnimation;
    InterviewQuestionsDatabase dbHelper;
    Cursor questionCursor;
    /**
     * Live list handed to the adapter; filterQuestions clears and refills it rather than replacing
     * it, so the adapter keeps seeing the same object.
     */
    ArrayList<QuestionGroup> groups = new ArrayList<>();
    /**
     * Unfiltered copy of every loaded group, which each search starts from.
     */
    ArrayList<QuestionGroup> allGroups = new ArrayList<>();
    FloatingSearchView searchView;
    /**
     * Course chosen in the add-question spinner, written by CourseSelectedListener and read by
     * SubmitQuestionListener.
     */
    String selectedCourse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview);

        Fade fade = new Fade();
        fade.setDuration(400);
        // Makes the 400 ms fade-in wait for the previous screen's exit transition instead of
        // overlapping it.
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setEnterTransition(fade);

        // The "cname" extra names the course; it forms the title and is the key for the database
        // lookup.
        courseName = getIntent().getStringExtra("cname");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(courseName+" Interview Questions");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        emptyView = findViewById(R.id.emptyInterviewView);

        dbHelper = new InterviewQuestionsDatabase(this);
        questionCursor = dbHelper.getQuestionsByCourse(courseName);

        if (questionCursor.getCount() > 0 && questionCursor != null) {

            // Each row becomes its own group holding exactly one question: the header shows column
            // 2 and the expanded child row shows column 3.
            while (questionCursor.moveToNext()) {

                ArrayList<Question> questions = new ArrayList<>();
                questions.add(new Question(questionCursor.getString(3)));
                QuestionGroup questionGroup = new QuestionGroup(questionCursor.getString(2), questions);
                groups.add(questionGroup);
            }
            // Filled once after loading, so a search with empty text can always restore the full
            // list.
            allGroups.addAll(groups);
        }
        // Cursor and helper are closed once the rows are copied into groups; nothing later reads
        // from them.
        questionCursor.close();
        dbHelper.close();
        adapter = new ExpandableQuestionAdapter(this, groups);
        recyclerView = findViewById(R.id.expandableListView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // With no rows, the list is hidden and the empty-state view is shown. This check runs only
        // here, so a search that matches nothing leaves the list visible but empty.
        if (adapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // The fall-down animation set here is replayed by QueryChangeListener after each filter.
        layoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.recycler_layout_anim_fall_down);
        recyclerView.setLayoutAnimation(layoutAnimation);

        searchView = findViewById(R.id.interviewSearchview);
        searchView.setOnQueryChangeListener(new QueryChangeListener(this));
    }

    /**
     * Lowercases the query and, when it is empty, restores every group from allGroups. Otherwise a
     * group is kept when its lowercased title contains the keyword, and all of its questions are
     * copied into a new group. For example, "java" keeps a group titled "What is Java?" and drops
     * "Explain SQL joins". The adapter receives the lowercased keyword for highlighting.
     */
    public void filterQuestions(String text) {

        String keyword = text.toLowerCase();
        ArrayList<QuestionGroup> temp = new ArrayList<>();

        if (keyword.isEmpty()) {
            temp.addAll(allGroups);
        } else {
            for (QuestionGroup group : allGroups) {
                List<Question> questions = group.getQuestions();
                ArrayList<Question> filtered = new ArrayList<>();
                for (Question question : questions) {
                    // The test depends only on the group title, so every question in a matching
                    // group is kept and none in a non-matching one.
                    if (group.getTitle().toLowerCase().contains(keyword)) {
                        filtered.add(question);
                    }
                }
                if (filtered.size() > 0) {
                    temp.add(new QuestionGroup(group.getTitle(), filtered));
                }
            }
        }
        // Refilled in place because the adapter holds this same list.
        groups.clear();
        groups.addAll(temp);
        adapter.setHighlightText(keyword);
        adapter.notifyDataSetChanged();
    }


    /**
     * Inflates the add-question form, shows a banner ad inside it and fills the course spinner
     * from the courses database, preselecting the course this screen shows. The dialog is shown
     * before the listeners are attached. SubmitQuestionListener receives the dialog so it can
     * close it after a successful submit.
     */
    public void addQuestion(View view) {

        final View rootView = LayoutInflater.from(this).inflate(R.layout.activity_add_question, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(rootView);
        builder.setCancelable(true);

        final EditText questionField = rootView.findViewById(R.id.interviewQues);
        final EditText answerField = rootView.findViewById(R.id.interviewAns);
        Button add = rootView.findViewById(R.id.btnAdd);

        AdManager.showLinearBanner(this, (LinearLayout) rootView.findViewById(R.id.linearAddQuestionRoot));

        List<String> courseList = new ArrayList<>();
        courseList.clear();
        Spinner infoSpinner = rootView.findViewById(R.id.reqCourse);
        CoursesDatabase dbHelper = new CoursesDatabase(getApplicationContext());
        Cursor infoCursor = dbHelper.getCoursesByType("%");

        // Stays 0, the first course, if the current course is not in the list; if the name appears
        // more than once, the last match wins.
        int defaultPosition = 0;
        if (infoCursor.getCount() > 0 && infoCursor != null) {
            int index = 0;
            while (infoCursor.moveToNext()) {
                courseList.add(infoCursor.getString(1));
                if (infoCursor.getString(1).equals(courseName)) {
                    defaultPosition = index;
                }
                index++;
            }
        }
        infoCursor.close();
        dbHelper.close();

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, courseList);
        spinnerAdapter.setDropDownViewResource(R.layout.dropdown_list_item);
        infoSpinner.setAdapter(spinnerAdapter);
        infoSpinner.setSelection(defaultPosition);

        AlertDialog addInterviewDialog = builder.create();
        addInterviewDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
        addInterviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addInterviewDialog.getWindow().setGravity(Gravity.BOTTOM);
        addInterviewDialog.show();

        // From here on, each spinner selection updates selectedCourse, which the task submits as
        // the course.
        infoSpinner.setOnItemSelectedListener(new CourseSelectedListener(this));

        add.setOnClickListener(new SubmitQuestionListener(this, questionField, answerField, rootView, addInterviewDialog));
    }


    /**
     * Posts a question in three steps. onPreExecute shows a non-cancellable progress dialog and
     * resolves the submit URL. doInBackground submits the course, question and answer, in that
     * argument order. onPostExecute dismisses the progress dialog and shows a success or failure
     * message.
     */
    @SuppressLint("StaticFieldLeak")
    public class AddInterviewQuestionTask extends AsyncTask<String, Void, Boolean> {

        CircleProgressDialog progressDialog;
        String submitUrl = "";

        @Override
        protected void onPreExecute() {

            progressDialog = new CircleProgressDialog(InterviewActivity.this);
            progressDialog.setTitle("Posting your Question");
            progressDialog.setMessage("please wait...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_SlideBottomUp;
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.show();

            // Resolved before the background step, which only uses the stored value.
            submitUrl = getString(R.string.add_interview_question);
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            try {
                ContentDownloader contentDownloader = new ContentDownloader(InterviewActivity.this);
                // Any exception from the submit is caught and becomes a false result, so
                // onPostExecute shows the failure dialog.
                return contentDownloader.submitQuestion(submitUrl, strings[0], strings[1], strings[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean done) {

            progressDialog.dismiss();
            // False covers both a refused submit and an exception, and both show the same
            // "Connection Lost" dialog.
            if (done) {
                MessageDialog.Builder builder = new MessageDialog.Builder(InterviewActivity.this);
                builder.setTitle("Posted Successfully");
                builder.setContent("Your Question is posted Successfully, Soon it will APPROVED!");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.successful);
                builder.setPositiveText("OK");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new PostSuccessCallback(this));
                builder.show();
            } else {
                MessageDialog.Builder builder = new MessageDialog.Builder(InterviewActivity.this);
                builder.setTitle("Failed");
                builder.setContent("Connection Lost");
                builder.setCancelable(true);
                builder.setIcon(R.drawable.error);
                builder.setPositiveText("Try Again...");
                builder.setPositiveBackgroundColor(R.color.material_dark_red);
                builder.setPositiveTextColor(R.color.white);
                builder.onPositive(new PostFailureCallback(this));
                builder.show();
            }
        }
    }

}
