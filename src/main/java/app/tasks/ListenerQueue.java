/*
 * A FIFO of completion listeners; drain removes each listener before calling it, so every listener
 * runs at most once. The draining flag makes a concurrent or nested drain return at once, while
 * the active drain still picks up listeners added meanwhile. A throwing listener resets the flag
 * and rethrows, and the listeners not yet polled stay queued for the next drain.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<ResultT> {
  private Queue<OnCompleteListener<ResultT>> queue;
  private final Object lock = new Object();
  private boolean draining;

  public final void add(OnCompleteListener<ResultT> listener) {
    synchronized (lock) {
      if(queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(listener);
    }
  }

  public final void drain(Task<ResultT> task) {
    OnCompleteListener<ResultT> listener;
    synchronized (lock) {
      if (queue == null || draining) return;
      draining = true;
    }
    while (true) {
      synchronized (lock) {
        listener = queue.poll();
        if (listener == null) {
          draining = false;
          return;
        }
      }
      try {
        listener.onComplete(task);
      } catch (RuntimeException e) {
        synchronized (lock) {
          draining = false;
        }
        throw e;
      }
    }
  }
}
