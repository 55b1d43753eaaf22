/*
 * Serializable holder of three strings with getters only; having no setters or constructor, it
 * gets values only through deserialization or reflection.
 */
package oms.mmc.fortunetelling.independent.ziwei.model;

import java.io.Serializable;

/**
 * 开运方法: for whom, its title and its text.
 */
public class KaiYunInfo implements Serializable {
    private String name;
    private String title;
    private String content;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
