// Stand-in for the ad SDK's AdRequest: the ad service is not rebuilt here. It carries nothing.
package com.google.ads;

public class AdRequest {

    /** Names the emulator in a list of test devices. */
    public static final String TEST_EMULATOR = "TEST_EMULATOR";
}
