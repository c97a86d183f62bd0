/*
 * Holds the app's custom permission name strings as constants, so code can refer to them without
 * repeating the literal text.
 */
package com.ixvenor.EOP.Test;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Every constant is the app's package prefix followed by ".permission." and a name.
     */
    public static final String C2D_MESSAGE="com.ixvenor.shimaoren.permission.C2D_MESSAGE";
    public static final String DELETE_MESSAGES="com.ixvenor.shimaoren.permission.DELETE_MESSAGES";
    public static final String JPUSH_MESSAGE="com.ixvenor.shimaoren.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.ixvenor.shimaoren.permission.MIPUSH_RECEIVE";
    public static final String READ_ATTACHMENT="com.ixvenor.shimaoren.permission.READ_ATTACHMENT";
    public static final String READ_MESSAGES="com.ixvenor.shimaoren.permission.READ_MESSAGES";
    public static final String REMOTE_CONTROL="com.ixvenor.shimaoren.permission.REMOTE_CONTROL";
  }
}
