/*
 * Adapts a BackWork_Type task to WorkHandler. doWork runs the task and then posts empty message 0
 * to the inherited handler, and updateGUI forwards to the task. A task must be set through the
 * constructor or setWork before either call, because both dereference work.
 */
package com.quarira.transkey.cmvp;

import android.content.Context;
import android.os.Message;

public class CMVPWork extends WorkHandler {

    BackWork_Type work = null;

    public Boolean workDone = false;

    @Override
    public void updateGUI() {
        work.updateGUI();
    }

    public CMVPWork(Context contxt, BackWork_Type useWork) {
        super(contxt);
        work = useWork;
    }

    public CMVPWork(Context contxt) {
        super(contxt);
    }

    @Override
    public void StartWork(boolean inHandler) {
        super.StartWork(inHandler);
    }

    @Override
    public void doHandleMsg(Message msg) {
        switch (msg.what) {
        case 0:
            break;
        }
    }

    @Override
    public void doWork() {
        workDone = false;

        work.doWork();

        handler.sendEmptyMessage(0);

    }

    public void setWork(BackWork_Type useWork) {
        work = useWork;

    }
}
