/*
 * Accepts a string only if it is exactly 11 digits starting with 1; null or blank input is
 * rejected first.
 */
package velbeto.fandine.utils;

public class RegexUtil {
    public static boolean isPhoneNumber(String phone) {
        if (phone == null || phone.isBlank()) {
            return false;
        }
        return phone.matches("^(1)\\d{10}$");
    }
}
