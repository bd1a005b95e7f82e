// Stand-in for the full-screen ad service: the share screen only declares this type.
package com.revmob;

public class RevMob {
}
