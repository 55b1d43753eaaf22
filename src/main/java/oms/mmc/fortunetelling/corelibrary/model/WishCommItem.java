package oms.mmc.fortunetelling.corelibrary.model;

/** One comment on a wish: its id, the author's account and name, the text and when (epoch ms text). */
public class WishCommItem {
    private final String id;
    private final String userId;
    private final String name;
    private final String text;
    private final String createAt;
    private final String imgUrl;

    public WishCommItem(String id, String userId, String name, String text, String createAt, String imgUrl) {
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

    public String getCreateAt() {
        return createAt;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
