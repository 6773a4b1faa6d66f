package unnamed;

/**
 * Three-dimensional vector holder.
 */
public final class Point3D {
  /** Horizontal component. */
  public int x;
  /** Vertical component. */
  public int y;
  /** Depth component. */
  public int z;
}
