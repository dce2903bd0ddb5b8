/*
 * Hosts the login and register fragments in one container and switches between them from two
 * header tabs, while the cancel icon closes the screen. onCreate binds the views, asks for storage
 * write permission when it is missing, and then simulates a tap on the login tab. That tap goes
 * through onClick, which styles the tabs and calls changeFragment. Each fragment is created the
 * first time its tab is chosen and is only shown or hidden after that, so a fragment keeps its
 * state while the user switches back and forth.
 */
package com.quadaren.auction.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadaren.auction.R;
import com.quadaren.auction.base.BaseActivity;
import com.quadaren.auction.fragment.LoginFragment;
import com.quadaren.auction.fragment.RegisterFragment;

/**
 * @description: 登录注册界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * These stay null until their tab is first chosen (unless restored after a recreate), and
     * changeFragment uses that null to decide between adding a fragment and showing it.
     */
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;


    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        writeExternalPermission();
        fragmentManager = getSupportFragmentManager();
        // After a recreate the fragment manager has restored the forms; reuse them.
        loginFragment = (LoginFragment) fragmentManager.findFragmentByTag("LoginFragment");
        registerFragment = (RegisterFragment) fragmentManager.findFragmentByTag("RegisterFragment");
        // performClick runs the @OnClick handler, so the first screen is set up exactly as a real
        // tap on the login tab would set it up. fragmentManager must already be assigned at this
        // point because changeFragment uses it.
        tvLogin.performClick();
    }

    /**
     * Adds the chosen fragment to R.id.fragment on first use and otherwise shows it, then hides
     * the other fragment if it exists. Example: login, then register, then login gives add(login);
     * then add(register) and hide(login); then show(login) and hide(register).
     */
    private void changeFragment(View v) {
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.tv_login:
                if (loginFragment == null) {
                    loginFragment = new LoginFragment();
                    transaction.add(R.id.fragment, loginFragment, "LoginFragment");
                } else {
                    transaction.show(loginFragment);
                }
                if (registerFragment != null) {
                    transaction.hide(registerFragment);
                }
                break;
            case R.id.tv_register:
                if (registerFragment == null) {
                    registerFragment = new RegisterFragment();
                    transaction.add(R.id.fragment, registerFragment, "RegisterFragment");
                } else {
                    transaction.show(registerFragment);
                }
                if (loginFragment != null) {
                    transaction.hide(loginFragment);
                }
                break;
        }
        // Committing while allowing state loss lets a switch go through even after state has been
        // saved, but such a switch may not survive if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    @OnClick( {
            R.id.iv_cancel, R.id.tv_login, R.id.tv_register
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                finish();
                break;
            case R.id.tv_login:
                tvLogin.setTextColor(getResources().getColor(R.color.white));
                tvRegister.setTextColor(getResources().getColor(R.color.white_59));
                // Disabling the selected tab stops a second tap on it from running changeFragment
                // again for the fragment that is already visible.
                tvLogin.setEnabled(false);
                tvRegister.setEnabled(true);
                changeFragment(v);
                break;
            case R.id.tv_register:
                tvRegister.setTextColor(getResources().getColor(R.color.white));
                tvLogin.setTextColor(getResources().getColor(R.color.white_59));
                tvLogin.setEnabled(true);
                tvRegister.setEnabled(false);
                changeFragment(v);
                break;
        }
    }

    /**
     * The permission request, with request code 5, is asynchronous, so onCreate carries on without
     * waiting for the user's answer.
     */
    private void writeExternalPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 5);
        }
    }
}
