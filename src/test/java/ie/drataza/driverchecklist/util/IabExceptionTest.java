/*
 * Checks that IabException keeps the cause and carries its message both on itself and on its
 * result.
 */
package ie.drataza.driverchecklist.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IabExceptionTest {

    @Test
    public void theExceptionCarriesItsResultAndMessageAndCause() {
        IllegalStateException cause = new IllegalStateException("service gone");
        // Only the message and the cause are checked; result code 3 is not asserted.
        IabException e = new IabException(3, "Billing service unavailable on device.", cause);
        assertEquals("Billing service unavailable on device.", e.getMessage());
        assertEquals("Billing service unavailable on device.", e.getResult().getMessage());
        assertSame(cause, e.getCause());
    }
}
