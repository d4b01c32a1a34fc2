/*
 * Holds an episode id, image, play URL and event type string.
 */
package com.jz.jzdj.data.response.um

data class UmActionBean(
    val EpisodesId: String,
    val Img : String,
    val PlayUrl: String,
    val event_type: String
)
