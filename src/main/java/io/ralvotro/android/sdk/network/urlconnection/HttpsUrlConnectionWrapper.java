/*
 * Stands in for an HttpsURLConnection, forwarding every call, TLS settings and session queries
 * included, to the wrapped connection while reporting the request as a span through SpanManager.
 * The span begins on the first connect, getInputStream, getOutputStream or getResponseCode call.
 * It ends only in disconnect, with the status code and response headers once a response has been
 * read, and otherwise -1 and no headers. spanStarted and responseReceived carry this progress
 * between calls.
 */
package io.ralvotro.android.sdk.network.urlconnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpsUrlConnectionWrapper extends HttpsURLConnection {
    /**
     * The real TLS connection, which performs the handshake and all I/O. Because the wrapper
     * itself never connects, session details such as certificates and the cipher suite must come
     * from it.
     */
    private final HttpsURLConnection delegate;
    /**
     * Guards against starting a second span; it is set after a successful startSpan and cleared by
     * disconnect.
     */
    private boolean spanStarted = false;
    /**
     * Becomes true only after getInputStream or getResponseCode returns, and stays true after
     * disconnect.
     */
    private boolean responseReceived = false;

    public HttpsUrlConnectionWrapper(HttpsURLConnection delegate){
        // HttpsURLConnection's constructor needs a URL, so the delegate's is passed up; the
        // overrides below use the delegate, not inherited fields.
        super(delegate.getURL());
        this.delegate = delegate;
    }

    /**
     * Every caller runs this before its delegate call, because startSpan reads
     * getRequestProperties, which HttpURLConnection rejects with IllegalStateException once
     * connected. An exception is swallowed and leaves spanStarted false, so the next connect,
     * stream or status call tries again. An early return inside startSpan for disabled telemetry
     * still sets the flag.
     */
    private void beginSpan() {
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

    /**
     * With no started span, this only disconnects the delegate. Example: getResponseCode returned
     * 301 earlier, so endSpan receives 301 and the response header map.
     */
    @Override public final void disconnect() {
        if (spanStarted) {
            try {
                // Arguments are evaluated left to right. If getResponseCode or getHeaderFields
                // throws, the fallback still ends the span, with status -1 and no headers.
                // They are only read once a response has arrived, so disconnect never sends the request.
                SpanManager.endSpan(delegate.getURL(), responseReceived ? delegate.getResponseCode() : -1,
                        responseReceived ? delegate.getHeaderFields() : null);
            }catch (Exception e){
                SpanManager.endSpan(delegate.getURL(),-1,null);
            }
            // Cleared so that a second disconnect does not end the span again.
            spanStarted = false;
        }
        delegate.disconnect();
    }

    @Override public final boolean getAllowUserInteraction(){
        return delegate.getAllowUserInteraction();
    }

    /**
     * This query, like the certificate and principal getters, is answered by the delegate;
     * HttpsURLConnection throws IllegalStateException for these before it has connected.
     */
    @Override public final String getCipherSuite(){
        return delegate.getCipherSuite();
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

    @Override public final HostnameVerifier getHostnameVerifier(){
        return delegate.getHostnameVerifier();
    }

    @Override public final long getIfModifiedSince(){
        return delegate.getIfModifiedSince();
    }

    /**
     * A 4xx or 5xx status makes the delegate throw here, which leaves responseReceived false;
     * unless getResponseCode ran first, the span then ends with -1.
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

    @Override public final java.security.cert.Certificate[] getLocalCertificates(){
        return delegate.getLocalCertificates();
    }

    @Override public final java.security.Principal getLocalPrincipal(){
        return delegate.getLocalPrincipal();
    }

    /**
     * The span starts before the request body stream opens, because opening it connects the
     * delegate.
     */
    @Override public final OutputStream getOutputStream() throws IOException{
        beginSpan();
        return delegate.getOutputStream();
    }

    @Override public final java.security.Principal getPeerPrincipal() throws javax.net.ssl.SSLPeerUnverifiedException{
        return delegate.getPeerPrincipal();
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

    @Override public final int getResponseCode() throws IOException{
        // Unlike in the plain wrapper, a status-only call also starts the span, so a request that
        // is checked only by its code is still recorded.
        beginSpan();
        int code = delegate.getResponseCode();
        responseReceived = true;
        return code;
    }

    @Override public final String getResponseMessage() throws IOException{
        return delegate.getResponseMessage();
    }

    @Override public final SSLSocketFactory getSSLSocketFactory(){
        return delegate.getSSLSocketFactory();
    }

    @Override public final java.security.cert.Certificate[] getServerCertificates()
        throws javax.net.ssl.SSLPeerUnverifiedException{
        return delegate.getServerCertificates();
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

    /**
     * TLS settings are forwarded so they apply to the delegate, the connection that performs the
     * handshake.
     */
    @Override public final void setHostnameVerifier(HostnameVerifier verifier){
        delegate.setHostnameVerifier(verifier);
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
     * The method and request properties are captured when the span starts, so later changes reach
     * the delegate but not the span.
     */
    @Override public final void setRequestMethod(String method) throws ProtocolException{
        delegate.setRequestMethod(method);
    }

    @Override public final void setRequestProperty(String field, String newValue){
        delegate.setRequestProperty(field,newValue);
    }

    @Override public final void setSSLSocketFactory(SSLSocketFactory sf){
        delegate.setSSLSocketFactory(sf);
    }

    @Override public final void setUseCaches(boolean newValue){
        delegate.setUseCaches(newValue);
    }

    /**
     * Returns the delegate's text, so logs name the real connection.
     */
    @Override public final String toString(){
        return delegate.toString();
    }

    @Override public final boolean usingProxy(){
        return delegate.usingProxy();
    }
}
