// Stand-in for the in-app billing helper's Purchase: a bought sku.
package com.creativedroids.util;

public class Purchase {
    private final String sku;

    public Purchase(String sku) { this.sku = sku; }

    public String getSku() { return sku; }
    public String toString() { return "Purchase " + sku; }
}
