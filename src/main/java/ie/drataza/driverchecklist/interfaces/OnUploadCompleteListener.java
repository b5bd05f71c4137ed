/*
 * The same begin/complete callback shape for uploads, ending with a success flag and message.
 */
package ie.drataza.driverchecklist.interfaces;

public interface OnUploadCompleteListener {
    public void onUploadBegin();

    public void onUploadComplete(boolean Status, String message);
}
