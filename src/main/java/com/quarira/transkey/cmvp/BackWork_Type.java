/*
 * Abstract task: the background work plus a follow-up GUI update.
 */
package com.quarira.transkey.cmvp;

public abstract class BackWork_Type implements WorkCallback {
    public abstract void doWork();

    public abstract void updateGUI();

}
