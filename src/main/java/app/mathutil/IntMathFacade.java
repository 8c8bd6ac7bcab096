/*
 * Exposes IntMathBase's static operations through a final class: each of the six methods forwards
 * its arguments unchanged to the same-named IntMathBase method and returns that result.
 */
package app.mathutil;

public final class IntMathFacade extends IntMathBase {

	// == static API ==
	public static int computeFirst(int x, int y) {
		return IntMathBase.computeFirst(x, y);
	}
	public static int computeSecond(int x, int y) {
		return IntMathBase.computeSecond(x, y);
	}
	public static int computeThird(int x, int y, int z) {
		return IntMathBase.computeThird(x, y, z);
	}
	public static IntMathHolder createHolder(int count, int inc) {
		return IntMathBase.createHolder(count, inc);
	}
	public static IntMathHolder wrapHolder(IntMathHolder holder, int inc2) {
		return IntMathBase.wrapHolder(holder, inc2);
	}
	public static IntMathCounter createCounter(int initialCount, int max) {
		return IntMathBase.createCounter(initialCount, max);
	}

}
