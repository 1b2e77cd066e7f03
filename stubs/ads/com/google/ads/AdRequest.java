// Stand-in for the ad SDK's request, which is not served: it takes what the app sets and sends nothing.
package com.google.ads;

public class AdRequest {
    public enum Gender { FEMALE }

    public void setGender(Gender gender) {
    }

    public void addTestDevice(String device) {
    }
}
