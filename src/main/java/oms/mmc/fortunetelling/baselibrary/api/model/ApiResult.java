package oms.mmc.fortunetelling.baselibrary.api.model;

/**
 * The maker's JSON envelope {status|code|type, message|msg, content|data}. Status 1 is success.
 * Built by {@link oms.mmc.fortunetelling.baselibrary.api.BannerParser}.
 */
public class ApiResult {
    private int status;
    private String message;
    private String content;

    public int getStatus() {
        return status;
    }

    /** The status under the name some replies use. */
    public int getCode() {
        return status;
    }

    /** The status under the name the score replies use. */
    public int getType() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /** The payload as text (a JSON object or array is given as its JSON). */
    public String getContent() {
        return content;
    }

    /** The payload under the name some replies use. */
    public String getData() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSuccess() {
        return status == 1;
    }
}
