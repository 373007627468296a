package com.dalrivo.rdalibrary.helpers;

import com.dalrivo.rdalibrary.logger.RDALogger;

import java.net.URLDecoder;
import java.util.Formatter;
import java.util.Locale;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * String Helpers
 */

final public class RDAStringHelpers {

    private RDAStringHelpers() {

    }

    /**
     * Decodes Given Encoded URL String
     *
     * @param urlString
     * @return Decoded string
     */
    public static String decodeString(String urlString) {
        // '+' becomes a space, and %XX sequences are decoded with the platform default charset.
        return URLDecoder.decode(urlString);
    }

    public static String getFormattedString(String format, String... args) {
        StringBuilder sb = new StringBuilder();
        // Locale.US keeps the output independent of the device locale.
        Formatter formatter = new Formatter(sb, Locale.US);
        formatter.format(format, args);
        return formatter.toString();
    }

    /**
     * String null control return true if string is null or equal to empty string
     *
     * @param string
     * @return result
     */
    public static boolean isEmpty(String string) {
        // Whitespace-only strings count as empty.
        return string == null || string.trim().equals("");
    }

    /**
     * Checks if the string is in E-Mail format
     *
     * @param email
     * @return
     */
    public static boolean isValidEMailAddress(String email) {
        try {
            // Parsing and validate() reject malformed addresses; any failure is logged and returns
            // false.
            InternetAddress internetAddress = new InternetAddress(email);
            internetAddress.validate();
            return true;

        } catch (AddressException ex) {
            RDALogger.warn("Invalid e-mail");
        }
        return false;
    }
}
