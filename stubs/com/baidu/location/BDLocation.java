// Stand-in for the Baidu location SDK's BDLocation (a device service; not served): the fix a location callback hands over.
package com.baidu.location;

public class BDLocation {
}
