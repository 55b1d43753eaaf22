package oms.mmc.pay.gmpay;

/** A billing answer: response code (0 = OK) and message. */
public class IabResult {
    public final int response;
    public final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }
}
