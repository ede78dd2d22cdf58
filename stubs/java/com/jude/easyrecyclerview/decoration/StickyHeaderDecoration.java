// Stand-in for EasyRecyclerView's StickyHeaderDecoration (library not available here): items
// with the same header id share one header, drawn above the first of them and kept at the top
// of the list while they scroll under it, pushed up by the next group's header.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public static final long NO_HEADER_ID = -1L;

    public interface IStickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        void onBindHeaderViewHolder(T viewholder, int position);
    }

    private final IStickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(IStickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    private boolean startsGroup(int position) {
        long id = adapter.getHeaderId(position);
        return id != NO_HEADER_ID && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder header(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View v = holder.itemView;
            int w = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int h = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            v.measure(ViewGroup.getChildMeasureSpec(w, parent.getPaddingLeft() + parent.getPaddingRight(),
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width),
                    ViewGroup.getChildMeasureSpec(h, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = header(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        long drawn = NO_HEADER_ID;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            long id = adapter.getHeaderId(position);
            if (id == NO_HEADER_ID || id == drawn || (i > 0 && !startsGroup(position))) {
                continue;
            }
            drawn = id;
            View header = header(parent, position).itemView;
            int top = (int) child.getY() - header.getHeight();
            if (i == 0) {
                top = Math.max(0, top);
                // The next group's header pushes this one up.
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int p = parent.getChildAdapterPosition(next);
                    if (p != RecyclerView.NO_POSITION && adapter.getHeaderId(p) != id && startsGroup(p)) {
                        top = Math.min(top, (int) next.getY() - header(parent, p).itemView.getHeight() - header.getHeight());
                        break;
                    }
                }
            }
            c.save();
            c.translate(child.getLeft(), top);
            header.draw(c);
            c.restore();
        }
    }
}
