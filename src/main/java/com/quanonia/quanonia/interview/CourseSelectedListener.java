/*
 * Records the course picked in the add-question dialog's spinner into the activity's
 * selectedCourse, which SubmitQuestionListener later sends as the first task argument.
 */
package com.quanonia.quanonia.interview;

import android.view.View;
import android.widget.AdapterView;

class CourseSelectedListener implements AdapterView.OnItemSelectedListener {
    final InterviewActivity activity;

    CourseSelectedListener(InterviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        activity.selectedCourse = adapterView.getItemAtPosition(position).toString();
    }

    /**
     * Leaves selectedCourse at its previous value when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
