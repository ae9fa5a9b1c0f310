package com.quanonia.quanonia.interview;

import android.view.View;
import android.widget.TextView;

import com.quanonia.quanonia.R;

/**
 * Child row that shows the text of a single question.
 */
public class QuestionViewHolder extends c.m.a.c.a_2 {
    private TextView questionText;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        questionText = itemView.findViewById(R.id.txtChild);
    }

    public void bind(Question single, c.m.a.b.b_2 group) {
        questionText.setText(single.getText());
    }
}
