package oms.mmc.fortunetelling.corelibrary.model;

import java.io.Serializable;

/**
 * One community topic: its message id (for the detail), its oid (for comments), the author and
 * the content with its time (epoch ms) and source module name. The content is null until loaded.
 */
public class TopicListItem implements Serializable {
    private final String messageId;
    private final String oid;
    private final String userId;
    private String content;
    private String name;
    private String headUrl;
    private String pluginName;
    private long dateTime;

    public TopicListItem(String messageId, String oid, String userId) {
        this.messageId = messageId;
        this.oid = oid;
        this.userId = userId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getOid() {
        return oid;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
