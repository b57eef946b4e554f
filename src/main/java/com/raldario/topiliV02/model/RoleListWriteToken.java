/*
 * Gson type token carrying List<? extends Role>, so serialization sees the element type despite
 * erasure.
 */
package com.raldario.topiliV02.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class RoleListWriteToken extends TypeToken<List<? extends Role>> {
    RoleListWriteToken() {}
}
