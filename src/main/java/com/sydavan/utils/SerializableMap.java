/*
 * Wraps a Map for Serializable transport. Serializing succeeds only when the map implementation
 * and every value are Serializable too.
 */
package com.sydavan.utils;

import java.io.Serializable;
import java.util.Map;

/**
 * 用于 Intent 传递 Map
 */
public class SerializableMap implements Serializable {
    private static final long serialVersionUID = -3126875360127492418L;

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
