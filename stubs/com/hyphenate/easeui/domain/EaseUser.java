// Stand-in for Easemob EaseUI's com.hyphenate.easeui.domain.EaseUser (the app uses the type only; no registry serves it).
package com.hyphenate.easeui.domain;

/** A chat contact (the app names the type only). */
public class EaseUser {
}
