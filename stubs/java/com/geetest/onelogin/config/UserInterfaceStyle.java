package com.geetest.onelogin.config;

/** Stand-in for the operator one-click login SDK, a sign-in service. */
public enum UserInterfaceStyle {
    UNSPECIFIED
}
