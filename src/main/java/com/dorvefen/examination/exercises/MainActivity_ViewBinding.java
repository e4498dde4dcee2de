/*
 * Finds every view MainActivity uses by id, starting from a given root view or from the activity's
 * decor view, stores each one in the activity's fields, and sends clicks on the two tab layouts to
 * MainActivity.OnClick through DebouncingOnClickListener. The two clickable views are also kept in
 * this object's own fields so that unbind can remove their listeners. unbind undoes the binding by
 * nulling the activity's view fields and detaching both listeners; the target field being null
 * marks a binding that was already cleared.
 */
package com.dorvefen.examination.exercises;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.examination.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;
  private View llPracticeView;
  private View llMeView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, and where needed the method, in the error ButterKnife
    // raises when the id is missing or the view has another type.
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
    // ll_practice serves both as a field and as a click source, so it is found as a plain View,
    // cast separately and then given a listener.
    view = Utils.findRequiredView(source, R.id.ll_practice, "field 'llPractice' and method 'OnClick'");
    target.llPractice = Utils.castView(view, R.id.ll_practice, "field 'llPractice'", LinearLayout.class);
    llPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_me, "field 'llMe' and method 'OnClick'");
    target.llMe = Utils.castView(view, R.id.ll_me, "field 'llMe'", LinearLayout.class);
    llMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.llMainTab = Utils.findRequiredViewAsType(source, R.id.ll_main_tab, "field 'llMainTab'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.flMainRoot = Utils.findRequiredViewAsType(source, R.id.fl_main_root, "field 'flMainRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPractice = null;
    target.tvPractice = null;
    target.llPractice = null;
    target.ivMe = null;
    target.tvMe = null;
    target.llMe = null;
    target.llMainTab = null;
    target.flMain = null;
    target.flMainRoot = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    llPracticeView.setOnClickListener(null);
    llPracticeView = null;
    llMeView.setOnClickListener(null);
    llMeView = null;
  }
}
