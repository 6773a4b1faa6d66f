package game;

/**
 * Holds what the accessor members of {@link app.main.GuardedAccess} (isEntityVisible) and {@link
 * game.Display2} (getBase, getCount, getEnergy, getLimit, isEntityActive) read and call, and
 * nothing else. No copy of the program holds this class.
 */
public class Entity {
    public boolean visible;
    public int amount;
    public int limit;
    public int energy;
    public int base;

    public boolean isActive() {
        return false;
    }

    public int posY;
    public boolean flagged;
    public int range;
    public int queue;
    public int distance;
    public int power;

    public int count() {
        return 0;
    }

    public void update() {
    }

    public void advance() {
    }
}
