/*
 * Fills and clears the four text view fields of RemoteIdTipActivity for ButterKnife. The
 * constructor looks up each id under the given root view and assigns the fields directly. unbind
 * nulls the fields again and works only once per binding object.
 */
package com.ixteto.modelb.view.notify;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixteto.modelb.R;

public class RemoteIdTipActivity_ViewBinding implements Unbinder {
  private RemoteIdTipActivity target;

  @UiThread
  public RemoteIdTipActivity_ViewBinding(RemoteIdTipActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoteIdTipActivity_ViewBinding(RemoteIdTipActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // a TextView, so a layout change surfaces right here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    RemoteIdTipActivity target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_commit = null;
    target.tv_cancel = null;
  }
}
