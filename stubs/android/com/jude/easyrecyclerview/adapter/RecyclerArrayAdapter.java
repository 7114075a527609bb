// Stand-in for EasyRecyclerView's RecyclerArrayAdapter (a RecyclerView library): a support
// RecyclerView adapter over a list of items, with header views before them and a load-more
// footer after them. The footer asks its OnLoadMoreListener for the next page when it comes into
// view; addAll ends that load, stopMore ends paging, clear starts a fresh list.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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

    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_MORE = -2000;

    protected List<T> mObjects;
    private final Context context;
    private final List<ItemView> headers = new ArrayList<>();
    private int moreLayout;
    private OnLoadMoreListener loadMoreListener;
    private boolean hasMore = true;
    private boolean loading;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.mObjects = new ArrayList<>(objects);
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    public Context getContext() {
        return context;
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setMore(@LayoutRes int res, OnLoadMoreListener listener) {
        moreLayout = res;
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** No more pages: the footer goes and onLoadMore is not called again. */
    public void stopMore() {
        hasMore = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        hasMore = true;
        loading = false;
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    /** The number of items, headers and footer not counted. */
    public int getCount() {
        return mObjects.size();
    }

    private boolean showsMore() {
        return loadMoreListener != null && hasMore && !mObjects.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return headers.size() + mObjects.size() + (showsMore() ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER - position;
        }
        if (position - headers.size() >= mObjects.size()) {
            return TYPE_MORE;
        }
        return getViewType(position - headers.size());
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return fullSpan(new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(moreLayout, parent, false)));
        }
        if (viewType <= TYPE_HEADER && viewType > TYPE_MORE) {
            return fullSpan(new BaseViewHolder(headers.get(TYPE_HEADER - viewType).onCreateView(parent)));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
        } else if (position - headers.size() >= mObjects.size()) {
            if (!loading) {
                loading = true;
                // after this layout pass, so the listener may change the list at once
                holder.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            }
        } else {
            OnBindViewHolder(holder, position - headers.size());
        }
    }

    /** Headers and the footer take a whole row in a grid. */
    private BaseViewHolder fullSpan(BaseViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams span = lp == null
                ? new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new StaggeredGridLayoutManager.LayoutParams(lp);
        span.setFullSpan(true);
        holder.itemView.setLayoutParams(span);
        return holder;
    }
}
