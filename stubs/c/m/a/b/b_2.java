/*
 * Stand-in for the expandable list library's group, which no registry serves: a title and the
 * items shown under it while the group is expanded. Written from the app's calls.
 */
package c.m.a.b;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class b_2<T extends Parcelable> implements Parcelable {
    private final String title;
    private final List<T> items;

    public b_2(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public String b() {
        return title;
    }

    public List<T> c() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeList(items);
    }
}
