/*
 * Implements Store on top of three native methods, each keyed by SecureTokenProvider.application
 * and the slot fixed at construction. setToken and getToken convert between strings and bytes and
 * run them through dispatcher encode and decode calls with a flag. setSecret, getSecret and
 * setEndpoint skip those calls. Writes through STLewe keep the returned string in cachedToken,
 * which getRegion decodes and getEndpoint returns raw. Writes through STLewf keep the returned
 * boolean in storePreviouslyVerifiedFlag, which isReady reports.
 */
package unnamed;

import android.app.Application;

// Stored values pass through the native store; argument slots, array sizes and flags come from decoded constants.
public class SecureStore implements Store {
    /**
     * Passed to every native call, so each instance works on one index for its whole life.
     */
    public final int                                 slot;
    /**
     * Last string returned by STLewe; null until setToken or setSecret runs.
     */
    public        String  cachedToken;
    /**
     * Last boolean returned by STLewf; false until setRegion or setEndpoint runs.
     */
    public        boolean storePreviouslyVerifiedFlag;

    /**
     * Starts with no cached value and not ready.
     */
    public SecureStore(int index) {
        cachedToken = null;
        storePreviouslyVerifiedFlag = false;
        slot = index;
    }

    @Override
    public String getToken() throws StoreException {
        try {
            // Reads the stored string for this slot directly from native code.
            String token = STLewd(SecureTokenProvider.application,
                                           slot);

            // The argument array for the conversion has length 1 or 0, depending on the parsed
            // number.
            byte[] tokenBytes = (byte[]) LibraryCallDispatcher.invokeLibrary(token, LibraryCallDispatcher.STRING_TO_BYTES,
                    new Object[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438,
                    -776026888, false)) > 1 ? 1 : 0]);

