package unnamed;

/**
 * The Store that SecureTokenProvider.createGenerator hands out when the native library can't be loaded. It keeps
 * one value in memory for the life of the process, as SecureStore keeps one native slot: each setter writes it,
 * each getter reads it. With no native store nothing is verified, so it is never ready and has no status.
 */
public class FallbackStore implements Store {

    private String value;

    @Override
    public String getToken() {
        return value;
    }

    @Override
    public String getSecret() {
        return value;
    }

    @Override
    public void setToken(String value) {
        this.value = value;
    }

    @Override
    public void setSecret(String secret) {
        value = secret;
    }

    @Override
    public String getRegion() {
        return value;
    }

    @Override
    public String getEndpoint() {
        return value;
    }

    @Override
    public void setRegion(String region) {
        value = region;
    }

    @Override
    public void setEndpoint(String endpoint) {
        value = endpoint;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public String getStatus() {
        return null;
    }
}
