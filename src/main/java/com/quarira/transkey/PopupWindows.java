/*
 * Wraps an Android PopupWindow for subclasses. A content view is supplied as a View or as a layout
 * id, and an optional background drawable is stored. configure then applies both, along with
 * sizing and touch settings. configure must come after setContentView, because it throws when
 * there is no content view. It calls the onPrepare hook first, so a subclass can adjust state
 * before the settings are applied.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quarira.transkey.sha.HmacSha256;

public class PopupWindows {
  protected Context context;

  protected PopupWindow popupWindow;

  protected View contentView;

  protected WindowManager windowManager;

  protected Drawable background = null;

  public PopupWindows(Context context2) {
    this.context = context2;
    this.popupWindow = new PopupWindow(context2);
    this.windowManager = (WindowManager) context2.getSystemService(CipherStrings.decode(""));
  }

  protected void configure(int i) {
    if (this.contentView == null) {
      throw new IllegalStateException(HmacSha256.unscramble(""));
    }
    onPrepare();
    if (this.background == null) {
      // A drawable is set in either case; without a stored background, an empty BitmapDrawable is
      // used.
      this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
    } else {
      this.popupWindow.setBackgroundDrawable(this.background);
    }
    // A positive width is used in pixels; zero or a negative value falls back to -2, which means
    // wrap content, as the height always does.
    if (i > 0) {
      this.popupWindow.setWidth(i);
    } else {
      this.popupWindow.setWidth(-2);
    }
    this.popupWindow.setHeight(-2);
    this.popupWindow.setTouchable(true);
    // Not focusable, so the window beneath keeps input focus while the popup shows.
    this.popupWindow.setFocusable(false);
    this.popupWindow.setOutsideTouchable(false);
    this.popupWindow.setContentView(this.contentView);
  }

  public void dismiss() {
    this.popupWindow.dismiss();
  }

  // Decodes from the end, XOR-ing characters with two alternating keys
  public static String decodeString(Object obj) {
    String str = (String) obj;
    char[] cArr = new char[str.length()];
    // Keys alternate by distance from the end: the last char uses 0x12 and the one before it uses
    // 't'. For length 3, indices 2 and 0 use 0x12 and index 1 uses 't'; the break stops an odd
    // length at index 0.
    int i2 = cArr.length - 1;
    while (i2 >= 0) {
      char charAt = str.charAt(i2);
      int i3 = i2 - 1;
      cArr[i2] = (char) (charAt ^ '\u0012');
      if (i3 < 0) {
        break;
      }
      i2 -= 2;
      cArr[i3] = (char) (str.charAt(i3) ^ 't');
    }
    return new String(cArr);
  }

  protected void onPrepare() {
  }

  protected void onSetup() {
  }

  public void setBackgroundDrawable(Drawable drawable) {
    this.background = drawable;
  }

  public void setContentView(int i) {
    setContentView(((LayoutInflater) this.context.getSystemService(CipherStrings.decode(""))).inflate(i, null));
  }

  public void setContentView(View view) {
    this.contentView = view;
    this.popupWindow.setContentView(view);
  }

  public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
    this.popupWindow.setOnDismissListener(onDismissListener);
  }

  /** Decodes nothing: the encoded text of this hidden string is not in this source. */
  public static String decode(Object hidden) {
    throw new IllegalStateException("string is hidden");
  }
}
