/*
 * A mutable record of a player sprite's offset, size, speed, health and flags; lastX and lastY
 * start at -999.
 */
package game2;

public final class PlayerState {
    public Actor2 sprite;
    public int offsetX;
    public int offsetY;
    public int lastX = -999;
    public int lastY = -999;
    public int width;
    public int height;
    public int speed;
    public int health;
    public int maxHealth;
    public boolean visible = true;
    public boolean dirty = false;
    public boolean locked = false;
    
    public PlayerState() {}
}
