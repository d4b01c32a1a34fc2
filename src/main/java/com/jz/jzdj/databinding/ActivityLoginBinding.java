/*
 * Exposes the activity_login layout's two BLButtons and two AppCompatEditText fields under a
 * NestedScrollView root. Inflation builds the tree and passes it to bind. bind finds the login
 * button, register button, phone field and password field in that order and throws on the first
 * one absent. The constructor takes the buttons before the edit texts, which differs from the
 * field declaration order, so callers must pass arguments in the constructor's order.
 */
package com.jz.jzdj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.jzdj.R;
import com.noober.background.view.BLButton;

public final class ActivityLoginBinding
    implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BLButton loginButton;

  @NonNull
  public final AppCompatEditText passwordEditText;

  @NonNull
  public final AppCompatEditText phoneEditText;

  @NonNull
  public final BLButton registerButton;

  public ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull BLButton loginButton,
      @NonNull BLButton registerButton, @NonNull AppCompatEditText phoneEditText,
      @NonNull AppCompatEditText passwordEditText) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.phoneEditText = phoneEditText;
    this.passwordEditText = passwordEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it identifies which view was missing.
      id = R.id.login_button;
      BLButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      BLButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.phone_edit_text;
      AppCompatEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      AppCompatEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, otherwise this cast throws ClassCastException.
      return new ActivityLoginBinding((NestedScrollView) rootView, loginButton, registerButton,
          phoneEditText, passwordEditText);
    }
    // For example, if password_edit_text is absent, the first three lookups pass, id holds that
    // view's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
