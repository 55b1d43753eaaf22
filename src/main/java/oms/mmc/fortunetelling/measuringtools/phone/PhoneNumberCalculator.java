package oms.mmc.fortunetelling.measuringtools.phone;

/**
 * The reading of a phone number: the sum of its digits modulo 10, an index into phone_result.
 */
public final class PhoneNumberCalculator {

    private PhoneNumberCalculator() {
    }

    public static int calculate(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (c >= '0' && c <= '9') {
                sum += c - '0';
            }
        }
        return sum % 10;
    }
}
