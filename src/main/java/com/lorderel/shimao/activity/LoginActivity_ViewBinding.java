/*
 * Wires LoginActivity to its layout: the constructor looks up the two EditText fields and the
 * version TextView by id and stores them in the activity, then sends taps on two text views to the
 * activity's onclick. unbind() undoes both steps and throws if called a second time.
 */
package com.lorderel.shimao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorderel.shimao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvSignInView;
  private View tvForgetPwdView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onclick'");
    tvSignInView = view;
    // Both tappable views call the same onclick, which has to tell them apart by the id of the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onclick'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.username = null;
    target.password = null;
    target.tv_versionName = null;

    // Detaching the listeners drops the activity reference that each one captured.
    tvSignInView.setOnClickListener(null);
    tvSignInView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
