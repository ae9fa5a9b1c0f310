/*
 * Stand-in for the expandable list library's group row holder, which no registry serves; the
 * adapter makes a tap on the row expand or fold its group.
 */
package c.m.a.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ViewHolder {
    public b_2(View itemView) {
        super(itemView);
    }
}
