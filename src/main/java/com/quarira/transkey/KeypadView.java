/*
 * Keypad view that adds only a few things to BaseKeypadView: a debug log on construction, a reset
 * of currentText before each row, a layout call fixed to layoutMode, and a choice between two sets
 * of five resource identifiers.
 */
package com.quarira.transkey;

import android.content.Context;

import com.quarira.transkey.util.AppLog;

public class KeypadView extends BaseKeypadView {
  private static final String emptyText = "";
  // the keypad kind the keys are built for (2: the secure keypad); keypads of another kind show no keys
  public static int keyboardType = 2;

  public KeypadView(Context context, TransKeyViewData transKeyViewData, boolean z, StringBuffer stringBuffer) {
    super(context, transKeyViewData, z, stringBuffer);
    AppLog.logDebug(tag, PopupWindows.decodeString(""));
  }

  @Override
  protected void appendRow(int i, StringBuffer stringBuffer, int i2, boolean z, boolean z2, int i3) {
    // currentText is set to emptyText before every row, so each call to the base class starts from
    // the same value.
    currentText = emptyText;
    super.appendRow(i, stringBuffer, i2, z, z2, i3);
  }

  @Override
  public void createKeyboardLayout() {
    AppLog.logDebug(tag, CipherBase.decode(""));
    // Passes the inherited layoutMode to the base overload, so a call to the no-argument form uses
    // whichever mode is set at call time.
    super.createKeyboardLayout(layoutMode);
  }

  @Override
  protected void loadResourceIds() {
    // Both branches assign all five identifiers, so later readers see one consistent set.
    // getIdentifier returns 0 for a name it does not find in packageName.
    if (useAlternateResources()) {
      firstResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
      secondResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
      thirdResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
      fourthResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
      fifthResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
      return;
    }
    firstResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
    secondResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
    thirdResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
    fourthResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
    fifthResourceId = resources.getIdentifier(PopupWindows.decodeString(""), CipherBase.decode(""), packageName);
  }
}
