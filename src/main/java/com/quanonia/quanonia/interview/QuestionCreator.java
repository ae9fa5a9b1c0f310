/*
 * Parcelable factory for Question, exposed as Question.CREATOR; it rebuilds one question from a
 * parcel or allocates an empty array of the requested size.
 */
package com.quanonia.quanonia.interview;

import android.os.Parcel;
import android.os.Parcelable;

final class QuestionCreator implements Parcelable.Creator<Question> {

    @Override
    public Question createFromParcel(Parcel parcel) {
        return new Question(parcel);
    }

    @Override
    public Question[] newArray(int i) {
        return new Question[i];
    }
}
