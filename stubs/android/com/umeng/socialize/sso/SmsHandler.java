/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
