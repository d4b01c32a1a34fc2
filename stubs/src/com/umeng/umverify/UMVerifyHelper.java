/*
 * Stand-in for Umeng's one-key login (com.umeng.umsdk:uverify, a sign-in service not rebuilt here). It never
 * has a carrier token to give, so no authorisation page is ever open; closing it does nothing.
 */
package com.umeng.umverify;

public class UMVerifyHelper {
    public void quitLoginPage() {
    }
}
