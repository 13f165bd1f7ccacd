/*
 * Flattens groups and their children into one row list for RecyclerView. Subclasses supply the
 * counts, items and holders. The base works out each row's position and view type from those
 * counts and the set of expanded group indexes. A group tap toggles that set and rebinds every
 * row, and each tap is then reported to the single listener with group and child indexes.
 */
package com.quatatec.education.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Two-level list in a RecyclerView: every group is one row, followed by its children while it is
 * expanded. Tapping a group expands or collapses it; groups start collapsed.
 */
public abstract class BaseExpandableRecyclerAdapter<G extends BaseExpandableRecyclerAdapter.GroupViewHolder, C extends BaseExpandableRecyclerAdapter.ChildViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;
    /**
     * Holds group indexes, not items, so when groups are added or removed, the expanded state
     * stays on the same index.
     */
    private Set<Integer> expandedGroups = new HashSet<>();
    private OnExpandableItemClickListener listener;

    public interface OnExpandableItemClickListener {
        void onGroupClick(int position);

        void onChildClick(int parentPosition, int childPosition);
    }

    public void setOnExpandableItemClickListener(OnExpandableItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract G onCreateGroupViewHolder(ViewGroup parentViewGroup);

    protected abstract C onCreateChildViewHolder(ViewGroup childViewGroup);

    protected abstract void onBindGroupViewHolder(G groupViewHolder, int position);

    protected abstract void onBindChildViewHolder(C childViewHolder, int parentPosition, int childPosition);

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public abstract Object getGroupItem(int groupPosition);

    public abstract Object getChildItem(int groupPosition, int childPosition);

    /**
     * Turns an adapter position into {group, child}; child is -1 for the group's own row.
     */
    private int[] locate(int position) {
        // Walks the groups in order, taking off one row for each group and for its visible
        // children; position must be below getItemCount() or the loop never ends. For example,
        // with group 0 expanded with 2 children and groups 1 and 2 collapsed, position 3 becomes 2
        // after group 0's row and 0 after its children, then returns {1, -1}.
        for (int group = 0; ; group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = expandedGroups.contains(group) ? getChildCount(group) : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int group = 0; group < getGroupCount(); group++) {
            // Counts one row per group plus its children when expanded; the example above gives 3
            // + 2 = 5.
            count += 1 + (expandedGroups.contains(group) ? getChildCount(group) : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Relies on the subclass: a TYPE_GROUP holder must be a G and any other a C, because
        // onBindViewHolder casts to those types.
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listeners keep the indexes this row was bound with.
        final int[] item = locate(position);
        if (item[1] < 0) {
            onBindGroupViewHolder((G) holder, item[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // remove returns false when the group was collapsed, so one tap adds it and
                    // the next tap removes it.
                    if (!expandedGroups.remove(item[0])) {
                        expandedGroups.add(item[0]);
                    }
                    // Every row after the group shifts, so the whole list is rebound rather than
                    // just a range.
                    notifyDataSetChanged();
                    // The listener is called without a null check, so it must be set before rows
                    // can be tapped.
                    listener.onGroupClick(item[0]);
                }
            });
        } else {
            onBindChildViewHolder((C) holder, item[0], item[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildClick(item[0], item[1]);
                }
            });
        }
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public GroupViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ChildViewHolder extends RecyclerView.ViewHolder {
        public ChildViewHolder(View itemView) {
            super(itemView);
        }
    }
}
