/*
 * Stands in for an HttpURLConnection, forwarding every call to the wrapped connection while
 * reporting the request as a span through SpanManager. The span begins on the first connect,
 * getInputStream or getOutputStream call. It ends in disconnect, which passes the status code and
 * response headers if getInputStream or getResponseCode has returned, and otherwise -1 and no
 * headers. spanStarted keeps the start to one per span, and responseReceived decides what
 * disconnect may read without sending the request. This class ends its span only from disconnect.
 */
package io.ralvotro.android.sdk.network.urlconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

public final class HttpUrlConnectionWrapper extends HttpURLConnection {
    /**
     * The real connection, which does all network work; the overrides here read and write it
     * rather than inherited state.
     */
    private final HttpURLConnection delegate;
    /**
     * True once SpanManager.startSpan has returned without throwing; disconnect clears it, so each
     * started span is ended once.
     */
    private boolean spanStarted = false;
    /**
     * Set only after getInputStream or getResponseCode returns, and not cleared afterwards.
     */
    private boolean responseReceived = false;

    public HttpUrlConnectionWrapper(HttpURLConnection delegate){
        // HttpURLConnection has no no-argument constructor, so the same URL is passed up; the
        // overrides below use the delegate instead.
        super(delegate.getURL());
        this.delegate = delegate;
    }

    /**
     * Starts the span at most once. startSpan reads the request properties, which
     * HttpURLConnection rejects with IllegalStateException once connected, so every caller runs
     * this before its delegate call. A thrown exception is swallowed and leaves spanStarted false,
     * so a later call retries. If startSpan returns early because telemetry is off, the flag is
     * still set, and endSpan in disconnect returns early for the same reason.
     */
    private void beginSpan(){
        if (!spanStarted) {
            try { 
                SpanManager.startSpan(delegate.getURL(),delegate.getRequestMethod(),delegate.getRequestProperties());

                spanStarted = true;
            } catch (Exception e) {

            }
        }
    }

    @Override public final void addRequestProperty(String field, String newValue){
        delegate.addRequestProperty(field,newValue);
    }

    @Override public final void connect() throws IOException{

        beginSpan();
        //request original connect
        delegate.connect();
    }

    @Override public final void disconnect(){
        // Example: getInputStream returned on a 200 response, so endSpan receives 200 and the
        // header map. Without that, endSpan receives -1 and null. If reading either value throws,
        // the catch still ends the span with -1.
        if(spanStarted){
            try{
                // They are only read once a response has arrived, so disconnect never sends the request.
                int statusCode = responseReceived ? delegate.getResponseCode() : -1;
                Map<String, List<String>> headers = responseReceived ? delegate.getHeaderFields() : null;

                SpanManager.endSpan(delegate.getURL(),statusCode,headers);
            }catch (Exception e){
                SpanManager.endSpan(delegate.getURL(),-1,null);
            }

            spanStarted = false;
        }

        // The delegate is disconnected whether or not a span was started.
        delegate.disconnect();
    }

    @Override public final boolean getAllowUserInteraction(){
        return delegate.getAllowUserInteraction();
    }

    @Override public final int getConnectTimeout(){
        return delegate.getConnectTimeout();
    }

    @Override public final Object getContent() throws IOException{
        return delegate.getContent();
    }

    @Override public final Object getContent(Class[] types) throws IOException{
        return delegate.getContent(types);
    }

    @Override public final String getContentEncoding(){
        return delegate.getContentEncoding();
    }

    @Override public final int getContentLength(){
        return delegate.getContentLength();
    }

    @Override public final long getContentLengthLong(){
        return delegate.getContentLengthLong();
    }

    @Override public final String getContentType(){
        return delegate.getContentType();
    }

    @Override public final long getDate(){
        return delegate.getDate();
    }

    @Override public final boolean getDefaultUseCaches(){
        return delegate.getDefaultUseCaches();
    }

    @Override public final boolean getDoInput(){
        return delegate.getDoInput();
    }

    @Override public final boolean getDoOutput(){
        return delegate.getDoOutput();
    }

    @Override public final InputStream getErrorStream(){
        return delegate.getErrorStream();
    }

    @Override public final long getExpiration(){
        return delegate.getExpiration();
    }

    @Override public final String getHeaderField(int pos){
        return delegate.getHeaderField(pos);
    }

    @Override public final String getHeaderField(String key){
        return delegate.getHeaderField(key);
    }

