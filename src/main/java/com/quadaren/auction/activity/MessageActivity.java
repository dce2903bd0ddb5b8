/*
 * Hosts two MessageFragment instances, built with arguments 0 and 1, in the R.id.fragment
 * container and switches between them from the tv_message and tv_notice headers. onClick toggles
 * which header is enabled and passes the clicked view to changeFragment. On first use
 * changeFragment creates a fragment; after that it only shows or hides it, so each fragment keeps
 * its state. onCreate simulates a tap on tv_message so the first fragment appears at start.
 */
package com.quadaren.auction.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.fragment.MessageFragment;

public class MessageActivity extends BaseActivity {


    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.tv_new_message)
    TextView tvNewMessage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    private FragmentManager fragmentManager;
    /**
     * A new transaction is begun for every switch and committed at the end of changeFragment.
     */
    private FragmentTransaction transaction;
    private MessageFragment messageFragment;
    private MessageFragment noticeFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // After a recreate the fragment manager has restored both pages; reuse them.
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("message");
        noticeFragment = (MessageFragment) fragmentManager.findFragmentByTag("notice");
        // Must come after ButterKnife.bind, which attaches the click listener. The click runs the
        // tv_message branch of onClick, which adds the first fragment.
        tvMessage.performClick();
    }

    private void changeFragment(View v) {
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_message:
                // The first click adds the fragment and later clicks only show it. The other
                // fragment is hidden if it already exists.
                if (messageFragment == null) {
                    messageFragment = MessageFragment.newInstance(0);
                    transaction.add(R.id.fragment, messageFragment, "message");
                } else {
                    transaction.show(messageFragment);
                }
                if (noticeFragment != null) {
                    transaction.hide(noticeFragment);
                }
                break;
            case R.id.tv_notice:
                if (noticeFragment == null) {
                    noticeFragment = MessageFragment.newInstance(1);
                    transaction.add(R.id.fragment, noticeFragment, "notice");
                } else {
                    transaction.show(noticeFragment);
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }
                break;
        }
        // Unlike commit, this does not throw if the activity state has already been saved, but a
        // switch made then can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.iv_back, R.id.tv_message, R.id.tv_notice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_message:
                // The header for the visible page is disabled so it cannot be tapped again, and
                // the other header is re-enabled.
                tvMessage.setEnabled(false);
                tvNotice.setEnabled(true);
                changeFragment(v);
                break;
            case R.id.tv_notice:
                tvMessage.setEnabled(true);
                tvNotice.setEnabled(false);
                changeFragment(v);
                break;
        }
    }

}
