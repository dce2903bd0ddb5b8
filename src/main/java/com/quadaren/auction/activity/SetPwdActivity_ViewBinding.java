/*
 * Fills SetPwdActivity's four view fields by id from the source and forwards debounced clicks on
 * tv_ok to the activity's onClick. The required lookups fail if a view is missing. unbind nulls
 * those fields and detaches the listener, and it may run only once, because it clears target.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class SetPwdActivity_ViewBinding<T extends SetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View tvOkView;

    public SetPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.llPwd = finder.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
        // A single lookup serves both the tvOk field and the click listener.
        View view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
        target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleView = null;
        target.etPwd = null;
        target.llPwd = null;
        target.tvOk = null;

        // Detaching the listener stops the view from holding the target through the anonymous
        // listener.
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;

        this.target = null;
    }
}
