/*
 * Declares an abstract math class with no members, so it holds nothing.
 */
package app.math;

public abstract class MathConstants {
}
