/*
 * Binds SettingActivity's version label as a field. It wires six views, ll_novice_guide,
 * ll_help_center, ll_service_agreement, ll_about, tv_exit and ll_version, to target.onClick
 * through debouncing listeners. None of the six is stored on the target, so this class keeps them
 * to detach their listeners after clearing tvVersion and before dropping the target.
 */
package com.quadaren.auction.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.quadaren.auction.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  private View llNoviceGuideView;

  private View llHelpCenterView;

  private View llServiceAgreementView;

  private View llAboutView;

  private View tvExitView;

  private View llVersionView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_version is bound as a field only. The tap handler goes on ll_version, a separate id, not
    // on this label.
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // All six listeners call the same onClick with the tapped view, so onClick must switch on the
    // view id to tell the six apart.
    view = finder.findRequiredView(source, R.id.ll_novice_guide, "method 'onClick'");
    llNoviceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help_center, "method 'onClick'");
    llHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service_agreement, "method 'onClick'");
    llServiceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    llVersionView = view;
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
    // Repeat calls throw here; otherwise the six setOnClickListener calls below would hit null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;

    // Each detached listener stops holding target, and each saved field is nulled, so this binding
    // holds no views afterward.
    llNoviceGuideView.setOnClickListener(null);
    llNoviceGuideView = null;
    llHelpCenterView.setOnClickListener(null);
    llHelpCenterView = null;
    llServiceAgreementView.setOnClickListener(null);
    llServiceAgreementView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;

    this.target = null;
  }
}
