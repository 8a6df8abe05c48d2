/*
 * Stand-in for the ad service's AdRequest (ads are a service this project does not rebuild):
 * just the members the app calls; a request carries its test devices and request agent.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

    final List<String> testDevices;
    final String requestAgent;

    AdRequest(Builder builder) {
        testDevices = builder.testDevices;
        requestAgent = builder.requestAgent;
    }

    public static class Builder {
        final List<String> testDevices = new ArrayList<String>();
        String requestAgent = "";

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setRequestAgent(String agent) {
            requestAgent = agent;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
