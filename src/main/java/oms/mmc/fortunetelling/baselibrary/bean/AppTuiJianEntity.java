package oms.mmc.fortunetelling.baselibrary.bean;

import java.util.List;

/**
 * The backend's app recommendations (config "main_app_tuijian"): a version and, per module
 * (package name), the entries shown on that module's pages.
 */
public class AppTuiJianEntity {
    private int version;
    private List<DataBean> data;

    public int getVersion() {
        return version;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String packagename;
        private List<AppData> apps;

        public String getPackagename() {
            return packagename;
        }

        public List<AppData> getApps() {
            return apps;
        }

        /** One entry: its title, icon URL, and what a tap opens (action type and target). */
        public static class AppData {
            private String title;
            private String icon;
            private int actiont_ype;
            private String target;

            public String getTitle() {
                return title;
            }

            public String getIcon() {
                return icon;
            }

            public int getActiont_ype() {
                return actiont_ype;
            }

            public String getTarget() {
                return target;
            }
        }
    }
}
