/*
 * Connects four phone-number views in Home's layout to Home's matching click handlers, in the form
 * ButterKnife.bind uses. Each view is looked up as required and kept in a field. Each one gets a
 * DebouncingOnClickListener that forwards the click to the handler of the same number on Home.
 */
package com.d2d.design;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.d2d.R;

public class Home_ViewBinding implements Unbinder {
  private Home home;

  private View phone1View;
  private View phone2View;
  private View phone3View;
  private View phone4View;

  /**
   * The description string passed to findRequiredView names the handler so a missing view can be
   * reported against it.
   */
  public Home_ViewBinding(final Home home, View view) {
    this.home = home;

    View view1 = Utils.findRequiredView(view, R.id.qa_tv_phone1_value, "method 'onQaTvPhone1ValueClicked'");
    phone1View = view1;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls the handler
    // once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        home.onQaTvPhone1ValueClicked();
      }
    });
    // view1 is reused for each lookup, while the phone fields keep every view that was found.
    view1 = Utils.findRequiredView(view, R.id.qa_tv_phone2_value, "method 'onQaTvPhone2ValueClicked'");
    phone2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        home.onQaTvPhone2ValueClicked();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.qa_tv_phone3_value, "method 'onQaTvPhone3ValueClicked'");
    phone3View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        home.onQaTvPhone3ValueClicked();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.qa_tv_phone4_value, "method 'onQaTvPhone4ValueClicked'");
    phone4View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        home.onQaTvPhone4ValueClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (home == null) throw new IllegalStateException("Bindings already cleared.");
    home = null;

    phone1View.setOnClickListener(null);
    phone1View = null;
    phone2View.setOnClickListener(null);
    phone2View = null;
    phone3View.setOnClickListener(null);
    phone3View = null;
    phone4View.setOnClickListener(null);
    phone4View = null;
  }
}
