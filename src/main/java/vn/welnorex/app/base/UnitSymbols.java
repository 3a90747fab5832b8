/*
 * Holds the degree sign as a shared static string, assigned once when the class loads.
 */
package vn.welnorex.app.base;

public final class UnitSymbols {
	public static String degree = "\u00b0";

}
