/*
 * Binds the fragment's views by id. Each required view is found in the inflated layout, cast to
 * its field's type and stored on the target, and eight of them get a click listener that forwards
 * to target.onClick. The clickable views are also kept in this object's own fields so unbind can
 * remove their listeners. unbind clears both sets of references and must be called at most once.
 */
package com.example.shendu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ReleaseFragment target;

  private View releaseUpdateZhengView;
  private View releaseUpdateBeiView;
  private View releaseEtDaoqiriqiView;
  private View imageView2View;
  private View imageView3View;
  private View seeReleaseUpdateZhengView;
  private View seeReleaseUpdateBeiView;
  private View releaseNextBtnView;

  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing, so a layout
    // lacking any of these ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.release_update_zheng2, "field 'releaseUpdateZheng' and method 'onClick'");
    target.releaseUpdateZheng = Utils.castView(view, R.id.release_update_zheng2, "field 'releaseUpdateZheng'", ImageView.class);
    releaseUpdateZhengView = view;
    // The debouncing listener filters rapid repeated taps before passing the click on to the
    // fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_update_bei2, "field 'releaseUpdateBei' and method 'onClick'");
    target.releaseUpdateBei = Utils.castView(view, R.id.release_update_bei2, "field 'releaseUpdateBei'", ImageView.class);
    releaseUpdateBeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields get no listener, so no view reference is kept here for unbind.
    target.releaseEtChengduiren = Utils.findRequiredViewAsType(source, R.id.release_et_chengduiren, "field 'releaseEtChengduiren'", EditText.class);
    view = Utils.findRequiredView(source, R.id.release_et_daoqiriqi, "field 'releaseEtDaoqiriqi' and method 'onClick'");
    target.releaseEtDaoqiriqi = Utils.castView(view, R.id.release_et_daoqiriqi, "field 'releaseEtDaoqiriqi'", TextView.class);
    releaseEtDaoqiriqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.releaseEtPiaomianjine = Utils.findRequiredViewAsType(source, R.id.release_et_piaomianjine, "field 'releaseEtPiaomianjine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onClick'");
    target.imageView2 = Utils.castView(view, R.id.imageView2, "field 'imageView2'", ImageView.class);
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "field 'imageView3' and method 'onClick'");
    target.imageView3 = Utils.castView(view, R.id.imageView3, "field 'imageView3'", ImageView.class);
    imageView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for clicks have no field on the target; only the view reference needed to
    // detach the listener is stored.
    view = Utils.findRequiredView(source, R.id.see_release_update_zheng, "method 'onClick'");
    seeReleaseUpdateZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_release_update_bei, "method 'onClick'");
    seeReleaseUpdateBeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_next_btn, "method 'onClick'");
    releaseNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the fragment's own null checks, such as the one in
    // clearData, see that the views are gone.
    target.releaseUpdateZheng = null;
    target.releaseUpdateBei = null;
    target.releaseEtChengduiren = null;
    target.releaseEtDaoqiriqi = null;
    target.releaseEtPiaomianjine = null;
    target.imageView2 = null;
    target.imageView3 = null;

    // Removing the listeners detaches the anonymous listeners, which hold the target, from the
    // views.
    releaseUpdateZhengView.setOnClickListener(null);
    releaseUpdateZhengView = null;
    releaseUpdateBeiView.setOnClickListener(null);
    releaseUpdateBeiView = null;
    releaseEtDaoqiriqiView.setOnClickListener(null);
    releaseEtDaoqiriqiView = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    imageView3View.setOnClickListener(null);
    imageView3View = null;
    seeReleaseUpdateZhengView.setOnClickListener(null);
    seeReleaseUpdateZhengView = null;
    seeReleaseUpdateBeiView.setOnClickListener(null);
    seeReleaseUpdateBeiView = null;
    releaseNextBtnView.setOnClickListener(null);
    releaseNextBtnView = null;
  }
}
