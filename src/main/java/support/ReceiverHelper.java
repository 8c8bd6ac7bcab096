package support;

/**
 * Handed to a StateReceiverBase, which keeps it for its subclasses.
 */
public class ReceiverHelper {
}
