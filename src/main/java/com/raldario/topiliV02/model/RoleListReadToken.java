/*
 * Gson type token that captures List<? extends Role>, so the element type survives erasure when
 * JSON is read.
 */
package com.raldario.topiliV02.model;

import com.google.gson.reflect.TypeToken;
import java.util.List;

public final class RoleListReadToken extends TypeToken<List<? extends Role>> {
    RoleListReadToken() {}
}
