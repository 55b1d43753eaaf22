/*
 * Read-only model of the ranking data: a version and categories, each with a title and its list of
 * apps; BangDanAdapter shows one category at a time. Field names match the JSON keys, so
 * action_type keeps its underscore, and only getters exist.
 */
package oms.mmc.fortunetelling.corelibrary.bean;

import java.util.List;

/**
 * The ranking section: {"version", "data":[{title, data:[{title, icon, action_type, target}]}]},
 * one entry per ranking category.
 */
public class BangDanEntity {
    private long version;
    private List<DataBean> data;

    public long getVersion() {
        return version;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private List<AppData> data;

        public String getTitle() {
            return title;
        }

        public List<AppData> getData() {
            return data;
        }

        /**
         * One ranking entry. getTitle and getIcon feed the row, while action_type and target are
         * kept for the code that opens the entry.
         */
        public static class AppData {
            private String title;
            private String icon;
            private int action_type;
            private String target;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getAction_type() {
                return action_type;
            }

            public String getTarget() {
                return target;
            }
        }
    }
}
