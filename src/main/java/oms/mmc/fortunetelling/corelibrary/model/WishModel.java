/*
 * Mutable Serializable bean with only String fields, each null until its setter runs. Numeric
 * values such as the vote and comment counts, and the date, stay text. Any arithmetic, comparison
 * or date formatting on them therefore needs a parse first.
 */
package oms.mmc.fortunetelling.corelibrary.model;

import java.io.Serializable;

/**
 * One wish on the wish wall, as the wish list and detail replies give it. All fields are text;
 * date is epoch milliseconds.
 */
public class WishModel implements Serializable {
    /**
     * id and wishId are separate fields, and nothing here ties one to the other.
     */
    private String id;
    private String wishId;
    private String userId;
    private String content;
    /**
     * The vote count is kept as text, e.g. "12", not as an int.
     */
    private String vote;
    /**
     * Epoch milliseconds held as text rather than as a long, unlike createAt in the message board
     * types.
     */
    private String date;
    private String myName;
    private String herName;
    private String imgUrl;
    /**
     * The comment count is text too, so "0" and null are different values here.
     */
    private String commentCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWishId() {
        return wishId;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getHerName() {
        return herName;
    }

    public void setHerName(String herName) {
        this.herName = herName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
