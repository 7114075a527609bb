/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, driven by its own handling
 * of touch moves. While the list sits at its top, a downward drag grows the header at half the
 * finger's speed. Releasing the drag past triggerHeight calls startRefresh, which holds the header
 * open until stopRefresh. Upward travel while the footer is showing adds up in pullUp and starts a
 * load on release; a tap on the footer starts one too. The refreshing and loading flags keep each
 * start from firing twice before its stop.
 */
package com.example.fanrun.view.SmoothListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fanrun.R;

/**
 * ListView with pull-to-refresh and load-more. Dragging the list down at its top opens the header;
 * released past the trigger height it starts a refresh. Dragging up at the end of the list, or
 * tapping the footer, starts a load. Each start calls the listener once; stopRefresh and
 * stopLoadMore end them. The header is the list's first row, so data rows start at position 1.
 */
public class SmoothListView extends ListView {

    /** Half the finger's travel opens the header, so pulls feel damped. */
    private static final float DRAG_RATE = 0.5f;

    /**
     * 60dp in pixels, used both as the header height that fires a refresh and as the upward travel
     * that fires a load; at density 2.0 it is 120px.
     */
    private final int triggerHeight;
    private LinearLayout headerContent;
    private TextView headerHint, headerTime;
    private View footerContent;
    private TextView footerHint;

    private boolean refreshEnable = true, loadMoreEnable = true;
    private boolean refreshing, loading;
    /**
     * -1 marks that no gesture is being tracked; a move that arrives without a down seeds it, so
     * that move's delta is 0.
     */
    private float lastY = -1;
    /**
     * Total upward finger travel in pixels for the current gesture, undamped and reset on each
     * down and release.
     */
    private float pullUp;
    private ISmoothListViewListener listener;

    public SmoothListView(Context context) {
        this(context, null);
    }

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        LayoutInflater inflater = LayoutInflater.from(context);

        View header = inflater.inflate(R.layout.smoothlistview_header, this, false);
        headerContent = (LinearLayout) header.findViewById(R.id.smoothlistview_header_content);
        headerHint = (TextView) header.findViewById(R.id.smoothlistview_header_hint);
        headerTime = (TextView) header.findViewById(R.id.smoothlistview_header_time);
        // The header is added as an unselectable first row, so it is always position 0.
        addHeaderView(header, null, false);
        // The header starts closed and opens only through setHeaderHeight.
        setHeaderHeight(0);

        View footer = inflater.inflate(R.layout.smoothlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.smoothlistview_footer_content);
        footerHint = (TextView) footer.findViewById(R.id.smoothlistview_footer_hint);
        footerContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The footer row follows the adapter's rows, so while it is visible the last visible
        // position is getCount() - 1.
        addFooterView(footer, null, false);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        footerContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Shown under the header's hint, e.g. "刚刚". */
    public void setRefreshTime(String time) {
        headerTime.setText("最近更新：" + time);
    }

    public void stopRefresh() {
        refreshing = false;
        headerHint.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        loading = false;
        footerHint.setText("查看更多");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getY();
                }
                float deltaY = ev.getY() - lastY;
                lastY = ev.getY();
                if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerContent.getLayoutParams().height > 0 || deltaY > 0)) {
                    // Damped growth: from height 0, a 40px move down gives 20px, so opening past a
                    // 120px trigger takes 240px of finger travel; a move up shrinks the header and
                    // is clamped at 0.
                    setHeaderHeight((int) (headerContent.getLayoutParams().height + deltaY * DRAG_RATE));
                    headerHint.setText(headerContent.getLayoutParams().height > triggerHeight ? "松开刷新数据" : "下拉刷新");
                    // Consuming the move while the header is open keeps the list from scrolling
                    // under the finger.
                    return true;
                }
                // getCount includes the header and footer rows, so this check passes only when the
                // footer itself is on screen.
                if (loadMoreEnable && !loading && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    pullUp -= deltaY;
                    footerHint.setText(pullUp > triggerHeight ? "松开加载更多" : "查看更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // A release with the header open either starts a refresh (past the trigger) or
                // closes it; either way the event is consumed.
                if (refreshEnable && !refreshing && headerContent.getLayoutParams().height > 0) {
                    if (headerContent.getLayoutParams().height > triggerHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                    return true;
                }
                // A load fires only if the upward travel during this gesture passed the trigger;
                // at 120px, a 150px push up starts one and a 100px push does not.
                if (pullUp > triggerHeight) {
                    startLoadMore();
                }
                pullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        // The header stays at the trigger height while refreshing and closes only in stopRefresh.
        setHeaderHeight(triggerHeight);
        headerHint.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // This guard also covers footer taps, so tapping during a load or with load-more off does
        // not call the listener again.
        if (!loadMoreEnable || loading) {
            return;
        }
        loading = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
        // A negative height from an upward drag is clamped to 0, which closes the header.
        lp.height = Math.max(0, height);
        headerContent.setLayoutParams(lp);
    }

    /** Receives the starts of a refresh and of a load-more. */
    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
