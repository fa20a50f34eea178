package unnamed;

/**
 * The first step of High1ResortApplication.onCreate: records the flag it is configured with for the process.
 */
public class AppSetup {

    public static boolean configured;

    public static void configure(boolean flag) {
        configured = flag;
    }
}
