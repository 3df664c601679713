/*
 * Stand-in for SmartRefreshLayout's SmartRefreshLayout: a FrameLayout that hosts the list it wraps
 * and turns the user's gestures into the refresh and load-more calls. Pulling down while the list is
 * at its top and letting go past the trigger distance calls the OnRefreshListener; pulling up while
 * the list is at its end (or, with auto load-more on, scrolling a RecyclerView to its end) calls the
 * load-more listener (listener.OnLoadMoreListener and/or the older api.OnLoadmoreListener). While a
 * refresh or load-more runs, a line of text shows its state and no second one starts, until
 * finishRefresh()/finishLoadMore(). Only the members the app calls, plus what they need.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = -1;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableAutoLoadMore = true;

    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    /** Distance the content must be pulled (after damping) for a release to start the action. */
    private final int triggerDistance;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int dragState = DRAG_NONE;
    private float downY;
    /** Current vertical shift of the content: > 0 pulled down, < 0 pulled up. */
    private float offset;

    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (enableAutoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(50);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                context.getResources().getDisplayMetrics()));
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        watchList();
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        watchList();
        return this;
    }

    /** With auto load-more off, only a pull-up at the end of the list asks for the next page. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        if (offset > 0 && dragState == DRAG_NONE) {
            setOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        if (offset < 0 && dragState == DRAG_NONE) {
            setOffset(0);
        }
        return this;
    }

    private boolean hasLoadMoreListener() {
        return loadMoreListener != null || loadmoreListener != null;
    }

    private boolean startRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        setOffset(triggerDistance);
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean startLoadMore() {
        if (refreshing || loading || !hasLoadMoreListener()) {
            return false;
        }
        loading = true;
        setOffset(-triggerDistance);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
        return true;
    }

    // ---- the list inside ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watchList();
    }

    /** Listens to the RecyclerView inside, so that scrolling it to its end can load more. */
    private void watchList() {
        View target = findScrollTarget(this);
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list == watchedList) {
            return;
        }
        if (watchedList != null) {
            watchedList.removeOnScrollListener(endWatcher);
        }
        watchedList = list;
        if (list != null) {
            list.addOnScrollListener(endWatcher);
        }
    }

    /** The first scrolling view inside (RecyclerView, list, scroll view), else the first child. */
    private View findScrollTarget(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = findScrolling(group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return group.getChildCount() > 0 ? group.getChildAt(0) : null;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View target = findScrollTarget(this);
        return target != null && target.canScrollVertically(direction);
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY() - downY);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragState = DRAG_NONE;
                return false;
            default:
                return false;
        }
    }

    /** Starts a drag when the finger has moved past the slop towards an edge the list is at. */
    private boolean startDragIfPulled(float dy) {
        if (dy > touchSlop && !refreshing && refreshListener != null && !canContentScroll(-1)) {
            dragState = DRAG_DOWN;
        } else if (dy < -touchSlop && !loading && hasLoadMoreListener() && !canContentScroll(1)) {
            dragState = DRAG_UP;
        }
        return dragState != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragState = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (dragState == DRAG_NONE && !startDragIfPulled(dy)) {
                    return true;
                }
                if (dragState == DRAG_DOWN) {
                    setOffset(Math.max(0f, dy) / 2f);
                } else {
                    setOffset(Math.min(0f, dy) / 2f);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int state = dragState;
                dragState = DRAG_NONE;
                boolean started = false;
                if (state == DRAG_DOWN && offset >= triggerDistance) {
                    started = startRefresh();
                } else if (state == DRAG_UP && -offset >= triggerDistance) {
                    started = startLoadMore();
                }
                if (!started) {
                    restOffset();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragState = DRAG_NONE;
                restOffset();
                return true;
            default:
                return true;
        }
    }

    /** Back to where the running action (if any) keeps the content. */
    private void restOffset() {
        setOffset(refreshing ? triggerDistance : loading ? -triggerDistance : 0);
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        String text;
        float baseline;
        if (offset > 0) {
            text = refreshing ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
            baseline = offset / 2f + textPaint.getTextSize() / 2f;
        } else {
            text = loading ? "正在加载..." : -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            baseline = getHeight() + offset / 2f + textPaint.getTextSize() / 2f;
        }
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
