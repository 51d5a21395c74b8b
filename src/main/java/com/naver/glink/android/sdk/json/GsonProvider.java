/*
 * Lazily builds one shared lenient Gson whose Map<String, Object> adapter turns a JSON tree into
 * plain Java values. Objects become insertion-ordered maps, arrays become lists, numbers become
 * Long or Double, and JSON null becomes Java null. getGson creates the instance on its first call
 * and returns that same instance afterwards. The adapter recurses through toJavaObject for every
 * nested element.
 */
package com.naver.glink.android.sdk.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonProvider {
    static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            // Lenient parsing accepts input that strict mode rejects, such as unquoted names. The
            // TypeToken registers the adapter only for the exact Map<String, Object> type, so
            // other types keep Gson's default handling.
            gson = new GsonBuilder()
                    .setLenient()
                    .registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new MapDeserializer())
                    .create();
        }
        return gson;
    }

    public static class MapDeserializer implements JsonDeserializer<Object> {
        @Override
        public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
            // The element passed in must be a JSON object, because deserializeMap casts the
            // converted result to a Map.
            return deserializeMap(element, type, context);
        }

        public Map<String,Object> deserializeMap(JsonElement element, Type type, JsonDeserializationContext context) {
            return (Map<String,Object>) toJavaObject(element);
        }

        /**
         * Converts one element recursively. A JsonNull matches none of the three checks, falls
         * through and yields null.
         */
        public Object toJavaObject(JsonElement element) {
            if (element.isJsonArray()) {
                List list = new ArrayList();
                JsonArray array = element.getAsJsonArray();
                for (JsonElement obj : array) {
                    list.add(toJavaObject(obj));
                }
                return list;
            } else if (element.isJsonObject()) {
                // LinkedTreeMap iterates keys in the order they appear in the JSON object.
                Map map = new LinkedTreeMap();
                JsonObject object = element.getAsJsonObject();
                for (Map.Entry<String, JsonElement> obj : object.entrySet()) {
                    map.put(obj.getKey(), toJavaObject(obj.getValue()));
                }
                return map;
            } else if (element.isJsonPrimitive()) {
                JsonPrimitive primitive = element.getAsJsonPrimitive();
                if (primitive.isBoolean()) {
                    return primitive.getAsBoolean();
                } else if (primitive.isString()) {
                    return primitive.getAsString();
                } else if (primitive.isNumber()) {
                    Number num = primitive.getAsNumber();
                    // integral numbers become Long, all others Double
                    if (num.doubleValue() == num.longValue()) {
                        return num.longValue();
                    } else {
                        return num.doubleValue();
                    }
                }
            }
            return null;
        }
    }
}
