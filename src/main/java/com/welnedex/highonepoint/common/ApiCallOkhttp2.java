/*
 * Sends point-server transactions as form-encoded POSTs through one OkHttp client per instance and
 * reports each outcome to a listener. The constructor builds the client with 5-second connect and
 * write timeouts, a 10-second read timeout and an HttpInterceptor. api() stores the listener, adds
 * each data entry as a form field, posts to ".../point_mobile/api/<code>.do" and enqueues the
 * call. OkHttp runs the callback on a background thread. There, a 200 response is parsed for
 * onAction, and any other status, a parse failure or a network failure goes to onError.
 */
package com.welnedex.highonepoint.common;

import io.ralvotro.android.sdk.network.okhttp.HttpInterceptor;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiCallOkhttp2 {
    private final String TAG = getClass().getSimpleName();
    /**
     * Shared by all calls on this instance and read only when a callback fires. A later api() or
     * setResult therefore replaces the listener for responses still pending.
     */
    private IApiResult mListener;
    private OkHttpClient mClient;

    public static String LOGIN      = "1000";

    public ApiCallOkhttp2() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .addInterceptor(new HttpInterceptor())
                .build();
    }

    public void setResult(IApiResult listener) {
        mListener = listener;
    }

    public void api(String trCode, Hashtable<String, Object> data, IApiResult listener){
        mListener = listener;

        final String mUrl  = System.getProperty("point.server", "https://api.point.example") + "/point_mobile/api/" + trCode + ".do";

        FormBody.Builder builder = new FormBody.Builder();
        for (String key : data.keySet()) {
            CSLog.i(TAG, trCode + " , " + key + " , " + data.get(key));
            // Each value is sent as its String.valueOf text, so Integer 5 becomes "5".
            builder.add(key, String.valueOf(data.get(key)));
        }

        Request request = new Request.Builder()
                .post(builder.build())
                .url(mUrl)
                .build();

        CSLog.i(TAG, "url :: res " + mUrl);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();

                mListener.onError(IApiResult.ON_ERROR
                        , "서버와의 통신이 실패하였습니다.\n 잠시 후 , 다시 시도해주세요.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full before the status check; it can be consumed only once
                // and is both logged and parsed.
                final String responseStrs = response.body().string();
                CSLog.i(TAG, "url: rep " + trCode + " , " + responseStrs);

                JSONObject stResult = null;
                try{

                    if(response.code() == HttpURLConnection.HTTP_OK){
                        stResult = new JSONObject(responseStrs);
                        mListener.onAction(trCode, stResult);
                    }else{
                        String mError = "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[" + response.code() + "]";
                        mListener.onError(IApiResult.ON_ERROR, mError);
                    }

                }catch (JSONException e){
                    String mError = "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요.";
                    mError += "[TR" + trCode + "]";
                    mListener.onError(IApiResult.ON_ERROR, mError);
                    return;
                }
            }
        });
    }


    public interface IApiResult {
        public static final int ON_ERROR = 0;
        void onAction(String trCode, Object obj);
        void onError(int code, String error);
    }

}
