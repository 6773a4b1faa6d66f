/*
 * Declares a final public class with no fields, methods or constructors.
 */
package game2;

final public class EmptyHolder { }
