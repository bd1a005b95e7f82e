// Stand-in for the ad service's banner request: carries nothing, reaches no network.
package com.google.ads;

public class AdRequest {
}
