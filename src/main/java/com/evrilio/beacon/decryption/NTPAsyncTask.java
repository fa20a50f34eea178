/*
 * Asks an NTP server for the time on a background thread, then passes the result to one registered
 * callback on the UI thread. The result is the value of getNtpTime on success, or -2 when the
 * request fails.
 */
package com.evrilio.beacon.decryption;

import android.os.AsyncTask;

class NTPAsyncTask extends AsyncTask<Void, Void, Long>{

	private NTPAsyncTask.OnAction onAfterAction;
	static final int ERROR_IOException = -1;
	static final int ERROR_SocketException = -2;
	static final int ERROR_Unknown = -3;
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Long doInBackground(Void... params) {
		SntpClient client = new SntpClient();
		long ntpTime = ERROR_SocketException;
		if(client.requestTime("ntp.example", 20000)) {
			ntpTime = client.getNtpTime();
		}
		return ntpTime;
	}
	@Override
	protected void onPostExecute(Long result) {
		super.onPostExecute(result);
		afterAction(result);
	}
	public void setAfterAction(NTPAsyncTask.OnAction onAfterAction) {
		this.onAfterAction = onAfterAction;
	}

	public void afterAction(Long result) {
		// With no callback registered, the result is dropped.
		if(this.onAfterAction != null) this.onAfterAction.action(result);
	}

	public interface OnAction {
		public void action(Long result);
	}

}
