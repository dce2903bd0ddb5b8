/*
 * Assigns H5Activity's title bar, web view and progress bar from the layout by id; a missing id
 * makes construction throw. unbind nulls the fields and then the target.
 */
package com.quadaren.auction.activity;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class H5Activity_ViewBinding<T extends H5Activity> implements Unbinder {
  protected T target;

  public H5Activity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.webView = null;
    target.progressBar = null;

    this.target = null;
  }
}
