/*
 * Model of the card column: a version and a list of categories, each with its name and cards.
 * Every card has a title, icon, app type, address and package name. Field names match the JSON
 * keys, and only getters exist, so the fields are set from outside the class, for example by a
 * JSON parser using reflection.
 */
package oms.mmc.fortunetelling.corelibrary.bean;

import java.util.List;

/**
 * The 命理 page's card column section: {"version", "data":[{categoryname,
 * data:[{title, icon, apptype, url, packagename}]}]}.
 */
public class MingliCardEntity {
    private long version;
    private List<MingliCardItem> data;

    public long getVersion() {
        return version;
    }

    public List<MingliCardItem> getData() {
        return data;
    }

    public static class MingliCardItem {
        private String categoryname;
        private List<MingliCardObject> data;

        public String getCategoryname() {
            return categoryname;
        }

        public List<MingliCardObject> getData() {
            return data;
        }

        public static class MingliCardObject {
            private String title;
            private String icon;
            /**
             * An int type code whose values are given meaning by the code that reads it.
             */
            private int apptype;
            private String url;
            private String packagename;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getApptype() {
                return apptype;
            }

            public String getUrl() {
                return url;
            }

            public String getPackagename() {
                return packagename;
            }
        }
    }
}
