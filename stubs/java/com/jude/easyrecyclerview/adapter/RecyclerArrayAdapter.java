// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (library not available here): an adapter
// over a list of items, with header views before them and, once there are items, one footer row
// for loading more: the "more" view asks the OnLoadMoreListener for the next page when it is
// shown, stopMore swaps it for the "no more" view, pauseMore for the "error" view, whose click
// calls OnErrorListener.onErrorClick and shows the "more" view again. clear() brings load-more
// back. Item clicks report the item's position in the data list.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_MORE = -2001;
    private static final int TYPE_ERROR = -2002;
    private static final int TYPE_NO_MORE = -2003;

    // Footer states: none, waiting to be shown, asked for the next page, failed, at the end.
    private static final int STATE_NONE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_NO_MORE = 4;

    private final List<T> objects = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int moreRes, errorRes, noMoreRes;
    private OnLoadMoreListener onLoadMoreListener;
    private OnErrorListener onErrorListener;
    private OnItemClickListener onItemClickListener;
    private int state = STATE_NONE;

    // The context is not needed: views are inflated from their parents.
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * An empty or null page leaves the footer asking for more here. The library's adapter instead
     * shows its "no more" footer when addAll brings no items, so callers of this stub have to call
     * stopMore themselves.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            objects.addAll(collection);
        }
        if (state == STATE_LOADING) {
            state = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        if (moreRes != 0) {
            state = STATE_MORE;
        }
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public int getCount() {
        return objects.size();
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyItemInserted(headers.size() - 1);
    }

    public void setMore(int res, OnLoadMoreListener listener) {
        moreRes = res;
        onLoadMoreListener = listener;
        setState(STATE_MORE);
    }

    public void setNoMore(int res) {
        noMoreRes = res;
    }

    public void setError(int res, OnErrorListener listener) {
        errorRes = res;
        onErrorListener = listener;
    }

    public void stopMore() {
        setState(STATE_NO_MORE);
    }

    public void pauseMore() {
        setState(STATE_ERROR);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private int footerType() {
        if (objects.isEmpty()) {
            return 0;
        }
        switch (state) {
            case STATE_MORE:
            case STATE_LOADING:
                return moreRes != 0 ? TYPE_MORE : 0;
            case STATE_ERROR:
                return errorRes != 0 ? TYPE_ERROR : 0;
            case STATE_NO_MORE:
                return noMoreRes != 0 ? TYPE_NO_MORE : 0;
            default:
                return 0;
        }
    }

    // A footer that only changes its kind is reported as a change of that row, not as new data.
    private void setState(int newState) {
        int before = footerType();
        state = newState;
        int after = footerType();
        int at = headers.size() + objects.size();
        if (before == after) {
            return;
        }
        if (before == 0) {
            notifyItemInserted(at);
        } else if (after == 0) {
            notifyItemRemoved(at);
        } else {
            notifyItemChanged(at);
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + objects.size() + (footerType() != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position >= headers.size() + objects.size()) {
            return footerType();
        }
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MORE:
                return new BaseViewHolder(inflate(parent, moreRes));
            case TYPE_NO_MORE:
                return new BaseViewHolder(inflate(parent, noMoreRes));
            case TYPE_ERROR:
                return new BaseViewHolder(inflate(parent, errorRes));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_HEADER - headers.size()) {
            View view = headers.get(TYPE_HEADER - viewType).onCreateView(parent);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new BaseViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    private static View inflate(ViewGroup parent, int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (type == TYPE_MORE) {
            holder.itemView.setOnClickListener(null);
            if (state == STATE_MORE && onLoadMoreListener != null) {
                state = STATE_LOADING;
                // Asked after this layout pass, since the answer may change the data.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMoreListener.onLoadMore();
                    }
                });
            }
        } else if (type == TYPE_ERROR) {
            if (onErrorListener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onErrorListener.onErrorShow();
                    }
                });
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (state != STATE_ERROR) {
                        return;
                    }
                    setState(STATE_LOADING);
                    if (onErrorListener != null) {
                        onErrorListener.onErrorClick();
                    }
                }
            });
        } else if (type == TYPE_NO_MORE) {
            holder.itemView.setOnClickListener(null);
        } else {
            holder.setData(objects.get(position - headers.size()));
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition() - headers.size();
                        if (onItemClickListener != null && pos >= 0 && pos < objects.size()) {
                            onItemClickListener.onItemClick(pos);
                        }
                    }
                });
            }
        }
    }
}
