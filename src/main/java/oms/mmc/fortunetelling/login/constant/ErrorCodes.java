package oms.mmc.fortunetelling.login.constant;

/**
 * Answer codes of the account API that screens branch on.
 */
public final class ErrorCodes {
    /** Send-code answer: the phone number is not a valid mobile number. */
    public static final int PHONE_ERROR_CODE = -130;

    private ErrorCodes() {
    }
}
