/*
 * Binds the views of a HallFragment2 layout into the fragment's fields and sends clicks on nine of
 * them to its single onViewClicked handler. The constructor finds each id under source, and a
 * missing id throws with the quoted text naming the field or method that needed it. Views that
 * take clicks are also kept in this object's own fields, because unbind must remove their
 * listeners. unbind then clears every field and listener, and it may run only once.
 */
package com.example.shendu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shendu.widget.FilterView;
import com.example.shendu.widget.LikeView;
import com.example.shendu.widget.MyLabelsView;
import com.example.shendu.widget.recycler.MyRecyclerView;

public class HallFragment2_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private HallFragment2 target;

  /**
   * Each of these nine fields holds a view that has a click listener, so that unbind can detach
   * it. The four for btn_reset, btn_sort, btn_add_like and hall_title_bar have no fragment field
   * and live only here.
   */
  private View tvLikeView;

  private View barSortView;

  private View viewBgView;

  private View btnResetView;

  private View btnSortView;

  private View btnAddLikeView;

  private View imageView10View;

  private View textView20View;

  private View hallTitleBarView;

  @UiThread
  public HallFragment2_ViewBinding(final HallFragment2 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, since the listener is set on
    // the plain View before or after the cast.
    View view;
    // findRequiredView throws if tv_like is absent from source; the description string appears in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name if not.
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets the clicked view, so it must tell the nine sources apart by id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; these views take no clicks, so
    // no copy is kept here.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", MyRecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.barDefault = Utils.findRequiredViewAsType(source, R.id.bar_default, "field 'barDefault'", FilterView.class);
    target.barAmount = Utils.findRequiredViewAsType(source, R.id.bar_amount, "field 'barAmount'", FilterView.class);
    target.barDay = Utils.findRequiredViewAsType(source, R.id.bar_day, "field 'barDay'", FilterView.class);
    target.barCut = Utils.findRequiredViewAsType(source, R.id.bar_cut, "field 'barCut'", FilterView.class);
    target.barInterest = Utils.findRequiredViewAsType(source, R.id.bar_interest, "field 'barInterest'", FilterView.class);
    view = Utils.findRequiredView(source, R.id.bar_sort, "field 'barSort' and method 'onViewClicked'");
    target.barSort = Utils.castView(view, R.id.bar_sort, "field 'barSort'", TextView.class);
    barSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    target.viewBg = Utils.castView(view, R.id.view_bg, "field 'viewBg'", FrameLayout.class);
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
    target.likeContainer = Utils.findRequiredViewAsType(source, R.id.like_container, "field 'likeContainer'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.likeList = Utils.findRequiredViewAsType(source, R.id.like_list, "field 'likeList'", MyRecyclerView.class);
    target.selectedLike = Utils.findRequiredViewAsType(source, R.id.selected_like, "field 'selectedLike'", MyLabelsView.class);
    target.showLikeContainer = Utils.findRequiredViewAsType(source, R.id.show_like_container, "field 'showLikeContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView10, "field 'imageView10' and method 'onViewClicked'");
    target.imageView10 = Utils.castView(view, R.id.imageView10, "field 'imageView10'", ImageView.class);
    imageView10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click, so nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sort, "method 'onViewClicked'");
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_like, "method 'onViewClicked'");
    btnAddLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView20, "method 'onViewClicked'");
    textView20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hall_title_bar, "method 'onViewClicked'");
    hallTitleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the fragment's view goes away, so that the fragment and this object stop
   * referencing views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HallFragment2 target = this.target;
    // A second unbind lands here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the already-cleared state holds even if a later step
    // throws.
    this.target = null;

    // Fields are reset in the same set as bound, so the fragment holds none of the bound views
    // afterwards.
    target.tvLike = null;
    target.recycler = null;
    target.refresh = null;
    target.barDefault = null;
    target.barAmount = null;
    target.barDay = null;
    target.barCut = null;
    target.barInterest = null;
    target.barSort = null;
    target.viewBg = null;
    target.likeView = null;
    target.likeContainer = null;
    target.drawerLayout = null;
    target.likeList = null;
    target.selectedLike = null;
    target.showLikeContainer = null;
    target.imageView10 = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable.
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;
    barSortView.setOnClickListener(null);
    barSortView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    imageView10View.setOnClickListener(null);
    imageView10View = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnSortView.setOnClickListener(null);
    btnSortView = null;
    btnAddLikeView.setOnClickListener(null);
    btnAddLikeView = null;
    textView20View.setOnClickListener(null);
    textView20View = null;
    hallTitleBarView.setOnClickListener(null);
    hallTitleBarView = null;
  }
}
