/*
 * Immutable value for one reply: the writer's id and name, the text, a creation time as a long and
 * an image URL. All fields are set once in the constructor and are only read through getters.
 */
package oms.mmc.fortunetelling.corelibrary.model;

/** One reply to a message on a user's message board. */
public class MessgBoardsItem {
    private final String userId;
    private final String username;
    private final String text;
    /**
     * Held as a long, unlike the text times kept by the wish types.
     */
    private final long createAt;
    private final String imgUrl;

    public MessgBoardsItem(String userId, String username, String text, long createAt, String imgUrl) {
        this.userId = userId;
        this.username = username;
        this.text = text;
        this.createAt = createAt;
        this.imgUrl = imgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getText() {
        return text;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
