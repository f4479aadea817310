/*
 * Looks up the views of an EditLikeActivity under a root view, stores four of them in the
 * activity's fields and routes clicks on the reset and save buttons to its onViewClicked; unbind
 * undoes all of this. Each lookup is required, so the layout must already hold every id, and
 * unbind may be called at most once.
 */
package com.example.shendu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.R;
import com.example.shendu.widget.LikeView;
import com.example.shendu.widget.MyTitleBar;

public class EditLikeActivity_ViewBinding implements Unbinder {
  private EditLikeActivity target;

  /**
   * Kept only so unbind can detach the click listener from the reset button; btnSaveView plays the
   * same role for save.
   */
  private View btnResetView;

  private View btnSaveView;

  /**
   * Searches the whole window through the decor view, so the activity's content must already be
   * set when this runs.
   */
  public EditLikeActivity_ViewBinding(EditLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditLikeActivity_ViewBinding(final EditLikeActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameContainer'", FrameLayout.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    // The debouncing listener filters rapid repeated taps; onViewClicked receives the clicked view
    // and can tell reset from save by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditLikeActivity target = this.target;
    // Clearing target first makes a second unbind call fail fast instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.nameContainer = null;
    target.likeView = null;
    target.titleBar = null;

    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
