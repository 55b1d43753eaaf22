/*
 * Holds one conversation row; its fields map one-to-one onto DreamMessageContract.COLUMNS, in the
 * order DreamMessageStore reads them by index.
 */
package oms.mmc.fortunetelling.hexagramssing.zhougong.dream.model;

/**
 * 一条对话消息：type 0 为用户的梦境，type 1 为周公的回复（解梦各项见字段）。
 */
public class DreamMessage {
    public String sender;
    public String content;
    public String notes;
    public String subject;
    public String analysis;
    public String omen;
    public String outcome;
    public String remedy;
    public String warning;
    public String lucky;
    public String unlucky;
    public long timestamp;
    public int type;
}