    @Override public final long getHeaderFieldDate(String field, long defaultValue){
        return delegate.getHeaderFieldDate(field,defaultValue);
    }

    @Override public final int getHeaderFieldInt(String field, int defaultValue){
        return delegate.getHeaderFieldInt(field,defaultValue);
    }

    @Override public final String getHeaderFieldKey(int posn){
        return delegate.getHeaderFieldKey(posn);
    }

    @Override public final long getHeaderFieldLong(String name, long Default){
        return delegate.getHeaderFieldLong(name,Default);
    }

    @Override public final Map<String, List<String>> getHeaderFields(){
        return delegate.getHeaderFields();
    }

    @Override public final long getIfModifiedSince(){
        return delegate.getIfModifiedSince();
    }

    /**
     * HttpURLConnection throws here for error statuses such as 404. responseReceived then stays
     * false, and the span ends with -1 unless getResponseCode was called first.
     */
    @Override public final InputStream getInputStream() throws IOException{
        beginSpan();
        InputStream in = delegate.getInputStream();
        responseReceived = true;
        return in;
    }

    @Override public final boolean getInstanceFollowRedirects(){
        return delegate.getInstanceFollowRedirects();
    }

    @Override public final long getLastModified(){
        return delegate.getLastModified();
    }

    /**
     * The span starts before any request body is written, because opening this stream connects the
     * delegate.
     */
    @Override public final OutputStream getOutputStream() throws IOException{
        beginSpan();
        return delegate.getOutputStream();
    }

    @Override public final Permission getPermission() throws IOException{
        return delegate.getPermission();
    }

    @Override public final int getReadTimeout(){
        return delegate.getReadTimeout();
    }

    @Override public final String getRequestMethod(){
        return delegate.getRequestMethod();
    }

    @Override public final Map<String, List<String>> getRequestProperties(){
        return delegate.getRequestProperties();
    }

    @Override public final String getRequestProperty(String field){
        return delegate.getRequestProperty(field);
    }

    /**
     * Marks the response as received without starting a span; in this class a span starts only
     * from connect or one of the two stream getters.
     */
    @Override public final int getResponseCode() throws IOException{
        int code = delegate.getResponseCode();
        responseReceived = true;
        return code;
    }

    @Override public final String getResponseMessage() throws IOException{
        return delegate.getResponseMessage();
    }

    @Override public final URL getURL(){
        return delegate.getURL();
    }

    @Override public final boolean getUseCaches(){
        return delegate.getUseCaches();
    }

    @Override public final void setAllowUserInteraction(boolean newValue){
        delegate.setAllowUserInteraction(newValue);
    }

    @Override public final void setChunkedStreamingMode(int chunkLength){
        delegate.setChunkedStreamingMode(chunkLength);
    }

    @Override public final void setConnectTimeout(int timeoutMillis){
        delegate.setConnectTimeout(timeoutMillis);
    }

    @Override public final void setDefaultUseCaches(boolean newValue){
        delegate.setDefaultUseCaches(newValue);
    }

    @Override public final void setDoInput(boolean newValue){
        delegate.setDoInput(newValue);
    }

    @Override public final void setDoOutput(boolean newValue){
        delegate.setDoOutput(newValue);
    }

    @Override public final void setFixedLengthStreamingMode(int contentLength){
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override public final void setFixedLengthStreamingMode(long contentLength){
        delegate.setFixedLengthStreamingMode(contentLength);
    }

    @Override public final void setIfModifiedSince(long newValue){
        delegate.setIfModifiedSince(newValue);
    }

    @Override public final void setInstanceFollowRedirects(boolean followRedirects){
        delegate.setInstanceFollowRedirects(followRedirects);
    }

    @Override public final void setReadTimeout(int timeoutMillis){
        delegate.setReadTimeout(timeoutMillis);
    }

    /**
     * The method and request properties are copied into the span when it starts, so changes made
     * after the first connect or stream call reach the delegate but not the span.
     */
    @Override public final void setRequestMethod(String method) throws ProtocolException{
        delegate.setRequestMethod(method);
    }

    @Override public final void setRequestProperty(String field, String newValue){
        delegate.setRequestProperty(field,newValue);
    }

    @Override public final void setUseCaches(boolean newValue){
        delegate.setUseCaches(newValue);
    }

    /**
     * Returns the delegate's text, so logs show the real connection.
     */
    @Override public final String toString(){
        return delegate.toString();
    }

    @Override public final boolean usingProxy(){
        return delegate.usingProxy();
    }
}
