// Stand-in for BGABanner-Android's BGABanner: a pager of image pages, filled by its Adapter from
// the models (or showing local drawables), with item clicks, auto-play and, for a guide, the
// activity's enter / skip views.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends RelativeLayout {
    private static final int AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<ImageView> pages = new ArrayList<>();
    private final List<Object> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private View enterView;
    private View skipView;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // After the last page this stub jumps back to page 0. BGABanner, while auto-play is
            // on, gives its pager an endless page count and simply moves on to the next item.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        startAutoPlay();
    }

    /** One page per model, filled by the adapter. */
    public void setData(List<? extends Object> models, List<String> tips) {
        // This stub ignores the tips list and draws no indicator or caption. BGABanner shows the
        // current page's tip in its indicator area.
        this.models.clear();
        this.models.addAll(models);
        setPages(false);
    }

    /** One page per local drawable. */
    public void setData(int... resIds) {
        models.clear();
        for (int resId : resIds) models.add(resId);
        setPages(true);
    }

    private void setPages(boolean drawables) {
        pages.clear();
        for (int i = 0; i < models.size(); i++) {
            final int position = i;
            ImageView page = new ImageView(getContext());
            if (drawables) {
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource((Integer) models.get(i));
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) delegate.onBannerItemClick(BGABanner.this, v, models.get(position), position);
                }
            });
            pages.add(page);
        }
        final boolean fill = !drawables;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = pages.get(position);
                if (fill && adapter != null) adapter.fillBannerItem(BGABanner.this, page, models.get(position), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateGuideViews();
        startAutoPlay();
    }

    /** The guide's enter view shows on the last page and its skip view on the others; both call the delegate. */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate guideDelegate) {
        autoPlayAble = false;
        stopAutoPlay();
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                guideDelegate.onClickEnterOrSkip();
            }
        };
        enterView = getRootView().findViewById(enterResId);
        skipView = getRootView().findViewById(skipResId);
        enterView.setOnClickListener(click);
        skipView.setOnClickListener(click);
        updateGuideViews();
    }

    private void updateGuideViews() {
        if (enterView == null) return;
        boolean last = viewPager.getCurrentItem() >= pages.size() - 1;
        enterView.setVisibility(last ? VISIBLE : GONE);
        skipView.setVisibility(last ? GONE : VISIBLE);
    }

    private void startAutoPlay() {
        stopAutoPlay();
        if (autoPlayAble && pages.size() > 1 && isAttachedToWindow()) postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    private void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
