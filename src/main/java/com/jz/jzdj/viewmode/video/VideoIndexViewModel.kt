/*
 * Fetches venue index data from VideoRepository through BaseViewModel's launch and posts it to
 * venueResult. The second block given to launch posts null instead, so observers of venueResult
 * must accept a null value.
 */
package com.jz.jzdj.viewmode.video

import androidx.lifecycle.MutableLiveData
import com.jz.jzdj.base.BaseViewModel
import com.jz.jzdj.model.bean.video.VideoIndexBigBean
import com.jz.jzdj.model.repository.VideoRepository

class VideoIndexViewModel() : BaseViewModel() {

    private val videoRepository by lazy {
        VideoRepository()
    }

    val venueResult = MutableLiveData<VideoIndexBigBean>()

    fun getVenueList(map:Map<String,Any?>){
        launch({
            venueResult.value = videoRepository.getIndex(map)
        },{
            venueResult.value = null
        })
    }
}
