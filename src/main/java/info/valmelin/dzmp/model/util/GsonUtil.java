/*
 * Parses a JSON response envelope with Gson to pull out its "data" member or its "status" string,
 * parsing the text afresh on each call.
 */
package info.valmelin.dzmp.model.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

public class GsonUtil {
    public static JsonElement getDataObject(String json){
        // Null or empty text, or text that fails to parse, yields null.
        if (TextUtils.isEmpty(json)){
            return null;
        }
        JsonParser jsonParser=new JsonParser();
        JsonElement ele = null;
        try {
           ele = jsonParser.parse(json);
        }catch (JsonSyntaxException e){
            return null;
        }
        // Returns null when the root object has no data member.
        return  ele.getAsJsonObject().get("data");

    }

    public static String getStatus(String json){
        // Distinct sentinels mark each failure: "error" for empty text, "error1" for a parse
        // failure and "error2" when the root is not an object.
        if (TextUtils.isEmpty(json)){
            return "error";
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement ele = null;
        try {
            ele = jsonParser.parse(json);
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            return "error1";
        }
        JsonObject asJsonObject = null;
        try {
            asJsonObject = ele.getAsJsonObject();
        }catch (IllegalStateException e){
            return "error2";
        }
        return  asJsonObject.getAsJsonPrimitive("status").getAsString();
    }
}
