package com.jz.jzdj.util

/** The input checks of the login, password and real-name forms. */
object RegexUtil {
    fun isMobile(text: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(text)

    /** 8 to 16 characters with both letters and digits. */
    fun isPassword(text: String): Boolean = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}$").matches(text)

    fun isIDCard(text: String): Boolean = Regex("^\\d{17}[\\dXx]$").matches(text)

    /** False when one digit repeats through the whole pay password, e.g. 111111. */
    fun isNumberNoRepetition(text: String): Boolean = text.toSet().size > 1

    /** False for a run of consecutive digits, e.g. 123456 or 654321. */
    fun isNumberDiscontinuity(text: String): Boolean {
        if (text.length < 2) return true
        val steps = text.zipWithNext { a, b -> b - a }.toSet()
        return !(steps == setOf(1) || steps == setOf(-1))
    }
}
