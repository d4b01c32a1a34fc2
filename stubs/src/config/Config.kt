/*
 * The names MeFragment gives UpdateAppUtils' settings (com.teprinciple:updateapputilsx, not served here): the
 * same classes as the obfuscated r7.b_2 and r7.a_2 that MainActivity uses.
 */
package config

typealias UpdateConfig = r7.b_2
typealias DialogConfig = r7.a_2
