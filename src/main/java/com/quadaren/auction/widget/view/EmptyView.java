/*
 * Placeholder shown when a list or page has nothing to display. One of eight type codes picks the
 * image, the tip text and whether a shopping button appears. init inflates the layout, binds its
 * views, wires the button and applies OTHER, so a new view shows the generic no-data state until
 * setViewType is called. The button pops the activity stack down to MainActivity and then posts a
 * GoShoppingEvent on the default EventBus for whichever subscriber handles it.
 */
package com.quadaren.auction.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadaren.auction.R;
import com.quadaren.auction.activity.MainActivity;
import com.quadaren.auction.event.GoShoppingEvent;
import com.quadaren.auction.utils.manager.ScreenManager;

import org.greenrobot.eventbus.EventBus;

public class EmptyView extends LinearLayout {

    /**
     * Type codes accepted by setViewType; any other value leaves the current image, tip and button
     * untouched.
     */
    public static final int I_AUCTION = 0;
    public static final int MESSAGE = 1;
    public static final int NOTICE = 2;
    public static final int ORDER = 3;
    public static final int FOCUS = 4;
    public static final int SUN = 5;
    public static final int GOOD_DETAIL_SUN = 6;
    public static final int OTHER = 7;
    @BindView(R.id.iv_empty_img)
    ImageView ivEmptyImg;
    @BindView(R.id.tv_empty_tip)
    TextView tvEmptyTip;
    @BindView(R.id.tv_empty_btn)
    TextView tvEmptyBtn;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view, this));
        // The listener is set only once, here, so every type that shows the button triggers the
        // same action.
        tvEmptyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenManager.getInstance().popAllActivities(MainActivity.class);
                EventBus.getDefault().post(new GoShoppingEvent());
            }
        });
        // Runs after binding because setViewType writes to the bound views; OTHER gives the order
        // image, the no-data tip and a hidden button.
        setViewType(OTHER);
    }

    /**
     * Each case sets the image, the tip and the button's visibility. The button text is set only
     * in the cases that show the button, so the cases that hide it keep whatever text it had
     * before. I_AUCTION, ORDER, FOCUS and SUN show the button; MESSAGE, NOTICE, GOOD_DETAIL_SUN
     * and OTHER hide it.
     */
    public void setViewType(int viewType) {
        switch (viewType) {
            case I_AUCTION:
                ivEmptyImg.setImageResource(R.drawable.ic_no_auction);
                tvEmptyTip.setText(R.string.tips_empty_i_auction);
                tvEmptyBtn.setText(R.string.go_shopping);
                tvEmptyBtn.setVisibility(VISIBLE);
                break;
            case MESSAGE:
                ivEmptyImg.setImageResource(R.drawable.ic_no_msg);
                tvEmptyTip.setText(R.string.tips_empty_no_msg);
                tvEmptyBtn.setVisibility(GONE);
                break;
            case NOTICE:
                ivEmptyImg.setImageResource(R.drawable.ic_no_msg);
                tvEmptyTip.setText(R.string.tips_empty_no_notice);
                tvEmptyBtn.setVisibility(GONE);
                break;
            case ORDER:
                ivEmptyImg.setImageResource(R.drawable.ic_no_order);
                tvEmptyTip.setText(R.string.tips_empty_no_order);
                tvEmptyBtn.setText(R.string.go_shopping);
                tvEmptyBtn.setVisibility(VISIBLE);
                break;
            case FOCUS:
                ivEmptyImg.setImageResource(R.drawable.ic_no_focus);
                tvEmptyTip.setText(R.string.tips_empty_no_focus);
                tvEmptyBtn.setText(R.string.go_shopping);
                tvEmptyBtn.setVisibility(VISIBLE);
                break;
            case SUN:
                ivEmptyImg.setImageResource(R.drawable.ic_no_sun);
                tvEmptyTip.setText(R.string.tips_empty_no_sun);
                tvEmptyBtn.setText(R.string.go_shopping);
                tvEmptyBtn.setVisibility(VISIBLE);
                break;
            // Same image and tip as SUN, but with the button hidden.
            case GOOD_DETAIL_SUN:
                ivEmptyImg.setImageResource(R.drawable.ic_no_sun);
                tvEmptyTip.setText(R.string.tips_empty_no_sun);
                tvEmptyBtn.setVisibility(GONE);
                break;
            case OTHER:
                ivEmptyImg.setImageResource(R.drawable.ic_no_order);
                tvEmptyTip.setText(R.string.tips_empty_no_data);
                tvEmptyBtn.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
