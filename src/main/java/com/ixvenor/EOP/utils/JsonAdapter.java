/*
 * Serializes any object to a JSON string with a new default Gson.
 */
package com.ixvenor.EOP.utils;

import com.google.gson.Gson;

/**
 * 对象与JSON的转换
 */
public class JsonAdapter {

    public static String objToJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
