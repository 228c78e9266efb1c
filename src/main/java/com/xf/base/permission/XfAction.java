package com.xf.base.permission;

/**
 * Run by XfPermission once the permissions are granted.
 */
public interface XfAction {
    void onAction(String msg);
}
