// Stand-in for the com.cncoderx.recyclerviewhelper library, which no registry serves here: the
// app only hands an adapter to a RecyclerView through it.
package com.cncoderx.recyclerviewhelper;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {
    public static void setAdapter(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
