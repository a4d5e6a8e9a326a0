package app.json

import com.google.gson.Gson

/**
 * One shared Gson instance serves every toJson call.
 */
val gson: Gson = Gson()

// Gson object conversion
public fun Any.toJson(): String {
    return gson.toJson(this)
}
