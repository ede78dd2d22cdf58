package com.za.house.network.http;

/**
 * <br>功能简述:Http文件回调进度处理器
 * <br>功能详细描述:
 */
public interface HttpFileProgressHandler {
    /**
     * 当数据发生改变的时候
     *
     * @param completed 已经完成度
     * @param total     总量数
     */
    public void onProgressChanged(long completed, long total);

}
