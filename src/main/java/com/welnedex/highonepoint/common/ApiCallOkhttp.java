/*
 * Runs one point-server transaction over HttpURLConnection on an AsyncTask worker thread. api()
 * records the transaction code and builds the URL from the server base (system property
 * point.server or its default), the code and the request data as query parameters. It then stores
 * the listener and starts the task. doInBackground POSTs to that URL without writing a body and
 * parses a 200 response as JSON, and onPostExecute hands that object to onAction on the main
 * thread. Every failure path calls onError from the worker thread and returns null, so a call ends
 * in either onAction or onError, never both.
 */
package com.welnedex.highonepoint.common;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AsyncTask can be executed only once, so each instance serves a single api() call.
 */
public class ApiCallOkhttp extends AsyncTask<String, Void, JSONObject> {
    private final String TAG = getClass().getSimpleName();
    private IApiResult mListener;
    private String mTrCode;
    /**
     * Kept only for the log line in doInBackground; the values actually sent are those already
     * written into mUrl.
     */
    private Hashtable mData;
    private String mUrl;

    /**
     * Each code becomes the last path segment, so STORE_CHECK gives
     * ".../point_mobile/api/3010.do?".
     */
    public static String QR_CODE_AUTH  = "2010";
    public static String PAY_AUTH      = "2020";

    public static String STORE_CHECK      = "3010";
    public static String STORE_CHECK_AREA = "3020";
    public static String STORE_POINT_CHECK = "3030";

    public static String DEAL_HISTORY_CHECK = "4010";

    public static String RESORT_CARD_NO   = "5000";


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            CSLog.i(TAG, "call url , " + mUrl);
            CSLog.i(TAG, "call trcode , " + mTrCode);
            CSLog.i(TAG, "call reqdata , " + mData);

            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();

            // Connect and read each time out after 10 seconds. A timeout is an IOException
            // subclass, so it lands in the "[IO]" branch.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "close");

            // getResponseCode sends the request and waits for the status, so network errors
            // surface from here on.
            int responseCode = conn.getResponseCode();
            CSLog.i(TAG, "call statuscode , " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String stringResponse = getStringFromInputStream(new BufferedInputStream(conn.getInputStream()));

                CSLog.i(TAG, "call repdata , " + mTrCode + " , " + stringResponse);
                JSONObject stResult = null;

                try{
                    stResult = new JSONObject(stringResponse);
                }catch (JSONException e){
                    mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.[TR" + mTrCode + "]");
                    return null;
                }

                return stResult;
            } else {
                // A non-200 status is reported with its code in brackets, such as "[500]", and
                // then falls through to return null.
                mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[" + responseCode + "]");
            }

        }  catch(MalformedURLException e)  {
            mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[Url]");
        }  catch(UnknownHostException e)  {
            mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[Host]");
        }  catch(ProtocolException e)  {
            mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[Protocol]");
        }  catch(IOException e)  {
            mListener.onError(IApiResult.ON_ERROR, "서버와의 통신이 원활하지 않습니다.\n 잠시 후 , 다시 시도해주세요. \n[IO]");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject stRow) {
        super.onPostExecute(stRow);

        // A null result means onError has already been sent, so nothing more is reported.
        if(stRow != null) {
            mListener.onAction(mTrCode, stRow);
        }
    }

    public void api(String trCode, Hashtable<String, Object> data, IApiResult listener){

        mTrCode = trCode;

        // request parameters are sent in the query string
        mUrl = System.getProperty("point.server", "https://api.point.example") + "/point_mobile/api/" + trCode + ".do?";
        for (String key : data.keySet()) {
            // Each pair is appended as key=value&, so {a=1} yields "...3010.do?a=1&", and with no
            // data the URL ends in "?". Hashtable iteration order decides the order of the
            // parameters.
            mUrl += key + "=" + data.get(key) + "&";
        }
        CSLog.i(TAG, trCode + " , " + mUrl);

        mData = data;
        mListener = listener;
        this.execute();
    }


    public static final String getStringFromInputStream(InputStream stream) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // A newline follows every line, including the last. JSONObject ignores that
                // trailing whitespace.
                builder.append(line).append("\n");
            }
        } catch (IOException e) {
            // On a read error, the text read so far is still returned.
            CSLog.e("ApiCallHttp", "input IO Error");
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                CSLog.e("ApiCallHttp", "close IO Error");
            }
        }

        return builder.toString();
    }

    public interface IApiResult {
        public static final int ON_ERROR = 0;
        void onAction(String trCode, Object obj);
        void onError(int code, String error);
    }

}
