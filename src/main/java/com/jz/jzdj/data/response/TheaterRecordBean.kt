/*
 * Carries one theater record's name and six non-null Int fields from a response.
 */
package com.jz.jzdj.data.response

data class TheaterRecordBean(
  val complete:Int,
  val duration:Int,
  val id:Int,
  val lock:Int,
  val name:String,
  val num:Int,
  val scene:Int
)
