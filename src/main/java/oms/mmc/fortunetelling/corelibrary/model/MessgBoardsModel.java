/*
 * Mutable Serializable bean. Every field starts null, or 0 for createAt, until its setter runs, so
 * a partly filled model is possible. Because it is Serializable, the whole object can be written
 * to a Bundle.
 */
package oms.mmc.fortunetelling.corelibrary.model;

import java.io.Serializable;

/**
 * One message on a user's message board: its id, the writer (userId, name, head), the board's
 * owner (targetUserId), the text and when (epoch ms).
 */
public class MessgBoardsModel implements Serializable {
    /**
     * This is the message's own id, separate from both user ids.
     */
    private String id;
    private String userId;
    private String targetUserId;
    private String text;
    private String name;
    /**
     * Spelled imgurl here, unlike imgUrl in the reply and comment item types.
     */
    private String imgurl;
    /**
     * Stays 0 until setCreateAt is called.
     */
    private long createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }
}
