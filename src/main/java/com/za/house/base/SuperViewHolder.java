/*
 * A RecyclerView holder that caches child views by id, so each id is searched in the item view
 * once and later calls reuse the stored reference.
 */
package com.za.house.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder
{
    private SparseArray<View> views = new SparseArray();

    public SuperViewHolder(View itemView)
    {
        super(itemView);
    }

    public <T extends View> T getView(int id)
    {
        View view = views.get(id);
        // A null entry triggers a new search, so an id that was not found is looked up again on
        // every call.
        if (view == null)
        {
            view = this.itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
