// Stand-in for the Baidu map SDK (not available here): a camera change, which the plain map ignores.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
