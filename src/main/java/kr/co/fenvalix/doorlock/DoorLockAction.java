/*
 * Defines the broadcast action strings of the door-lock service, each built from this class's
 * package name plus a fixed suffix.
 */
package kr.co.fenvalix.doorlock;

/**
 * Broadcast actions of the door-lock service, named after this package.
 */
public class DoorLockAction {
    /**
     * Read from the class when it loads, so moving the class to another package changes every
     * action string at once; it must be declared above the constants that use it.
     */
    private final static String ACTION_PREFIX = DoorLockAction.class.getPackage().getName();

    /**
     * Here the package is kr.co.fenvalix.doorlock, so this reads
     * "kr.co.fenvalix.doorlock.ACTION_CONTROL".
     */
    public final static String ACTION_CONTROL = ACTION_PREFIX + ".ACTION_CONTROL";
    public final static String ACTION_DFU = ACTION_PREFIX + ".ACTION_DFU";
    public final static String ACTION_LOG = ACTION_PREFIX + ".ACTION_LOG";
    public final static String ACTION_MASTER = ACTION_PREFIX + ".ACTION_MASTER";
    public final static String ACTION_PROGRESS = ACTION_PREFIX + ".ACTION_PROGRESS";
    public final static String ACTION_READ = ACTION_PREFIX + ".ACTION_READ";
    public final static String ACTION_RESULT = ACTION_PREFIX + ".ACTION_RESULT";
    public final static String ACTION_SCAN = ACTION_PREFIX + ".ACTION_SCAN";
    public final static String ACTION_SEARCH = ACTION_PREFIX + ".ACTION_SEARCH";
    public final static String ACTION_STATUS = ACTION_PREFIX + ".ACTION_STATUS";
    public final static String ACTION_WRITE = ACTION_PREFIX + ".ACTION_WRITE";
}
