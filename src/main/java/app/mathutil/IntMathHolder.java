package app.mathutil;

/** A count and the step it grows by. */
public final class IntMathHolder {
	final int count;
	final int inc;

	IntMathHolder(int count, int inc) {
		this.count = count;
		this.inc = inc;
	}
}
