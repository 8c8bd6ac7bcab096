package app.mathutil;

/**
 * The int arithmetic that IntMathFacade passes on to. Its callers tell only the names and that
 * ranges and overflow count: the sum and the product fail on overflow, the third keeps a value
 * within a range.
 */
public class IntMathBase {

	protected IntMathBase() {
	}

	/** x + y; throws ArithmeticException on int overflow. */
	public static int computeFirst(int x, int y) {
		return Math.addExact(x, y);
	}

	/** x * y; throws ArithmeticException on int overflow. */
	public static int computeSecond(int x, int y) {
		return Math.multiplyExact(x, y);
	}

	/** x held within y..z. */
	public static int computeThird(int x, int y, int z) {
		return Math.max(y, Math.min(x, z));
	}

	public static IntMathHolder createHolder(int count, int inc) {
		return new IntMathHolder(count, inc);
	}

	/** A new holder with the same count and both increments added. */
	public static IntMathHolder wrapHolder(IntMathHolder holder, int inc2) {
		return new IntMathHolder(holder.count, computeFirst(holder.inc, inc2));
	}

	public static IntMathCounter createCounter(int initialCount, int max) {
		return new IntMathCounter(initialCount, max);
	}
}
