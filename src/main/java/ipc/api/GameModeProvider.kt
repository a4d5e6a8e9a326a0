/*
 * Two version lookups by package name, one falling back to a default.
 */
package ipc.api

/**
 * The game mode's saved version of a game's settings.
 */
interface GameModeProvider {

    fun getVersion(packageName: String): String

    fun getVersionOrDefault(packageName: String): String
}
