/*
 * Gson deserializer that turns a JSON string into a Color. The string is accepted only if it has
 * exactly eight hex digits in either case, and any other value is replaced by a fixed fallback
 * string.
 */
package com.talrilia.dunder2d.z;

import com.talrilia.dunder2d.k.color.Color;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ColorDeserializer implements JsonDeserializer<Color>
{
    @Override
    public final Color deserialize(final JsonElement jsonElement, final Type type, final JsonDeserializationContext context)
    {
        final String hex = jsonElement.getAsString();

        // The length check comes first, so the loop runs only on eight-character strings.
        boolean valid = hex.length() == 8;

        if (valid)
        {
            for (int index = 0; index < hex.length(); ++index)
            {
                final char c = hex.charAt(index);

                final boolean isValid =
                    (c >= '0' && c <= '9') ||
                    (c >= 'a' && c <= 'f') ||
                    (c >= 'A' && c <= 'F');

                if (!isValid)
                {
                    valid = false;
                    // One bad character is enough to reject the whole string.
                    break;
                }
            }
        }

        // Invalid input is swapped for the fallback literal before parsing, not reported.
        return Color.parse(valid ? hex : "ff00ffff");
    }
}
