/*
 * Builds a list of localized tag strings from pairs of integers, where a marker array picks a
 * string group and a value array picks an item in that group. Default marker and value arrays live
 * in this object. loadTags picks a per-model JSON asset by device model, and when one matches,
 * parseTagJson overwrites those defaults and fills per-game marker and value maps. refreshTags
 * then rebuilds the shared resultTags list, which getResultTags hands out directly.
 */
package app.asset

import android.content.Context
import android.os.Build
import org.json.JSONObject

object TagCache {

    /**
     * Item index for each position, paired by position with tagMarkers; a 0 here means that
     * position adds no tag.
     */
    private var baseTags = intArrayOf(1, 1, 1, 2, 0, 0, 0, 0, 0)
    /**
     * Group number for each position. With the defaults, refreshTags yields four tags: group 0
     * item 1, group 2 item 1, group 6 item 1 and group 8 item 2. The five positions whose value is
     * 0 are dropped.
     */
    private var tagMarkers = intArrayOf(0, 2, 6, 8, 9, 9, 9, 9, 9)
    /**
     * Filled by refreshTags and returned as the same instance by getResultTags, so callers holding
     * it see later refreshes.
     */
    private val resultTags = ArrayList<String>()

    // store data parsed from JSON
    private val tagMarkersByGame = HashMap<String, IntArray>()
    private val advancedTagsByGame = HashMap<String, IntArray>()
    /**
     * Sentinel returned by getJsonFileName when no model pattern matches; loadTags compares
     * against it to skip reading an asset.
     */
    private const val DEFAULT_MODEL = "default"

    /**
     * Returns the live map, not a copy; all games from one JSON item share the same array
     * instances.
     */
    fun getTagMarkersByGame(): HashMap<String, IntArray> {
        return tagMarkersByGame
    }

    fun getAdvancedTagsByGame(): HashMap<String, IntArray> {
        return advancedTagsByGame
    }

    /**
     * Appends and never clears. Each index of advancedTagsData is resolved with the marker at the
     * same index, so advancedTagMarker must be at least as long. Pairs that resolve to an empty
     * string are skipped.
     */
    fun fillTags(
        advancedTagMarker: IntArray,
        advancedTagsData: IntArray,
        list: ArrayList<String>,
    ) {
        for (i in advancedTagsData.indices) {
            val tag = TagStringResolver.getTagName(advancedTagMarker[i], advancedTagsData[i])
            if (tag != "") {
                list.add(tag)
            }
        }
    }

    /**
     * Variant of fillTags that returns a fresh list, suited to the arrays stored per game in the
     * two maps.
     */
    fun buildTags(
        advancedTagMarker: IntArray,
        advanced: IntArray,
    ): ArrayList<String> {
        return ArrayList<String>().apply {
            fillTags(advancedTagMarker, advanced, this)
        }
    }

    fun getResultTags(): ArrayList<String> {
        return resultTags
    }

    /**
     * Matches by substring in order and returns the first hit. X6851b is tested before X6851
     * because any model containing X6851b also contains X6851.
     */
    fun getJsonFileName(model: String): String {
        return when {
            model.contains("X6853") -> "X6853.json"
            model.contains("X6850") -> "X6850.json"
            model.contains("X6851b") -> "X6851b.json"
            model.contains("X6851") -> "X6851.json"
            model.contains("X6871") -> "X6871.json"
            model.contains("LI6") -> "LI6.json"
            model.contains("LI7") -> "LI7.json"
            else -> DEFAULT_MODEL
        }

    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * Clears the list, then refills it from the current tagMarkers and baseTags, so repeated calls
     * do not duplicate entries.
     */
    fun refreshTags() {
        if (resultTags.isNotEmpty()) {
            resultTags.clear()
        }
        fillTags(tagMarkers, baseTags, resultTags)
    }

    /**
     * An unmatched model only rebuilds resultTags from the defaults. A matched model reads the
     * asset and leaves it to parseTagJson whether the list is rebuilt.
     */
    fun loadTags(context: Context) {
        val deviceModel = getDeviceModel()
        val jsonFileName = getJsonFileName(deviceModel)
        if (jsonFileName == DEFAULT_MODEL) {
            refreshTags()
            return
        }
        val jsonString = AssetReader.readAsset(context, jsonFileName)
        parseTagJson(jsonString)
    }

    fun parseTagJson(jsonString: String) {
        var i: Int
        val jsonObject = JSONObject(jsonString)

        // parse baseTags
        val baseTagsObject = jsonObject.getJSONObject("baseTags")
        val baseTagArray = baseTagsObject.getJSONArray("baseTag")
        val tagMarkerArray = baseTagsObject.getJSONArray("tagMarker")

        // Overwrites tagMarkers in place from index 0. Positions past the end of the JSON array
        // keep their previous values, and an empty array leaves every position unchanged.
        if (tagMarkerArray.length() > 0) {
            i = 0
            while (i < tagMarkerArray.length()) {
                tagMarkers[i] = tagMarkerArray.getInt(i)
                i++
            }
        }

        // update base tags
        if (baseTagArray.length() == baseTags.size) {
            // Reached only when the JSON array has exactly baseTags.size entries. Otherwise
            // baseTags stays unchanged and resultTags is not rebuilt by this method.
            i = 0
            while (i < baseTags.size) {
                baseTags[i] = baseTagArray.getInt(i)
                i++
            }
            // Assigns the same array back to baseTags, so the effect is the refreshTags call,
            // which also picks up the tagMarkers written above.
            setBaseTags(baseTags)
        }

        // parse advanced tags
        val advancedTagsArray = jsonObject.getJSONArray("advancedTags")
        if (advancedTagsArray.length() > 0) {
            i = 0
            while (i < advancedTagsArray.length()) {
                val item = advancedTagsArray.getJSONObject(i)

                // get games
                val gameArray = item.getJSONArray("game")

                // get tag markers
                val tagMarkerArrayForGame = item.getJSONArray("tagMarker")

                // get advanced tags
                val advancedTagArray = item.getJSONArray("advancedTag")

                // Marker positions not filled from JSON stay -1, a group getTagName rejects. Value
                // positions not filled stay 0, an index it rejects. So shorter JSON arrays simply
                // yield fewer tags.
                val markers = intArrayOf(-1, -1, -1, -1, -1, -1, -1, -1, -1)
                val advancedValues = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0)

                var j = 0
                while (j < tagMarkerArrayForGame.length()) {
                    markers[j] = tagMarkerArrayForGame.getInt(j)
                    j++
                }

                j = 0
                while (j < advancedTagArray.length()) {
                    advancedValues[j] = advancedTagArray.getInt(j)
                    j++
                }

                // assign to each game
                var k = 0
                while (k < gameArray.length()) {
                    // A game listed in several items keeps the arrays of the last of those items,
                    // because later puts replace earlier ones.
                    val gameKey = gameArray.getString(k)
                    // all games of this item share the same IntArray objects
                    tagMarkersByGame[gameKey] = markers
                    advancedTagsByGame[gameKey] = advancedValues

                    k++
                }
                i++
            }
        }
    }

    /**
     * Replaces the array reference and rebuilds resultTags at once.
     */
    fun setBaseTags(baseTag: IntArray) {
        baseTags = baseTag
        refreshTags()
    }
}
