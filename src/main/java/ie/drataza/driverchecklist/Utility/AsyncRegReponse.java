package ie.drataza.driverchecklist.Utility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the server's answer to register and sign-in, {"success":"1","message":...,"data":[profile]}.
 * Any other success value is a refusal; text that is not JSON is a failure whose message is that
 * text.
 */
public class AsyncRegReponse {
    private boolean success;
    private String message;
    private final ArrayList<UserDetailItem> userDetail = new ArrayList<UserDetailItem>();

    public AsyncRegReponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            success = Constant.STR_1.equals(obj.optString(Constant.SUCCESS));
            message = obj.optString(Constant.MESSAGE);
            JSONArray data = obj.optJSONArray(Constant.DATA);
            for (int i = 0; data != null && i < data.length(); i++) {
                userDetail.add(new UserDetailItem(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            success = false;
            message = response;
        }
    }

    public boolean ifSuccess() {
        return success;
    }

    public ArrayList<UserDetailItem> getUserDetail() {
        return userDetail;
    }

    public String getMessage() {
        return message;
    }
}
