/*
 * Robolectric tests for InterviewActivity, which lists the interview questions of the course named
 * in its cname extra: unfolding answers, searching, the empty view, and the add-question dialog's
 * checks and its post to the stub server. open starts the app and then builds the activity for one
 * course. addQuestionDialog opens the dialog from the Add Question button, and submit fills both
 * fields and presses Add; both idle afterwards so the dialog's results can be read right away.
 */
package com.quanonia.quanonia.interview;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.quanonia.quanonia.AppTestCase;
import com.quanonia.quanonia.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterviewActivityTest extends AppTestCase {

    static InterviewActivity open(String course) throws Exception {
        startApp();
        return Robolectric.buildActivity(InterviewActivity.class, new Intent().putExtra("cname", course)).setup().get();
    }

    static AlertDialog addQuestionDialog(InterviewActivity activity) throws Exception {
        find(activity.getWindow().getDecorView(), "Add Question").performClick();
        idleFor(300);
        // The latest dialog is cast to the support AlertDialog, so the activity must build it with
        // that class.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void submit(AlertDialog dialog, String question, String answer) throws Exception {
        ((EditText) dialog.findViewById(R.id.interviewQues)).setText(question);
        ((EditText) dialog.findViewById(R.id.interviewAns)).setText(answer);
        // Add is pressed with whatever the fields now hold, so a later press without submit reuses
        // them.
        dialog.findViewById(R.id.btnAdd).performClick();
        idleFor(300);
    }

    @Test
    public void questionsUnfoldTheirAnswersAndSearchKeepsTheMatchingOnes() throws Exception {
        InterviewActivity activity = open("Java");
        RecyclerView list = loaded((RecyclerView) activity.findViewById(R.id.expandableListView));
        assertEquals(Arrays.asList("What is the JVM?", "What is an interface?"), texts(list));

        // A click on a question inserts its answer right after it, and a second click removes it
        // again.
        list.getChildAt(0).performClick();
        idleUntil(() -> texts(list).equals(Arrays.asList("What is the JVM?", "The Java Virtual Machine runs compiled bytecode.", "What is an interface?")));
        list.getChildAt(0).performClick();
        idleUntil(() -> texts(list).size() == 2);

        // Upper-case INTERFACE still matches, and the mark covers the word in the lower case the
        // question uses.
        type((FloatingSearchView) activity.findViewById(R.id.interviewSearchview), "INTERFACE");
        assertEquals(Arrays.asList("What is an interface?"), texts(list));
        Spanned header = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.txtHeader)).getText();
        BackgroundColorSpan mark = header.getSpans(0, header.length(), BackgroundColorSpan.class)[0];
        assertEquals("interface", header.subSequence(header.getSpanStart(mark), header.getSpanEnd(mark)).toString());

        // Clearing the query brings back both questions.
        type((FloatingSearchView) activity.findViewById(R.id.interviewSearchview), "");
        assertEquals(2, texts(list).size());
    }

    @Test
    public void courseWithoutQuestionsShowsTheEmptyView() throws Exception {
        // A course with no questions hides the list and shows the empty view.
        InterviewActivity activity = open("Go");
        assertEquals(View.GONE, activity.findViewById(R.id.expandableListView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyInterviewView).getVisibility());
    }

    @Test
    public void newQuestionIsCheckedThenPostedForTheSelectedCourse() throws Exception {
        InterviewActivity activity = open("Java");
        AlertDialog dialog = addQuestionDialog(activity);
        Spinner courses = dialog.findViewById(R.id.reqCourse);
        // The course spinner offers two courses and starts on the one the activity was opened for.
        assertEquals(2, courses.getCount());
        assertEquals("Java", courses.getSelectedItem());

        // A question of spaces only counts as blank.
        submit(dialog, "  ", "An answer long enough");
        assertTrue(dialogTexts().contains("Fields cannot be Blank!"));
        // Why Java? has 9 characters, one under the 10 to 200 range, so the length message ends up
        // as the last dialog text.
        submit(dialog, "Why Java?", "An answer long enough");
        assertTrue(dialogTexts().get(dialogTexts().size() - 1).startsWith("Question should be between 10 to 200 character"));

        setOnline(false);
        // Offline, a valid question leaves the dialog open with a no-connection message.
        submit(dialog, "What is a lambda?", "An anonymous function written inline.");
        assertTrue(dialog.isShowing() && dialogTexts().contains("No Internet Connection!"));

        setOnline(true);
        // Pressing Add again reuses the fields still filled in from the offline attempt.
        dialog.findViewById(R.id.btnAdd).performClick();
        idleUntil(() -> dialogTexts().contains("Posted Successfully"));
        // The first recorded post to add_interview_question carries course_name, question and
        // answer as named values.
        Map<String, String> posted = server.posted("add_interview_question").get(0);
        assertEquals("Java", posted.get("course_name"));
        assertEquals("What is a lambda?", posted.get("question"));
        assertEquals("An anonymous function written inline.", posted.get("answer"));
    }

    @Test
    public void refusedQuestionSaysItFailed() throws Exception {
        InterviewActivity activity = open("Python");
        // The stub answers the post with False, which the activity shows as three failure texts.
        serve("add_interview_question", "False");
        submit(addQuestionDialog(activity), "What is a tuple?", "An immutable sequence of values.");
        idleUntil(() -> dialogTexts().equals(Arrays.asList("Failed", "Connection Lost", "Try Again...")));
    }
}
