/*
 * Mutable integer point; the two-argument constructor leaves posZ at its default of zero.
 */
package game2;

public final class PointInt {
    public int posX;
    public int posY;
    public int posZ;

    public PointInt(int posX, int posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public PointInt(int posX, int posY, int posZ) {
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
    }
}
