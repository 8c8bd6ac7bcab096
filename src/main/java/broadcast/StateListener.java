package broadcast;

/**
 * Told of each state that a StateReceiverBase passes on.
 */
public interface StateListener<StateT> {
    void onStateChanged(StateT state);
}
