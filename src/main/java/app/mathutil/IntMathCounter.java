package app.mathutil;

/** A count and the most it may reach. */
public final class IntMathCounter {
	final int count;
	final int max;

	IntMathCounter(int count, int max) {
		this.count = count;
		this.max = max;
	}
}
