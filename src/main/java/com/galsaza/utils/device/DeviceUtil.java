package com.galsaza.utils.device;

/**
 * 设备相关工具类
 */
public class DeviceUtil {
}
