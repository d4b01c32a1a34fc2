/*
 * Stand-in for Umeng one-key login's click listener (com.umeng.umsdk:uverify, a sign-in service not rebuilt
 * here): told of taps on the authorisation page, by a code and a JSON string of details.
 */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
