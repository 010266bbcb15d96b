package com.welravia.zhcity.net.ws;

/**
 * 全球眼类型（对应表GLOBAL_EYE_TYPE；目前没有用到）
 */
public class GlobalEyeTypeEntity {
}
