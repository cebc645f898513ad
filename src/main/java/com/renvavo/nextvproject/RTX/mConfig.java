/*
 * Holds the activation key and the panel API address as mutable static fields.
 */
package com.renvavo.nextvproject.RTX;

public class mConfig
{
    public mConfig()
    {
    }

    public static String mActivationKey = "YOUR_ACTIVATION_KEY";
    public static String mApiUrl = "https://panel.example/demo/RTXNexTV3/";
}
