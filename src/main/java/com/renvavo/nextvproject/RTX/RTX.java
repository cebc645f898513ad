/*
 * Parses a JSON text whose dnsList array holds dnsname/rtxurl objects into RTXModle entries,
 * replacing whatever the given RTXArry held.
 */
package com.renvavo.nextvproject.RTX;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RTX {


    public RTX(){

    }

    public static void pushDNS(RTXArry rtx_list, String rtx_raw) {
        // The list is cleared before parsing, so a failed parse leaves it empty or holding only
        // the entries read before the bad element.
        rtx_list.clear();

        try {
            JSONObject jsonObject = new JSONObject(rtx_raw);
            JSONArray dnsList = jsonObject.getJSONArray("dnsList");

            for (int i = 0; i < dnsList.length(); i++) {
                JSONObject dnsObject = dnsList.getJSONObject(i);
                String dnsName = dnsObject.getString("dnsname");
                String dnsUrl = dnsObject.getString("rtxurl");

                // Create an instance of RTXModle and set values
                RTXModle rtxModle = new RTXModle();
                rtxModle.DNSName = dnsName;
                rtxModle.DNSUrl = dnsUrl;
                rtx_list.add(rtxModle);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
