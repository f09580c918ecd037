/*
 * Butter Knife binding for SpellGroupActivity: it looks up the required LRecyclerView by id in the
 * window's decor view or a given root, and stores it in the activity's field. unbind() clears that
 * field and the stored target. A second call to unbind() throws IllegalStateException.
 */
package com.lorritec.baqumall.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorritec.baqumall.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SpellGroupActivity_ViewBinding implements Unbinder {
  private SpellGroupActivity target;

  @UiThread
  public SpellGroupActivity_ViewBinding(SpellGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpellGroupActivity_ViewBinding(SpellGroupActivity target, View source) {
    this.target = target;

    target.spellGroupLRecycler = Utils.findRequiredViewAsType(source, R.id.spellGroupLRecycler, "field 'spellGroupLRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellGroupActivity target = this.target;
    // Guards against unbinding twice; the first call nulls target, so a repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spellGroupLRecycler = null;
  }
}
