package com.renvavo.nextvproject.RTX;

/** One portal server of rtx.json: its name (dnsname) and its URL (rtxurl). */
public class RTXModle {
    /**
     * Public fields with no defaults: both are null until set.
     */
    public String DNSName;
    public String DNSUrl;
}
