/*
 * Stand-in for the expandable list library's adapter, which no registry serves: it lays the groups
 * out flat, each group row followed by its items while that group is expanded, and a tap on a group
 * row expands or folds it. Rows are made and bound by the abstract methods. Written from the app's
 * calls.
 */
package c.m.a;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class b_2<GVH extends c.m.a.c.b_2, CVH extends c.m.a.c.a_2>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int GROUP = 1, CHILD = 2;
    final List<? extends c.m.a.b.b_2> groups;
    final Set<c.m.a.b.b_2> expanded = Collections.newSetFromMap(new IdentityHashMap<c.m.a.b.b_2, Boolean>());

    public b_2(List<? extends c.m.a.b.b_2> groups) {
        this.groups = groups;
    }

    public abstract GVH a(ViewGroup parent, int viewType);

    public abstract CVH b(ViewGroup parent, int viewType);

    public abstract void a(CVH holder, int flatPosition, c.m.a.b.b_2 group, int childIndex);

    public abstract void a(GVH holder, int flatPosition, c.m.a.b.b_2 group);

    /** Returns {group index, item index}, the item index being -1 for the group row itself. */
    int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int group = 0; group < groups.size(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            if (expanded.contains(groups.get(group))) {
                int size = groups.get(group).c().size();
                if (position < size) {
                    return new int[]{group, position};
                }
                position -= size;
            }
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (c.m.a.b.b_2 group : groups) {
            count += 1 + (expanded.contains(group) ? group.c().size() : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CHILD) {
            return b(parent, viewType);
        }
        final GVH holder = a(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                c.m.a.b.b_2 group = groups.get(locate(holder.getAdapterPosition())[0]);
                if (!expanded.remove(group)) {
                    expanded.add(group);
                }
                notifyDataSetChanged();
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] row = locate(position);
        if (row[1] < 0) {
            a((GVH) holder, position, groups.get(row[0]));
        } else {
            a((CVH) holder, position, groups.get(row[0]), row[1]);
        }
    }
}
