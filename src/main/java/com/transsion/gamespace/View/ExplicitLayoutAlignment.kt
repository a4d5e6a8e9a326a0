/*
 * A closed set of four alignment results that callers can switch over exhaustively.
 */
package com.transsion.gamespace.View

/**
 * The side a text layout's lines are drawn against, resolved from paragraph alignment and
 * direction; MIXED when lines disagree.
 */
enum class ExplicitLayoutAlignment {
    LEFT, RIGHT, CENTER, MIXED
}
