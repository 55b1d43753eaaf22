package oms.mmc.fortunetelling.corelibrary.bean;

import java.util.List;

/**
 * The 命理 page's function bar section: {"version", "data":[{title, icon, type, target}]}; type 1
 * is a web address, 2 a module key.
 */
public class FunctionBarEntity {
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
        private String icon;
        private int type;
        private String target;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public int getType() {
            return type;
        }

        public String getTarget() {
            return target;
        }
    }
}
