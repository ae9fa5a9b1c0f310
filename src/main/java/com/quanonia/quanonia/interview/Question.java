/*
 * Holds one question's display text and makes it Parcelable by writing and reading that single
 * string. QuestionCreator rebuilds instances through the protected Parcel constructor, so both
 * sides must keep to this one-field order.
 */
package com.quanonia.quanonia.interview;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
    String text;

    public Question(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    protected Question(Parcel in) {
        text = in.readString();
    }

    public static final Creator<Question> CREATOR = new QuestionCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
    }
}
