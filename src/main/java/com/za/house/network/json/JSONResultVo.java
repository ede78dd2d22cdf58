package com.za.house.network.json;

/**
 * Marker for the data objects that a JSONResultBuilder builds from a response.
 */
public interface JSONResultVo {
}
