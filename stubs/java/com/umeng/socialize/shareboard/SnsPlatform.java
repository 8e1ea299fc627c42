// Stand-in for umeng share (not available here): the board entry that was picked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
