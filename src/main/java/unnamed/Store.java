package unnamed;

/**
 * A slot of the secure token store: SecureStore keeps its values in the native store, FallbackStore in memory
 * when the native library can't be loaded (SecureTokenProvider.createGenerator picks one).
 */
public interface Store {

    String getToken() throws StoreException;

    String getSecret() throws StoreException;

    void setToken(String value) throws StoreException;

    void setSecret(String secret) throws StoreException;

    String getRegion() throws StoreException;

    String getEndpoint() throws StoreException;

    void setRegion(String region) throws StoreException;

    void setEndpoint(String endpoint) throws StoreException;

    boolean isReady();

    String getStatus();

    class StoreException extends Exception {
        public StoreException(String message) {
            super(message);
        }
    }
}
