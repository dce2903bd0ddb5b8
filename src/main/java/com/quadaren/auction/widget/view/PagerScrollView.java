/*
 * ScrollView that hands vertical drags to the RecyclerView of the current tab once the outer view
 * is scrolled to its bottom. onScrollChanged keeps isScrollViewInBottom up to date and forwards
 * each scroll to an optional listener. onInterceptTouchEvent reads that flag to decide which view
 * takes a move. setFragments and setTabIndex must be called first so the current tab's list can be
 * found.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.quadaren.auction.fragment.GoodDetailFragment;
import com.quadaren.auction.fragment.IndextabFragment;

import java.util.ArrayList;
import java.util.List;

public class PagerScrollView extends ScrollView {
    private boolean isScrollViewInBottom;
    private int mTouchSlop;
    /**
     * Raw screen Y of the last ACTION_DOWN, truncated to whole pixels before it is stored.
     */
    private float downY;

    private List<Fragment> fragments = new ArrayList<>();
    private int tabIndex;
    private RecyclerView recyclerView;

    private com.quadaren.auction.listener.OnScrollChangeListener listener;

    public PagerScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PagerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(com.quadaren.auction.listener.OnScrollChangeListener listener) {
        this.listener = listener;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    private RecyclerView getRecyclerView() {
        RecyclerView recyclerView = null;
        // tabIndex must be a valid index into fragments, or get throws. A fragment of neither
        // checked type yields null.
        Fragment fragment = fragments.get(tabIndex);
        if (fragment instanceof IndextabFragment) {
            recyclerView = ((IndextabFragment) fragment).getRecyclerView();
        } else if (fragment instanceof GoodDetailFragment) {
            recyclerView = ((GoodDetailFragment) fragment).getRecyclerView();
        }
        return recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downY = (int) ev.getRawY();
                // The DOWN still goes to ScrollView so its own drag state starts from this touch.
                intercept = super.onInterceptTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveY = (int) ev.getRawY();
                //listview已经到底部 scrollview可以滚动
                if (isScrollViewInBottom) {
                    //listview在滚动
                    if (Math.abs(downY - moveY) > 0) {
                        // Once at the bottom, a vertical move goes to the inner list while that
                        // list can scroll the way the finger moves. getRecyclerView must not
                        // return null here, or this line throws.
                        if (getRecyclerView().canScrollVertically(moveY > downY ? -1 : 1)) {
                            // A finger moving down (moveY > downY) asks whether the list can
                            // scroll toward its top (-1), and a finger moving up asks toward its
                            // end (1). For example, down at 500 and now at 520 checks -1. While
                            // the list can move, the outer view leaves it the events.
                            intercept = false;
                        } else {
                            intercept = true;
                        }

                    } else {
                        intercept = super.onInterceptTouchEvent(ev);
                    }
                } else {
                    //触发scrollview 滚动
                    if (Math.abs(downY - moveY) >= mTouchSlop) {
                        // Always true here, because this branch only runs when
                        // isScrollViewInBottom is false.
                        intercept = isScrollViewInBottom ? false : true;
                    } else {
                        // Below the touch slop the child keeps the events. For example, with a
                        // slop of 24 a move from 500 to 480 (20 px) is not taken.
                        intercept = false;
                    }
                }
                break;
            }
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChange(this, l, t, oldl, oldt);
        }
        // Bottom means the scroll offset plus the inner visible height equals the single child's
        // height. For example, with height 1000, no padding and a 2500 child, the view is at the
        // bottom only at scrollY 1500. The match must be exact, and scrollY 0 always clears the
        // flag.
        if (getScrollY() == 0) {
            isScrollViewInBottom = false;
        } else if ((getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight())) {

            isScrollViewInBottom = true;
        } else {
            isScrollViewInBottom = false;
        }
    }
}
