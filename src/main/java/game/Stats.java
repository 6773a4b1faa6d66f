package game;

/**
 * Per-unit combat and movement values; minus 999 in targetX and targetY marks that no position has
 * been recorded yet.
 */
public final class Stats {
    /** Read only by the first commit's game.Accessors.readStrength, which nothing calls; no copy declares it. */
    public int strength;
    public int x;
    public int y;
    public int targetX;
    public int targetY;
    public int step;
    public int speedY;
    public int speedX;
    public int direction;
    public int imageId;
    public boolean active;
    public boolean landed;
    public boolean revealed;
    public Unit2 unit;
    
    public Stats() {
        this.targetX = -999;
        this.targetY = -999;
        this.active = true;
        this.landed = false;
        this.revealed = false;
    }
}
