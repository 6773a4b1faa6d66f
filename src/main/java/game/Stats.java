package game;

/**
 * Per-unit combat and movement values; minus 999 in lastX and lastY marks that no position has
 * been recorded yet.
 */
public final class Stats {
    public int attack;
    public int defense;
    public int lastX;
    public int lastY;
    public int speed;
    public int range;
    public int cooldown;
    public int health;
    public int armor;
    public boolean visible;
    public boolean blocked;
    public boolean dirty;
    public Unit2 target;
    
    public Stats() {
        this.lastX = -999;
        this.lastY = -999;
        this.visible = true;
        this.blocked = false;
        this.dirty = false;
    }
}
