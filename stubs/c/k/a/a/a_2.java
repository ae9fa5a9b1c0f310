/*
 * Stand-in for a styled toast library, which no registry serves: a(...) returns a Toast of the
 * text for the given length; the type and icon flag only choose the style of the original.
 */
package c.k.a.a;

import android.content.Context;
import android.widget.Toast;

public class a_2 {
    /** The warning type. */
    public static final int a_4 = 3;

    public static Toast a(Context context, String text, int length, int type, boolean showIcon) {
        return Toast.makeText(context, text, length);
    }
}
