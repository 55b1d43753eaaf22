/*
 * Holds one page of orders: the page numbers and the orders on it, which PayOrderAdapter appends
 * with addData. Fields keep the backend's key names, underscores included, and have only getters.
 */
package oms.mmc.fortunetelling.corelibrary.bean;

import java.util.List;

/**
 * One page of the user's orders as the backend answers it (Gson):
 * {"current_page", "total_page", "lists": [order…]}.
 */
public class GetOrderEntity {
    private int current_page;
    private int total_page;
    private List<DataEntity> lists;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<DataEntity> getLists() {
        return lists;
    }

    /** One order. */
    public static class DataEntity {
        private String ordersn;
        private String title;
        /**
         * Price and time are strings, which PayOrderAdapter shows as received without parsing.
         */
        private String price;
        private String time;
        private String importtype;
        private String serverid;
        private String servicecontent;

        public String getOrdersn() {
            return ordersn;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public String getImporttype() {
            return importtype;
        }

        public String getServerid() {
            return serverid;
        }

        public String getServicecontent() {
            return servicecontent;
        }
    }
}
