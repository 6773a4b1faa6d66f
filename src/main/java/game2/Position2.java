/*
 * Holds a grid cell: the constructor sets column and spriteIndex, while row keeps 0.
 */
package game2;

public final class Position2 {
  public int row;
  public int column;
  public int spriteIndex;

  public Position2(int column, int spriteIndex) {
    this.column = column;
    this.spriteIndex = spriteIndex;
  }
}
