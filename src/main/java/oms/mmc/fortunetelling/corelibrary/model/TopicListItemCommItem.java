/*
 * Immutable comment value: the comment's own id, the author's id, name and image URL, the text and
 * a creation time as a long. All fields are fixed by the constructor and have getters only.
 */
package oms.mmc.fortunetelling.corelibrary.model;

/** One comment on a community topic. */
public class TopicListItemCommItem {
    private final String id;
    private final String userId;
    private final String name;
    private final String text;
    /**
     * Held as a long, while WishCommItem keeps its creation time as a String.
     */
    private final long createAt;
    private final String imgUrl;

    public TopicListItemCommItem(String id, String userId, String name, String text, long createAt, String imgUrl) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.text = text;
        this.createAt = createAt;
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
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
