/*
 * Wraps the community's endpoints as static calls. Each call posts a form to one action under the
 * board or topic prefix and hands the server's reply to the caller's callback. Writes and deletes
 * send the user id with a password; reads send only ids or a page.
 */
package oms.mmc.fortunetelling.baselibrary.request;

import oms.mmc.fortunetelling.baselibrary.api.callback.ResultCallback;
import oms.mmc.fortunetelling.baselibrary.api.model.ApiResult;
import oms.mmc.fortunetelling.baselibrary.config.ApiConfig;
import oms.mmc.fortunetelling.baselibrary.pay.HttpRequests;

/** The community's server calls: users' message boards with their replies, and topics with comments. */
public final class RequestManager {
    /**
     * Each call appends its action name to one of these prefixes, as in BOARD_URL + "getList".
     */
    static final String BOARD_URL = ApiConfig.API_BASE_URL + "Board_";
    static final String TOPIC_URL = ApiConfig.API_BASE_URL + "Topic_";

    private RequestManager() {
    }

    /** One page (from "0") of the messages on a user's board, newest first. */
    public static void getMessages(String boardUserId, String page, ResultCallback<ApiResult> callback) {
        // After the callback come the form fields, each name followed by its value; keep them
        // paired when adding a field.
        HttpRequests.post(BOARD_URL + "getList", callback, "userid", boardUserId, "page", page);
    }

    /** Writes a message as userId on targetUserId's board. */
    public static void submitMessage(String userId, String message, String password, String targetUserId,
                                     ResultCallback<ApiResult> callback) {
        // The parameters come in the order userId, message, password, targetUserId, which differs
        // from the comment calls. All are positional strings, so the compiler cannot catch a swap.
        HttpRequests.post(BOARD_URL + "add", callback, "userid", userId, "password", password, "text", message,
                "targetid", targetUserId);
    }

    public static void getMessageDetail(String messageId, ResultCallback<ApiResult> callback) {
        HttpRequests.post(BOARD_URL + "getDetail", callback, "id", messageId);
    }

    /** A message's replies, oldest first. */
    public static void getMessageComments(String messageId, ResultCallback<ApiResult> callback) {
        HttpRequests.post(BOARD_URL + "getComments", callback, "id", messageId);
    }

    public static void submitMessageComment(String messageId, String text, String password, String userId,
                                            ResultCallback<ApiResult> callback) {
        HttpRequests.post(BOARD_URL + "addComment", callback, "id", messageId, "userid", userId, "password", password,
                "text", text);
    }

    public static void getTopicDetail(String messageId, ResultCallback<ApiResult> callback) {
        HttpRequests.post(TOPIC_URL + "getDetail", callback, "id", messageId);
    }

    /** A topic's comments, oldest first. */
    public static void getTopicComments(String oid, ResultCallback<ApiResult> callback) {
        // Unlike getTopicDetail, which sends "id", the comment calls of a topic send its key as
        // "oid".
        HttpRequests.post(TOPIC_URL + "getComments", callback, "oid", oid);
    }

    /**
     * The parameters come in the order oid, userId, text, password, unlike submitMessageComment's
     * messageId, text, password, userId.
     */
    public static void submitTopicComment(String oid, String userId, String text, String password,
                                          ResultCallback<ApiResult> callback) {
        HttpRequests.post(TOPIC_URL + "addComment", callback, "oid", oid, "userid", userId, "password", password,
                "text", text);
    }

    /** Deletes a topic comment; only its author may. */
    public static void deleteTopicComment(String commentId, String userId, String password,
                                          ResultCallback<ApiResult> callback) {
        // The comment's own id goes in "id", not the topic's "oid".
        HttpRequests.post(TOPIC_URL + "deleteComment", callback, "id", commentId, "userid", userId, "password", password);
    }

    /** Deletes a board message; only its writer may. */
    public static void deleteMessage(String messageId, String userId, String password,
                                     ResultCallback<ApiResult> callback) {
        HttpRequests.post(BOARD_URL + "delete", callback, "id", messageId, "userid", userId, "password", password);
    }
}
