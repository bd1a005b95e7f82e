// Stand-in for the full-screen ad service's ad: the share screen only declares this type.
package com.revmob.ads.fullscreen;

public class RevMobFullscreen {
}
