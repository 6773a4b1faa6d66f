package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (setListItems) read and call,
 * and nothing else. No copy of the program holds this class.
 */
public class ListView {
    public void setItems(ObjectList items) {
    }

    public void update() {
    }
}
