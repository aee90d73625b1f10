package app.storage;

/**
 * Names of the app's private files.
 */
public class FileNames {

    /**
     * LockServiceTest writes "true" here to keep the lock screen from opening.
     */
    public static final String disabledFileName = "lock_screen_disabled.txt";

    /**
     * IntCounter reads and adds to this count; tests write plain digits here.
     */
    public static final String reputationCounterFileName = "reputation_counter.txt";
}