            // flags is 3 when the parsed number exceeds 3, else 2, and the array below uses the
            // same test for its length.
            int flags = Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013, new byte[]{44}, 1818653340,
                    -1303880109, false)) > 3 ? 3 : 2;
            int call = ApiInvoker.DECODE_BYTES;
            Object[] args = new Object[Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013, new byte[]{44},
                    1818653340, -1303880109, false)) > 3 ? 3 : 2];
            // The bytes go to index 1 when one parsed number exceeds 1, else index 0; a separate
            // test places flags at index 1 or 0.
            args[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438, -776026888,
                    false)) > 1 ? 1 : 0] = tokenBytes;
            args[Integer.parseInt(StringDecoder.unmask(new byte[]{22}, 204983939, -1977835118, false)) <= 0 ? 0 : 1] = flags;
            // Called with a null receiver; the returned bytes become the result string using the
            // platform default charset.
            byte[] secretBytes = (byte[]) ApiInvoker.invokeApi(null, call, args);

            token = new String(secretBytes);

            return token;
        } catch (Throwable thrown) {
            // Any throwable from the native or dispatcher calls propagates unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public String getSecret() throws StoreException {
        // Returns the native string as is, with none of the decoding getToken applies.
        String secret = STLewd(SecureTokenProvider.application,
                                      slot);

        return secret;
    }

    @Override
    public void setToken(String value) throws StoreException {
        try {
            Application application = SecureTokenProvider.application;
            int index = slot;
            byte[] valueBytes = (byte[]) LibraryCallDispatcher.invokeLibrary(value, LibraryCallDispatcher.STRING_TO_BYTES,
                    new Object[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438,
                    -776026888, false)) > 1 ? 1 : 0]);

            // Here flags is 1 or 0, from the same test that places the bytes, rather than
            // getToken's 2 or 3.
            int flags = Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438,
                    -776026888, false)) > 1 ? 1 : 0;
            int call = ApiCallDispatcher.ENCODE_BYTES;
            Object[] args = new Object[Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013, new byte[]{44},
                    1818653340, -1303880109, false)) <= 3 ? 2 : 3];
            args[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438, -776026888,
                    false)) > 1 ? 1 : 0] = valueBytes;
            args[Integer.parseInt(StringDecoder.unmask(new byte[]{22}, 204983939, -1977835118, false)) <= 0 ? 0 : 1] = flags;
            byte[] secretBytes = (byte[]) ApiCallDispatcher.invoke(null, call, args);

            // cachedToken takes the string the native write returns, not the value passed in.
            cachedToken = STLewe(application,
                           index, 
                           new String(secretBytes));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setSecret(String secret) throws StoreException {
        // Stores the secret without the encode step; cachedToken again receives the native return
        // value.
        cachedToken = STLewe(SecureTokenProvider.application,
                       slot, 
                       secret);
    }

    @Override
    public String getRegion() throws StoreException {
        try {
            // Reads only the cache, so the result reflects the latest setToken or setSecret rather
            // than a fresh native read.
            String token = cachedToken;
            int firstIndex = 0;
            if (token != null) {
                byte[] tokenBytes = (byte[]) LibraryCallDispatcher.invokeLibrary(cachedToken,
                        LibraryCallDispatcher.STRING_TO_BYTES,
                        new Object[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525,
                        773760438, -776026888, false)) > 1 ? 1 : 0]);
                int flags = Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013, new byte[]{44}, 1818653340,
                        -1303880109, false)) <= 3 ? 2 : 3;
                int call = ApiInvoker.DECODE_BYTES;
                // Array length here is 1 or 2, by a test against 1 instead of getToken's test
                // against 3.
                Object[] args = new Object[Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013,
                        new byte[]{44}, 1818653340, -1303880109, false)) <= 1 ? 1 : 2];
                args[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438,
                        -776026888, false)) > 1 ? 1 : 0] = tokenBytes;
                args[Integer.parseInt(StringDecoder.unmask(new byte[]{22}, 204983939, -1977835118, false)) > 0 ? 1
                        : firstIndex] = flags;
                byte[] secretBytes = (byte[]) ApiInvoker.invokeApi(null, call, args);
                return new String(secretBytes);
            }
            // Without a cached value the result is the same fixed string getStatus returns.
            return StringDecoder.reveal(851421770, new byte[0], -1751179544, false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String getEndpoint() throws StoreException {
        // Returns the cached native result undecoded; null before any set call.
        return cachedToken;
    }

    @Override
    public void setRegion(String region) throws StoreException {
        try {
            Application application = SecureTokenProvider.application;
            int index = slot;
            int flags = Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438,
                    -776026888, false)) > 1 ? 1 : 0;
            // Passes the region string itself, not its bytes, to the DECODE_STRING call.
            int call = ApiCallDispatcher.DECODE_STRING;
            Object[] args = new Object[Integer.parseInt(StringDecoder.decrypt(-1850865590, -830046013, new byte[]{44},
                    1818653340, -1303880109, false)) > 1 ? 2 : 1];
            args[Integer.parseInt(StringDecoder.decode(new byte[]{22}, -1645815153, 1672483525, 773760438, -776026888,
                    false)) > 1 ? 1 : 0] = region;
            args[Integer.parseInt(StringDecoder.unmask(new byte[]{22}, 204983939, -1977835118, false)) <= 0 ? 0 : 1] = flags;
            byte[] regionBytes = (byte[]) ApiCallDispatcher.invoke(null, call, args);
            // Only the native boolean is kept; no method of this class reads the written value
            // back.
            storePreviouslyVerifiedFlag = STLewf(application,
                              index, 
                              new String(regionBytes));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setEndpoint(String endpoint) throws StoreException {
        // Writes the endpoint without the dispatcher step.
        storePreviouslyVerifiedFlag = STLewf(SecureTokenProvider.application,
                          slot, 
                          endpoint);
    }

    @Override
    public boolean isReady() {
        // True only when the latest setRegion or setEndpoint got true from native code.
        return storePreviouslyVerifiedFlag;
    }

    @Override
    public String getStatus() {
        // Same fixed string getRegion returns when nothing is cached.
        return StringDecoder.reveal(851421770, new byte[0], -1751179544, false);
    }

    /**
     * Native bindings: a read returning a string, a write returning a string and a write returning
     * a boolean, all keyed by application and index.
     */
    public native String STLewd(Application application, int index);
	
	public native String STLewe(Application application, int index, String value);
	
	public native boolean STLewf(Application application, int index, String value);

	/**
	 * Same unchecked pass-through as in DebugLog, used so the catch blocks need no throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
