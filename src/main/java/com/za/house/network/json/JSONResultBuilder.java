package com.za.house.network.json;

import com.za.house.network.http.ResultBuilder;

/**
 * A ResultBuilder whose results are JSONResultVo models.
 */
public interface JSONResultBuilder extends ResultBuilder<JSONResultVo> {
}
