// Stand-in for Fast Android Networking (not served): turns response bodies into objects and objects into request values.
package com.androidnetworking.interfaces;

import java.lang.reflect.Type;
import java.util.Map;

public interface Parser {

    abstract class Factory {

        public abstract Object fromJson(String json, Type type);

        public abstract String toJson(Object object);

        public abstract Map<String, String> getStringMap(Object object);
    }
}
