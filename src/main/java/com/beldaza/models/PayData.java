/*
 * An order whose fields are fixed in the constructor, plus a mutable map of extras the game fills
 * in afterwards. getEx returns the live map, so a put through it changes this order. Price and
 * count are plain ints with no range check, and any string field may be null.
 */
package com.beldaza.models;

import java.util.HashMap;
import java.util.Map;

/**
 * An order that the game asks the SDK to pay; ex holds the game's extra values by name.
 */
public class PayData {
    private final String myOrderId, productId, productName, description, submitTime;
    private final int productRealPrice, productCount;
    private final Map<String, Object> ex = new HashMap<>();

    public PayData(String myOrderId, String productId, String productName, int productRealPrice, int productCount,
                   String description, String submitTime) {
        this.myOrderId = myOrderId;
        this.productId = productId;
        this.productName = productName;
        this.productRealPrice = productRealPrice;
        this.productCount = productCount;
        this.description = description;
        this.submitTime = submitTime;
    }

    public String getMyOrderId() { return myOrderId; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    /**
     * Returned exactly as passed to the constructor, for example 600 in the pay test.
     */
    public int getProductRealPrice() { return productRealPrice; }
    public int getProductCount() { return productCount; }
    public String getDescription() { return description; }
    public String getSubmitTime() { return submitTime; }
    public Map<String, Object> getEx() { return ex; }
}
