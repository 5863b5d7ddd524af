/* Stand-in for Umeng's social share SDK (com.umeng.socialize), which no registry serves: only the members the app calls. */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
