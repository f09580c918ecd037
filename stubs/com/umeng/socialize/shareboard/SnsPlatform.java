// Stand-in for UMeng share's board entry (a share service; not served): one platform row of the share board.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
