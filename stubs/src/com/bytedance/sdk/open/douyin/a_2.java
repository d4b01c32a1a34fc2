/*
 * Stand-in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served; the app names
 * renamed copies of its classes): the factory (DouYinOpenApiFactory.create).
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import openapi.DouYinOpenApi;
import openimpl.DouYinOpenApiImpl;

public final class a_2 {
    private a_2() {
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApiImpl(activity);
    }
}
