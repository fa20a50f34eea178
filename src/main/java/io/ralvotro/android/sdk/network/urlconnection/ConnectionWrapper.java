/*
 * Wraps an HttpURLConnection according to its URL protocol: https gets HttpsUrlConnectionWrapper,
 * and any other protocol gets HttpUrlConnectionWrapper.
 */
package io.ralvotro.android.sdk.network.urlconnection;

import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionWrapper {
    public static URLConnection wrap(HttpURLConnection connection){
        try{
            // if the connection cannot be wrapped, the original connection is returned
            if(connection.getURL().getProtocol().toLowerCase().equals("https")){
                return new HttpsUrlConnectionWrapper((HttpsURLConnection)connection);
            }else{
                return new HttpUrlConnectionWrapper(connection);
            }
        }catch (Exception e){
            // Any failure, such as a failed cast to HttpsURLConnection, returns the connection
            // unwrapped.
            return connection;
        }
    }
}
