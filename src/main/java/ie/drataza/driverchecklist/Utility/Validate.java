package ie.drataza.driverchecklist.Utility;

import java.util.Locale;

/**
 * Form checks shared by the sign-in, register and reset screens.
 */
public class Validate {

    public boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }

    public boolean isAtleastValidLength(String text, int length) {
        return text != null && text.length() >= length;
    }

    /**
     * The form in which an email address is stored: trimmed and in lower case.
     */
    public static String convertEmail(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }
}
