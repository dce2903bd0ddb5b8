/*
 * Binds and releases the view fields of a MessageDescActivity. The constructor looks up each
 * required view by id and type in source and stores it on the target, and unbind clears them.
 */
package com.quadaren.auction.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.quadaren.auction.R;
import com.quadaren.auction.widget.view.TitleView;

public class MessageDescActivity_ViewBinding<T extends MessageDescActivity> implements Unbinder {
  protected T target;

  public MessageDescActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType checks that the view exists and has the given type, and the quoted
    // field name labels the error if it does not.
    target.titleView = finder.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvFrom = finder.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleView = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvFrom = null;
    target.tvDate = null;
    this.target = null;
  }
}
