/* Stand-in for the AdMob SDK's Ad (the ad service is not rebuilt): the type its callbacks pass. */
package com.google.ads;

public interface Ad {
}
