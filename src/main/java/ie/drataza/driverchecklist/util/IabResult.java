package ie.drataza.driverchecklist.util;

/**
 * The outcome of an in-app billing operation: its response code and a message that describes it.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
