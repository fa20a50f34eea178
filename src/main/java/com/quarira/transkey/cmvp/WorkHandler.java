package com.quarira.transkey.cmvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Runs doWork on a worker thread (or on the main thread), and hands the messages it sends to doHandleMsg and updateGUI. */
public abstract class WorkHandler implements WorkCallback {

	protected final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			doHandleMsg(msg);
			updateGUI();
		}
	};

	public WorkHandler(Context context) {
	}

	public void StartWork(boolean inHandler) {
		Runnable work = new Runnable() {
			@Override
			public void run() {
				doWork();
			}
		};
		if (inHandler) {
			handler.post(work);
		} else {
			new Thread(work).start();
		}
	}

	public abstract void doHandleMsg(Message msg);
}
