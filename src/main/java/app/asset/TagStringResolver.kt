/*
 * Maps a group number and an item index to a string resource and returns its text, or an empty
 * string when either value is out of range.
 */
package app.asset

import com.transsion.gamespace.R
import com.transsion.common.smartutils.util.FileTextReader

internal object TagStringResolver {
    /**
     * Slot 0 of each group holds 0 and is never resolved, because getTagName rejects index 0; real
     * items start at index 1.
     */
    private val group0Ids = arrayOf(0, R.string.tagGroup0Item1)
    private val group1Ids = arrayOf(0, R.string.tagGroup1Item1, R.string.tagGroup1Item2, R.string.tagGroup1Item3)
    private val group2Ids = arrayOf(0, R.string.tagGroup2Item1)
    private val group3Ids = arrayOf(0, R.string.tagGroup3Item1)
    private val group4Ids = arrayOf(0, R.string.tagGroup4Item1)
    private val group5Ids = arrayOf(0, R.string.tagGroup5Item1)
    private val group6Ids = arrayOf(0, R.string.tagGroup6Item1)
    private val group7Ids = arrayOf(0, R.string.tagGroup7Item1)
    private val group8Ids = arrayOf(0, R.string.tagGroup8Item1, R.string.tagGroup8Item2)
    private val  group9Ids = arrayOf(0, R.string.tagGroup9Item1)

    /**
     * Example: group 1 with index 3 returns the text of tagGroup1Item3. Index 4 or 0, or group 10
     * or -1, returns an empty string, which fillTags in TagCache drops.
     */
    fun getTagName(group: Int, index: Int): String {
        val stringArray = when (group) {
            0 -> group0Ids
            1 -> group1Ids
            2 -> group2Ids
            3 -> group3Ids
            4 -> group4Ids
            5 -> group5Ids
            6 -> group6Ids
            7 -> group7Ids
            8 -> group8Ids
            9 -> group9Ids
            else -> return ""
        }
        if (index >= stringArray.size || index <= 0) {
            return ""
        }
        // Looks the resource up through the context returned by FileTextReader.getContext() on
        // every call.
        return FileTextReader.getContext().resources.getString(stringArray[index])
    }
}
