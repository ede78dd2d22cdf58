// Stand-in for Baidu's PoiIndoorResult (search SDK not available here): the stand-in runs no
// indoor search, so none is ever made; the type exists for the listener's signature.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
