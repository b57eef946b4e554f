/*
 * Converts a list of Role to a JSON string and back, creating a fresh default Gson on each call
 * and using the two type tokens for the generic list type.
 */
package com.raldario.topiliV02.model;

import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.List;

public final class RoleListSerializer {

  public final String serialize(List<Role> list)
  {
    Type localType = new RoleListWriteToken().getType();
    String json = new Gson().toJson(list, localType);
    return json;
  }
  public final List<Role> deserialize(String json)
  {
    Type localType = new RoleListReadToken().getType();
    Object result = new Gson().fromJson(json, localType);
    // This is an unchecked cast; a null input string yields null, and malformed JSON makes Gson
    // throw JsonSyntaxException.
    return (List<Role>)result;
  }
}
