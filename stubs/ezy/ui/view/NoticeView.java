// Stand-in for NoticeView's ezy.ui.view.NoticeView: a one-line text switcher that shows the
// notices (HTML) one after another, sliding up every few seconds while it is attached to a window.
package ezy.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * start replaces the list and shows its first entry; schedule then posts nextTask only when there
 * is more than one notice and the view is attached, and nextTask steps the index modulo the list
 * size and reposts itself until detaching removes it.
 */
public class NoticeView extends TextSwitcher {
    private static final int INTERVAL = 4000;

    private final List<String> notices = new ArrayList<>();
    private int index;

    private final Runnable nextTask = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % notices.size();
            setText(Html.fromHtml(notices.get(index)));
            postDelayed(this, INTERVAL);
        }
    };

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(getContext());
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                return tv;
            }
        });
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    /** Shows the first notice and cycles through the rest; a null or empty list stops and clears. */
    public void start(List<String> notices) {
        removeCallbacks(nextTask);
        this.notices.clear();
        if (notices != null) this.notices.addAll(notices);
        index = 0;
        setCurrentText(this.notices.isEmpty() ? "" : Html.fromHtml(this.notices.get(0)));
        schedule();
    }

    private void schedule() {
        removeCallbacks(nextTask);
        if (notices.size() > 1 && isAttachedToWindow()) postDelayed(nextTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextTask);
        super.onDetachedFromWindow();
    }
}
