package listener

/**
 * Told which chart item was selected, as that item's JSON text, or null when there is none.
 */
typealias SelectListener = (String?) -> Unit
