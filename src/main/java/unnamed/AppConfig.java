package unnamed;

/**
 * The app shell's settings, held for the process: High1ResortApplication fills them in onCreate.
 */
public class AppConfig {

    private static final AppConfig instance = new AppConfig();

    // the secure key read from the app's resources
    public String secureKey;

    // High1ResortApplication keeps the device id here
    public String serverUrl;

    public static AppConfig getInstance() {
        return instance;
    }
}
