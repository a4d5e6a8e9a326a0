/*
 * Maps an Android text Layout to one explicit alignment. getLineAlignment turns each line's
 * paragraph alignment and direction into LEFT, RIGHT or CENTER. computeAlignment collapses those
 * per-line results into one value, and resolveAlignment only delegates to it.
 */
package com.transsion.gamespace.View

import android.text.Layout

fun Layout.resolveAlignment(): ExplicitLayoutAlignment {
    return this.computeAlignment()
}

fun Layout.computeAlignment(): ExplicitLayoutAlignment {
    // A layout with no lines counts as LEFT.
    if (this.lineCount == 0) return ExplicitLayoutAlignment.LEFT
    
    // 检查每行的对齐方式
    val alignments = (0 until this.lineCount)
        .mapNotNull { this.getLineAlignment(it) }
        .distinct()
    
    // More than one distinct line alignment gives MIXED; for example, lines LEFT, LEFT, CENTER
    // give distinct {LEFT, CENTER}, so the result is MIXED.
    return when {
        alignments.size > 1 -> ExplicitLayoutAlignment.MIXED
        alignments.isEmpty() -> ExplicitLayoutAlignment.LEFT
        else -> alignments.first()
    }
}

fun Layout.getLineAlignment(line: Int): ExplicitLayoutAlignment? {
    if (line < 0 || line >= this.lineCount) return null
    val isLtr = this.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
    val alignment = this.getParagraphAlignment(line)
    return when {
        // These two values are matched by enum name rather than by constant.
        alignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
        alignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
        alignment == Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
        // ALIGN_NORMAL follows the paragraph direction: LEFT in left-to-right text, RIGHT
        // otherwise. ALIGN_OPPOSITE in right-to-left text falls through to LEFT.
        isLtr && alignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
        isLtr && alignment == Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
        alignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
        else -> ExplicitLayoutAlignment.LEFT
    }
}
