/*
 * Callbacks a keypad calls when a key is pressed and when that key's popup is drawn.
 */
package com.quarira.transkey;

public interface IKeypadActionListener {
    void onKey(KeyButton button);

    void onDrawPopup(KeyButton button);
}
