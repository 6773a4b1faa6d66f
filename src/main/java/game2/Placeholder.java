/*
 * Declares an empty final class with no fields or methods.
 */
package game2;

public final class Placeholder {
}
