package oms.mmc.pay;

import java.util.ArrayList;
import java.util.List;

/** The order query's answer: its raw content ({@code data}, empty when the query failed) and the orders in it. */
public class OrderQueryResult {
    public String data;
    public List<PayOrder> orders = new ArrayList<PayOrder>();
}
