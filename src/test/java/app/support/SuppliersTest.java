/*
 * Checks that memoize runs a supplier once, for a plain lambda and for a serializable one. It also
 * checks that memoizing an already memoized supplier returns it unchanged.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.Serializable;

import org.junit.Test;

public class SuppliersTest {

    @Test
    public void aMemoizedSupplierComputesOnce() {
        // Both lambdas share one counter, so the serializable one sees 2.
        int[] calls = {0};
        Supplier<String> plain = Suppliers.memoize(() -> "plain " + ++calls[0]);
        Supplier<String> serializable =
                Suppliers.memoize((Supplier<String> & Serializable) () -> "serializable " + ++calls[0]);

        assertEquals("plain 1", plain.get());
        assertEquals("plain 1", plain.get());
        assertEquals("serializable 2", serializable.get());
        assertEquals("serializable 2", serializable.get());
        assertEquals(2, calls[0]);
        assertSame(plain, Suppliers.memoize(plain));
    }
}
