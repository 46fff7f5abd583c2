package unnamed;

/** Whether the app's modules are set up, and the color categories last chosen. */
public final class AppFlagManager {

    public static AppFlagManager instance;
    public boolean enabled;
    public String category;
    public String secondaryCategory;

    public static AppFlagManager getInstance() {
        if (instance == null) {
            instance = new AppFlagManager();
        }
        return instance;
    }
}
