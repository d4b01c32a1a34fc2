/*
 * Subclasses AndroidX FileProvider unchanged, inheriting all of its behavior as is.
 */
package com.jz.jzdj.model

import androidx.core.content.FileProvider

class ShenhuoFileProvider : FileProvider()
