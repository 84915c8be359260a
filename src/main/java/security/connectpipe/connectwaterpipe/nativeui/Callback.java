/*
 * Single-method action that the dialog button listeners run when their button is pressed.
 */
package security.connectpipe.connectwaterpipe.nativeui;

public interface Callback {
  void execute();
}
