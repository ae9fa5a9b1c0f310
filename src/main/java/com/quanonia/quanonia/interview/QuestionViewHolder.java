/*
 * Child row of the expandable list: it finds the child text view once at construction and replaces
 * its text with the bound question's text on each bind, so a recycled row never shows earlier
 * content.
 */
package com.quanonia.quanonia.interview;

import android.view.View;
import android.widget.TextView;

import com.quanonia.quanonia.R;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public class QuestionViewHolder extends ChildViewHolder {
    private TextView questionText;

    public QuestionViewHolder(View itemView) {
        super(itemView);
        questionText = itemView.findViewById(R.id.txtChild);
    }

    public void bind(Question single, ExpandableGroup group) {
        questionText.setText(single.getText());
    }
}
