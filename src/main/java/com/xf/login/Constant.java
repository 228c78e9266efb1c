package com.xf.login;

public class Constant {
    /** True while the game is landscape, as its manifest says. */
    public static final boolean ORIENTATION = true;
    /** The game's registration terms, shipped in assets. */
    public static final String PRIVACY_POLICY = "file:///android_asset/privacy.html";
}
