package app.json

import com.google.gson.Gson

/**
 * One shared Gson instance serves every toJson2 call.
 */
val gson: Gson = Gson()

// Gson object conversion
public fun Any.toJson2(): String {
    return gson.toJson(this)
}
