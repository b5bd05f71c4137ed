/*
 * Callback pair: one call when work begins, one when it ends with a success flag and message.
 */
package ie.drataza.driverchecklist.interfaces;

public interface OnAsyncTaskListener {
    public void onTaskBegin();

    public void onTaskComplete(boolean Status, String message);
}
