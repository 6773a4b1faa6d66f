/*
 * Reports level, count, total and limit values, with reset and finish state.
 */
package unnamed;

public interface StatusSource {
  int getLevel();

  int getCount();

  int getTotal();

  int getLimit();

  void reset();

  boolean isFinished();
}
