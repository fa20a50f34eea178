/*
 * Shows a notice web page inside a newly built Dialog and calls the caller's listener when its OK
 * button is tapped. show first checks that the owning Activity is not finishing, then posts the
 * dialog work to a Handler tied to the looper of the thread that constructed the popup.
 */
package com.welnedex.highonepoint.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welnedex.highonepoint.R;

public class PointNoticePopup extends Dialog {
	public interface onClickListener {
		void onClick();
	}
	private Context		mContext;
	private Handler 	mHandler;
	private onClickListener mListener;
	public PointNoticePopup(Context context) {
		super(context);
		mContext = context;
		mHandler = new Handler();
	}
	private boolean isActivityFinish() {
		if(mContext instanceof Activity) {
			if(((Activity)mContext).isFinishing()) return true;
		}
		// instanceof is false for null, so a null context reaches this line and also counts as
		// finished.
		return (mContext == null) ? true : false;
	}
	public void show(onClickListener listener) {
		if (isActivityFinish()) {
			return;
		}
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				final Dialog dialog = new Dialog(mContext);
				dialog.setContentView(R.layout.point_notice_view);
				dialog.show();
				WebView webView = (WebView) dialog.findViewById(R.id.pointNoticeWebView);
				// The base address comes from the point.server system property, falling back to a
				// built-in default, and the notice path is appended.
				webView.loadUrl(System.getProperty("point.server", "https://www.notice.example") + "/www/pointNoticeLink.do");
				webView.setWebViewClient(new WebViewClient(){
					@Override
					public boolean shouldOverrideUrlLoading(WebView webView, String url) {
						// Links are loaded in the same WebView rather than handed to another app.
						webView.loadUrl(url);
						return true;
					}
				});
				TextView txtOk = (TextView) dialog.findViewById(R.id.btn_ok);
				txtOk.setOnClickListener(v -> {
					// The dialog closes before the listener runs; the listener is called without a
					// null check, so show needs a non-null one.
					dialog.dismiss();
					listener.onClick();
				});
			}
		});
	}
}
