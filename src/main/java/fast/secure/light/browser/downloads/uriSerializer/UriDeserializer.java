/*
 * Gson deserializer that rebuilds an Android Uri by parsing a JSON string; it pairs with
 * UriSerializer, which writes the Uri's toString form.
 */
package fast.secure.light.browser.downloads.uriSerializer;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer implements JsonDeserializer<Uri> {
    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Uri.parse(json.getAsString());
    }
}
