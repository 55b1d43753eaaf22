package oms.mmc.fortunetelling.independent.ziwei.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 辅星 readings of one palace: one entry per 辅星 in it.
 */
public class FuXingBean {
    private final List<FuXingData> mContents = new ArrayList<FuXingData>();

    public List<FuXingData> getmContents() {
        return mContents;
    }

    /** One 辅星 in the palace: a title and its text. */
    public static class FuXingData {
        private final String title;
        private final String content;

        public FuXingData(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
