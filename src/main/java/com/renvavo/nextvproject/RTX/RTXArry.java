package com.renvavo.nextvproject.RTX;

import java.util.ArrayList;

public class RTXArry<T extends RTXModle> extends ArrayList<T> {

    // Add an item to the array
    @Override
    public boolean add(T item) {
        super.add(item);
        return true;
    }

    // Check if an item is in the array, and add it if not present
    public boolean addIfNotPresent(T item) {
        // Uses equals from RTXModle, so duplicates are judged by that class's equality.
        if (!contains(item)) {
            add(item);
            return true;
        }
        return false;
    }

    // Returns the DNS URL for the given DNS name, or null if not found
    public String getDNSUrlByDNSName(String dnsName) {
        for (T item : this) {
            // Returns the first match; a null dnsName never matches, and an item with a null
            // DNSName throws here.
            if (item.DNSName.equals(dnsName)) {
                return item.DNSUrl;
            }
        }
        return null;
    }

    // Remove an item by value
    public boolean removeByValue(T valueToRemove) {
        return remove(valueToRemove);
    }
}
