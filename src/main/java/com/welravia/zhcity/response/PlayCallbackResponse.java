/*
 * Adds no fields, so only what FFCSResponse itself carries comes back.
 */
package com.welravia.zhcity.response;

import com.welravia.android.api.FFCSResponse;

public class PlayCallbackResponse extends FFCSResponse {

}
