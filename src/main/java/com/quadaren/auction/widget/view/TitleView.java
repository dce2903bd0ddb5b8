/*
 * Reusable title bar that inflates its layout into itself, binds the child views with ButterKnife
 * and configures them once from the ViewTitle XML attributes. The center shows either an image or
 * the title text. The right side shows either a message icon with an unread badge or a text label,
 * never both. The badge reads a count from SPManager when the view is built and again each time it
 * becomes visible. Clicking the left image can finish the host Activity, and clicking the message
 * area opens MessageActivity.
 */
package com.quadaren.auction.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.activity.MessageActivity;
import com.quadaren.auction.utils.manager.SPManager;

public class TitleView extends LinearLayout {
    @BindView(R.id.ll_root)
    RelativeLayout llRoot;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.line)
    View line;

    /**
     * The Context given at construction. onClick casts it to Activity when isLeftBack is set, so
     * the view must be created with an Activity context for that click.
     */
    private Context context;

    private String title;
    private String rightText;
    private Drawable leftImg;
    private Drawable centerImg;
    private Drawable rightImg;
    /**
     * Both hold -1 only until init overwrites them from the attributes, where each defaults to the
     * white color resource.
     */
    private int titleBg = -1;
    private int rightTextColor = -1;

    private boolean showMessage;
    private boolean showLeft;
    private boolean isLeftBack;

    public TitleView(Context context) {
        super(context);
        init(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflating with this view as the root attaches the layout's views as children; binding
        // has to follow before any bound field below is used.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_title, this);
        ButterKnife.bind(this, view);
        //从attrs集合中获取属性
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ViewTitle, 0, 0);
        title = a.getString(R.styleable.ViewTitle_title);
        rightText = a.getString(R.styleable.ViewTitle_rightText);
        centerImg = a.getDrawable(R.styleable.ViewTitle_centerImg);
        leftImg = a.getDrawable(R.styleable.ViewTitle_leftImg);
        rightImg = a.getDrawable(R.styleable.ViewTitle_rightImg);
        showLeft = a.getBoolean(R.styleable.ViewTitle_showLeft, true);
        showMessage = a.getBoolean(R.styleable.ViewTitle_showMessage, true);
        titleBg = a.getColor(R.styleable.ViewTitle_titleBg,getResources().getColor(R.color.white));
        isLeftBack = a.getBoolean(R.styleable.ViewTitle_isLeftBack, true);
        rightTextColor = a.getColor(R.styleable.ViewTitle_rightTextColor,getResources().getColor(R.color.white));

        // A center image hides the title text. The image is also set as the text view's
        // background, although that view is then hidden.
        if (centerImg != null) {
            tvTitle.setBackground(centerImg);
            ivCenter.setImageDrawable(centerImg);
            ivCenter.setVisibility(VISIBLE);
            tvTitle.setVisibility(GONE);

        } else {
            ivCenter.setVisibility(GONE);
            tvTitle.setVisibility(VISIBLE);
            tvTitle.setText(title);
        }
        llRoot.setBackgroundColor(titleBg);
        // Exact color match: only a white background keeps the divider line and uses dark title
        // text; any other background hides the line and switches to white text.
        if (titleBg == (getResources().getColor(R.color.white))){
            tvTitle.setTextColor(getResources().getColor(R.color.black33));
        }else {
            line.setVisibility(GONE);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
        }
        if (showLeft) {
            ivLeft.setVisibility(View.VISIBLE);
            if (leftImg == null) {
                ivLeft.setImageResource(R.drawable.ic_back);
            } else {
                ivLeft.setImageDrawable(leftImg);
            }
        } else {
            ivLeft.setVisibility(GONE);

        }

        // The message icon and the right text exclude each other. Because showMessage defaults to
        // true, the text appears only when that flag is off and rightText is non-empty.
        if (showMessage) {
            if (rightImg != null) {
                ivMessage.setImageDrawable(rightImg);
            }
            rlMessage.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            int newMsg = SPManager.getInstance(context).getNewMessageCount();
            // The badge is shown only for a positive count, and the count itself is not written to
            // the view.
            if (newMsg > 0) {
                tvNewMessage.setVisibility(View.VISIBLE);
            } else {
                tvNewMessage.setVisibility(View.GONE);
            }

        } else {
            if (!TextUtils.isEmpty(rightText)) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(rightText);
                tvRight.setTextColor(rightTextColor);
            } else {
                tvRight.setVisibility(GONE);
            }
            rlMessage.setVisibility(View.GONE);
        }
        // Releases the TypedArray after every attribute has been read.
        a.recycle();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Refreshes the badge whenever this view or an ancestor becomes visible, so returning to a
        // screen shows a count changed elsewhere.
        if (visibility == VISIBLE) {
            int newMsg = SPManager.getInstance(context).getNewMessageCount();
            if (newMsg > 0) {
                tvNewMessage.setVisibility(View.VISIBLE);
            } else {
                tvNewMessage.setVisibility(View.GONE);
            }

        }

    }

    @OnClick({R.id.rl_message, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // With isLeftBack false, this click does nothing here.
                if (isLeftBack) {
                    ((Activity) context).finish();
                }
                break;
            case R.id.rl_message:
                Intent intent = new Intent(context, MessageActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setRightText(int title) {
        tvRight.setText(title);
    }

    public void setRightText(String title) {
        tvRight.setText(title);
    }

    public View getLeftView() {
        return ivLeft;
    }

    public View getRightView() {
        return tvRight;
    }
    public View getRightImageView() {
        return ivMessage;
    }

    public void setLeftImage(int id) {
        ivLeft.setImageResource(id);
    }

    public void setLeftViewIsVisible(boolean isVisible) {
        // Changes only visibility; the image chosen in init stays in place.
        showLeft = isVisible;
        if (showLeft) {
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);

        }

    }
    public void setNewMessageBg(int resid){
        tvNewMessage.setBackgroundResource(resid);
    }
}
