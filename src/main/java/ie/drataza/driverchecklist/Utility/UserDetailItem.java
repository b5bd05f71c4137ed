/*
 * Wraps one profile object from the answer's data array and reads each field by its Constant key
 * on every call. optString gives an empty string for a missing key, so a partial profile yields
 * blanks rather than an exception.
 */
package ie.drataza.driverchecklist.Utility;

import org.json.JSONObject;

/**
 * One user's profile from the server's answer. value is the company.
 */
public class UserDetailItem {
    /**
     * The only state of the item; every getter reads it afresh.
     */
    private final JSONObject profile;

    public UserDetailItem(JSONObject profile) {
        this.profile = profile;
    }

    public String getId() {
        return profile.optString(Constant.ID);
    }

    public String getName() {
        return profile.optString(Constant.NAME);
    }

    public String getLname() {
        return profile.optString(Constant.LNAME);
    }

    public String getPhone() {
        return profile.optString(Constant.PHONE);
    }

    public String getPhoneCode() {
        return profile.optString(Constant.PHONE_CODE);
    }

    public String getEmail() {
        return profile.optString(Constant.EMAIL);
    }

    public String getValue() {
        return profile.optString(Constant.VALUE);
    }

    public String getImage() {
        return profile.optString(Constant.IMAGE);
    }

    public String getCode() {
        return profile.optString(Constant.CODE);
    }
}
