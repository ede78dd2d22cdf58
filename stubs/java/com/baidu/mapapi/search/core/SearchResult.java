// Stand-in for Baidu's SearchResult (search SDK not available here): the base of every search
// answer, with its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
