/*
 * Single-method callback that receives an event string and its data string.
 */
package app.listener;

public interface StringEventListener {

	public void onEvent(String event, String data);

}
