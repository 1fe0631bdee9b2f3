/*
 * Serializable action description: an action name, which may be NONE, FINISH, RELOAD or CUSTOM, an
 * H5Url and an extra value. The name constants are static but not final, so they can be
 * reassigned.
 */
package com.selroza.bindcard.entity;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ActionInfo implements Serializable {
    public static String NONE = "NONE";
    public static String FINISH = "FINISH";
    public static String RELOAD = "RELOAD";
    public static String CUSTOM = "CUSTOM";//自定义

    public String Name;

    public H5Url H5Url;

    public String extraValue;//扩展字段

}
