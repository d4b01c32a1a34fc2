/*
 * Bridges a native player held in QPlayerJNI to app-side listeners and cached playback values.
 * Control calls such as seek, stop or switchQuality pass through to QPlayerJNI and return its
 * Boolean result, while state-change listeners are stored in QPlayerJNI itself. Every other
 * listener kind lives in a local list. One notify listener, registered in the init block, decodes
 * each QPlayerNotify id and its Bundle, updates fields such as currentPosition, duration or
 * isMute, then fans the event out to the matching list. Two quality records are kept: settled
 * qualities per user type and URL type, and pending switches tagged by serial.
 */
package com.qiniu.qmedia.component.player

import android.content.Context
import android.os.Bundle

/**
 * Both interfaces are satisfied by forwarding to the QPlayerJNI passed in. The init block below
 * runs during construction, so listeners are attached to that instance before any other method can
 * be called.
 */
class QPlayerControlHandler constructor(private val mQPlayerJNI: QPlayerJNI): QIPlayerStateChangeListenerCollection, QIPlayerControlHandler {

    companion object{
        /**
         * Returned by getCurrentQuality and getSwitchingQuality when no entry matches; callers
         * must compare against it rather than treat -1 as a real quality.
         */
        const val INVALID_QUALITY_ID = -1
    }

    /**
     * Each list is filled by its add method and read only by the notify handler below. ArrayList
     * keeps insertion order and duplicates, so a listener added twice is called twice, and remove
     * drops only its first copy. Changing a list from inside one of its own callbacks would alter
     * it during forEach, which the ArrayList iterator rejects with
     * ConcurrentModificationException.
     */
    private val mQPlayerProgressListeners: MutableList<QIPlayerProgressListener>       = arrayListOf()
    private val mQPlayerBufferingListeners: MutableList<QIPlayerBufferingListener>     = arrayListOf()
    private val mQPlayerBiteRateListeners: MutableList<QIPlayerBiteRateListener>       = arrayListOf()
    private val mQPlayerDownloadListeners: MutableList<QIPlayerDownloadListener>       = arrayListOf()
    private val mQPlayerQualityListeners : MutableList<QIPlayerQualityListener>        = arrayListOf()
    private val mQPlayerFPSListeners     : MutableList<QIPlayerFPSListener>            = arrayListOf()
    private val mQIPlayerNetworkListeners : MutableList<QIPlayerMediaNetworkListener>  = arrayListOf()
    private val mQIPlayerSpeedListeners   : MutableList<QIPlayerSpeedListener>         = arrayListOf()
    private val mQIPlayerVideoDecodeTypeListeners   : MutableList<QIPlayerVideoDecodeListener>         = arrayListOf()
    private val mQIPlayerCommandNotAllowListeners   : MutableList<QIPlayerCommandNotAllowListener>         = arrayListOf()
    private val mQIPlayerFormatListeners            : MutableList<QIPlayerFormatListener>         = arrayListOf()
    private val mQIPlayerAuthenticationListeners    : MutableList<QIPlayerAuthenticationListener>         = arrayListOf()
    private val mQIPlayerSEIDataListeners    : MutableList<QIPlayerSEIDataListener>         = arrayListOf()
    private var mQIPlayerShootVideoListeners : MutableList<QIPlayerShootVideoListener> = arrayListOf()
    private var mQIPlayerAudioListeners : MutableList<QIPlayerAudioListener> = arrayListOf()
    private var mQIPlayerVideoFrameSizeChangeListeners : MutableList<QIPlayerVideoFrameSizeChangeListener> = arrayListOf()
    private var mQIPlayerSeekListeners : MutableList<QIPlayerSeekListener> = arrayListOf()

    /**
     * Set from STREAM_DURATION on NOTIFY_INPUT_STREAM_OPEN. Until that arrives, progress callbacks
     * report 0 as the duration.
     */
    var duration = 0L
        private set
    /**
     * Reflects the last value handed to setSpeed, even if the native call returned false;
     * NOTIFY_EVENT_SPEED_CHANGE does not update it.
     */
    val speed: Float
        get() = currentSpeed
    /**
     * currentPosition, biteRate, downloadSpeed, bufferPositon, fps and the video size are written
     * only by the notify handler. They hold the latest notification, or their zero defaults before
     * one arrives, and nothing here resets them on stop or prepare.
     */
    var currentPosition = 0L
        private set
    var biteRate = 0L
        private set
    var downloadSpeed = 0L
        private set
    var bufferPositon = 0L
        private set
    var fps = 0
        private set
    /**
     * Derived from MUTE_STATE == 1, so any other integer reads as unmuted. setMute does not write
     * it; it changes only when NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED arrives.
     */
    var isMute: Boolean = false
        private set
    var videoWidth: Int = 0
        private set
    var videoHeight: Int = 0
        private set
    /**
     * Written by the state listener in init before its END and prepare checks run, so it already
     * holds END when unInit is called.
     */
    var currentPlayerState: QPlayerState = QPlayerState.NONE
        private set
    private var currentSpeed: Float = 1f
    /**
     * The outer key is the user type string and the inner key is the URL type. A value is the last
     * quality the native side reported as rendered, not the last one requested. The map is emptied
     * on PREPARE and MEDIA_ITEM_PREPARE.
     */
    private val mCurrentQualities: HashMap<String/*userType*/,HashMap<QURLType,Int>> = hashMapOf()//当前播放的清晰度
    /**
     * Pending switches in arrival order, each tagged with its qualitySerial. Entries are added on
     * SWITCH_START. They are removed on completion (every serial up to the completed one) or on
     * failure or cancel (one matching serial). The list is not cleared on prepare.
     */
    private var mSwitchingQualities: ArrayList<QPlayerInnerQuality> = arrayListOf() //正在切换的清晰度
    init {

        // Registered through addPlayerStateChangeListener, so this listener is stored in
        // QPlayerJNI next to caller listeners and is invoked from there like any other.
        addPlayerStateChangeListener(object : QIPlayerStateChangeListener {
            override fun onStateChanged(state: QPlayerState) {
                currentPlayerState = state

                // On END, unInit is called from inside the state callback itself, right after the
                // state field is set.
                if (currentPlayerState == QPlayerState.END) {
                    mQPlayerJNI.unInit()
                }
                else if(currentPlayerState == QPlayerState.PREPARE || currentPlayerState == QPlayerState.MEDIA_ITEM_PREPARE){
                    clearCurrentQualities()
                }
            }
        })

        // Single entry point for native events. Most branches dereference bundle with !!, so a
        // null bundle for those ids throws NullPointerException inside this callback. The
        // buffering, format, shoot-failed, seek and authentication-success branches never touch
        // the bundle.
        mQPlayerJNI.addPlayerNotifyListener(object : QIPlayerNotifyListener {
            override fun onNotify(id: QPlayerNotify, bundle: Bundle?) {

                // Fields are written before listeners run, so a listener that reads the matching
                // property, for example fps, sees the new value. Ids not listed fall into the
                // empty else branch and are ignored.
                when (id) {
                    QPlayerNotify.NOTIFY_RENDER_PROGRESS -> {
                        // Listeners receive the cached duration alongside this position. For
                        // example, after a stream-open bundle carrying 60000, a progress bundle of
                        // 1500 yields onProgressChanged(60000, 1500).
                        currentPosition = bundle!!.getLong(QPlayerNotifyParamKeys.CURRENT_RENDER_PROGRESS.value)

                        mQPlayerProgressListeners.forEach {
                            it.onProgressChanged(duration, currentPosition)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_OPEN -> {
                        duration = bundle!!.getLong(QPlayerNotifyParamKeys.STREAM_DURATION.value)
                    }
                    QPlayerNotify.NOTIFY_RENDER_BUFFERRING_START -> {
                        mQPlayerBufferingListeners.forEach {
                            it.onBufferingStart()
                        }
                    }
                    QPlayerNotify.NOTIFY_RENDER_BUFFERRING_END -> {
                        mQPlayerBufferingListeners.forEach {
                            it.onBufferingEnd()
                        }
                    }
                    QPlayerNotify.NOTIFY_DETECT_FPS -> {
                        fps = bundle!!.getInt(QPlayerNotifyParamKeys.FPS.value)

                        mQPlayerFPSListeners.forEach {
                            it.onFPSChanged(fps)
                        }
                    }

                    QPlayerNotify.NOTIFY_DETECT_BITRATE -> {
                        biteRate = bundle!!.getLong(QPlayerNotifyParamKeys.BITE_RATE.value)

                        mQPlayerBiteRateListeners.forEach {
                            it.onBiteRateChanged(biteRate)
                        }
                    }
                    QPlayerNotify.NOTIFY_DETECT_DOWNLOADING -> {
                        // bundle is smart-cast to non-null after the !! above, so the second read
                        // needs no assertion. Both values are stored before the single
                        // onDownloadChanged call.
                        downloadSpeed = bundle!!.getLong(QPlayerNotifyParamKeys.DOWNLOAD_BIT.value)
                        bufferPositon = bundle.getLong(QPlayerNotifyParamKeys.BUFFER_PROGRESS.value)

                        mQPlayerDownloadListeners.forEach {
                            it.onDownloadChanged(downloadSpeed,bufferPositon)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_START -> {
                        // A missing USER_TYPE becomes an empty string. The pending entry added
                        // below records newQuality, the target, so getSwitchingQuality reports
                        // where the switch is heading.
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value, "")
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        // Example: a start with serial 3 to quality 2, then serial 4 to quality 3,
                        // for the same user and URL type leaves two entries; getSwitchingQuality
                        // then returns 3.
                        mSwitchingQualities.add(QPlayerInnerQuality(QQuality(userType, urlType, newQuality),qualitySerial))
                        mQPlayerQualityListeners.forEach { listener ->
                            listener.onQualitySwitchStart(userType, urlType, newQuality, oldQuality)
                        }
                    }
                    // Only informs listeners. Nothing is added to or removed from
                    // mSwitchingQualities here, and no current quality changes.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_RETRY_LATER -> {
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value, "")
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val newQuality = bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        mQPlayerQualityListeners.forEach { listener ->
                            listener.onQualitySwitchRetryLater(userType ?: "", urlType, newQuality)
                        }
                    }
                    // Video and audio changes share one path. The new quality becomes current
                    // before the pending list is pruned and before listeners run, so
                    // getCurrentQuality inside onQualitySwitchComplete already returns it.
                    QPlayerNotify.NOTIFY_VIDEO_RENDER_QUALITY_CHANGED, QPlayerNotify.NOTIFY_AUDIO_RENDER_QUALITY_CHANGED->{
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value, "")
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        setCurrentQuality(userType ?: "", urlType, newQuality)
                        // Removes every pending entry whose serial is at most the completed one,
                        // whatever its user or URL type. Example: with pending serials 3 and 4, a
                        // completion with serial 3 leaves only 4, and a completion with serial 4
                        // empties the list.
                        val each = mSwitchingQualities.iterator()
                        while (each.hasNext()) {
                            if (each.next().qualitySerial<=qualitySerial) {
                                each.remove()
                            }
                        }
                        mQPlayerQualityListeners.forEach { listener ->
                            listener.onQualitySwitchComplete(userType ?: "", urlType, newQuality, oldQuality)
                        }
                    }
                    // USER_TYPE is read without a default here, so a missing key yields null,
                    // which the listener call turns into an empty string.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_FAILED->{
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value)
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        // Removes at most one entry, the last one with exactly this serial;
                        // entries with other serials stay even if older.
                        mSwitchingQualities.findLast { it.qualitySerial == qualitySerial}?.let {
                            mSwitchingQualities.remove(it)
                        }
                        mQPlayerQualityListeners.forEach { listener ->
                            listener.onQualitySwitchFailed(userType ?: "", urlType, newQuality, oldQuality)
                        }
                    }
                    // Same bookkeeping as the failure branch; only the listener method called
                    // differs.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_QUALITY_SWITCH_CANCELED->{
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value)
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val oldQuality = bundle.getInt(QPlayerNotifyParamKeys.OLD_QUALITY.value)
                        val newQuality = bundle.getInt(QPlayerNotifyParamKeys.NEW_QUALITY.value)
                        val qualitySerial = bundle.getInt(QPlayerNotifyParamKeys.QUALITY_SERIAL.value)
                        mSwitchingQualities.findLast { it.qualitySerial == qualitySerial}?.let {
                            mSwitchingQualities.remove(it)
                        }
                        mQPlayerQualityListeners.forEach { listener ->
                            listener.onQualitySwitchCanceled(userType ?: "", urlType, newQuality, oldQuality)
                        }
                    }
                    // Reconnect events go to network listeners only and change no cached field; a
                    // missing URL is passed on as an empty string.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_RECONNECT_START->{
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value)
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val retryTime = bundle.getInt(QPlayerNotifyParamKeys.CONNECT_RETRY_TIME.value)
                        val url = bundle.getString(QPlayerNotifyParamKeys.URL.value)
                        mQIPlayerNetworkListeners.forEach { listener ->
                            listener.onReconnectStart(userType ?: "", urlType, url ?: "", retryTime)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_RECONNECT_END->{
                        val userType = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value)
                        val urlType = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val retryTime = bundle.getInt(QPlayerNotifyParamKeys.CONNECT_RETRY_TIME.value)
                        val url = bundle.getString(QPlayerNotifyParamKeys.URL.value)
                        val networkError = bundle.getInt(QPlayerNotifyParamKeys.NETWORK_ERROR.value)
                        // The integer NETWORK_ERROR is converted through OpenError.valueOf before
                        // dispatch, so listeners receive the enum value rather than the raw code.
                        val openError = QIPlayerMediaNetworkListener.OpenError.valueOf(networkError)
                        mQIPlayerNetworkListeners.forEach { listener ->
                            listener.onReconnectEnd(userType ?: "", urlType, url ?: "", retryTime, openError)
                        }
                    }
                    QPlayerNotify.NOTIFY_INPUT_STREAM_OPEN_ERROR->{
                        val userType    = bundle!!.getString(QPlayerNotifyParamKeys.USER_TYPE.value)
                        val urlType     = QURLType.valueOf(bundle.getInt(QPlayerNotifyParamKeys.URL_TYPE.value))
                        val url         = bundle.getString(QPlayerNotifyParamKeys.URL.value)
                        val networkError = bundle.getInt(QPlayerNotifyParamKeys.NETWORK_ERROR.value)
                        val openError   = QIPlayerMediaNetworkListener.OpenError.valueOf(networkError)
                        mQIPlayerNetworkListeners.forEach { listener ->
                            listener.onOpenFailed(userType ?: "", urlType, url ?: "", openError)
                        }
                    }
                    QPlayerNotify.NOTIFY_EVENT_SPEED_CHANGE->{
                        // Falls back to 1.0 when SPEED is absent. The value goes to listeners
                        // only; the speed property keeps what setSpeed last stored.
                        val speed = bundle!!.getFloat(QPlayerNotifyParamKeys.SPEED.value,1.0f)
                        mQIPlayerSpeedListeners.forEach { listener->
                            listener.onSpeedChanged(speed)
                        }
                    }
                    QPlayerNotify.NOTIFY_DECODE_VIDEO_DECODE_TYPE->{
                        // The decode type is converted once before the loop, even when no listener
                        // is registered.
                        val decodeType = QPlayerDecodeType.valueOf(bundle!!.getInt(QPlayerNotifyParamKeys.DECODE_TYPE.value))
                        mQIPlayerVideoDecodeTypeListeners.forEach { listener ->
                            listener.onVideoDecodeByType(decodeType)
                        }
                    }
                    // Unsupported-codec reports reuse the decode listener list and reach it
                    // through notSupportCodecFormat, not a separate list.
                    QPlayerNotify.NOTIFY_INPUT_STREAM_NOT_SUPPORT_CODEC_FORMAT->{
                        val codecId = bundle!!.getInt(QPlayerNotifyParamKeys.CODEC_ID.value)
                        mQIPlayerVideoDecodeTypeListeners.forEach { listener ->
                            listener.notSupportCodecFormat(codecId)
                        }
                    }

                    QPlayerNotify.NOTIFY_EVENT_LOOP_COMMOND_NOT_ALLOW->{
                        val commandName = bundle!!.getString(QPlayerNotifyParamKeys.COMMAND_NAME.value)
                        // PLAYER_STATE defaults to 0 before conversion when the key is missing,
                        // and a missing command name is passed as an empty string.
                        val playerState = QPlayerState.valueOf(bundle.getInt(QPlayerNotifyParamKeys.PLAYER_STATE.value, 0))
                        mQIPlayerCommandNotAllowListeners.forEach{ listener->
                            listener.onCommandNotAllow(commandName ?: "", playerState)
                        }
                    }
                    QPlayerNotify.NOTIFY_RENDER_TRANSFORMER_NOT_SUPPORT_TRANSFORM_FORMAT->{
                        mQIPlayerFormatListeners.forEach { listener->
                            listener.onFormatNotSupport()
                        }
                    }

                    QPlayerNotify.NOTIFY_AUTHENTICATION_SUCESS->{
                        mQIPlayerAuthenticationListeners.forEach{
                            it.on_authentication_success()
                        }
                    }
                    QPlayerNotify.NOTIFY_AUTHENTICATION_FAILED->{
                        mQIPlayerAuthenticationListeners.forEach{
                            // The bundle is read inside the loop, once per listener. With no
                            // authentication listeners it is never read, so a null bundle then
                            // causes no exception.
                            it.on_authentication_failed(QAuthenticationErrorType.valueOf(bundle!!.getInt(QPlayerNotifyParamKeys.AUTHENTICATION_ERROR_TYPE.value)))
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SEI_DATA->{
                        // Listeners are called only when SEI_DATA holds a byte array. The same
                        // array instance goes to every listener, so one that modifies it changes
                        // what later listeners receive.
                        bundle!!.getByteArray(QPlayerNotifyParamKeys.SEI_DATA.value)?.also { seiData->
                            mQIPlayerSEIDataListeners.forEach{ listener->
                                listener.onSEIData(seiData)
                            }
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SHOOT_SUCCESS->{
                        val imageData = bundle!!.getByteArray(QPlayerNotifyParamKeys.SHOOT_VIDEO_IMAGE.value)
                        val shootVideoWidth = bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_WIDTH.value)
                        val shootVideoHeight = bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_HEIGHT.value)
                        val shootVideoType = bundle.getInt(QPlayerNotifyParamKeys.SHOOT_VIDEO_TYPE.value)
                        // A success notification without image data is dropped silently; width,
                        // height and type are read before that check regardless.
                        imageData?.also { data->
                            mQIPlayerShootVideoListeners.forEach{ listener->
                                listener.onShootSuccessful(data, shootVideoWidth, shootVideoHeight, QIPlayerShootVideoListener.ShootVideoType.valueOf(shootVideoType))
                            }
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_SHOOT_FAILED->{
                        mQIPlayerShootVideoListeners.forEach{ listener->
                            listener.onShootFailed()
                        }
                    }
                    QPlayerNotify.NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED->{
                        isMute = bundle!!.getInt(QPlayerNotifyParamKeys.MUTE_STATE.value) == 1
                        mQIPlayerAudioListeners.forEach{ listener->
                            listener.onMuteChanged(isMute)
                        }
                    }
                    QPlayerNotify.NOTIFY_VIDEO_RENDER_FRAME_SIZE_CHANGED->{
                        // Both dimensions are stored before dispatch, so videoWidth and
                        // videoHeight stay 0 until the first size-change notification.
                        videoWidth = bundle!!.getInt(QPlayerNotifyParamKeys.VIDEO_WIDTH.value)
                        videoHeight = bundle.getInt(QPlayerNotifyParamKeys.VIDEO_HEIGHT.value)
                        mQIPlayerVideoFrameSizeChangeListeners.forEach{ listener->
                            listener.onVideoFrameSizeChanged(videoWidth, videoHeight)
                        }
                    }
                    // Seek outcomes carry no data. Only the listeners are told; currentPosition
                    // changes only with the next render progress notification.
                    QPlayerNotify.NOTIFY_STATE_SEEKING_FAILED->{
                        mQIPlayerSeekListeners.forEach{ listener->
                            listener.onSeekFailed()
                        }
                    }
                    QPlayerNotify.NOTIFY_STATE_SEEKING_SUCCESS->{
                        mQIPlayerSeekListeners.forEach{ listener->
                            listener.onSeekSuccess()
                        }
                    }
                    else -> {
                    }
                }
            }
        })
    }

    /**
     * Creates the inner map the first time a user type is seen, then overwrites any earlier
     * quality for the URL type. The let always finds the map just ensured.
     */
    private fun setCurrentQuality(userType: String, urlType: QURLType, quality: Int){
        if(!mCurrentQualities.containsKey(userType)) mCurrentQualities[userType] = hashMapOf()
        mCurrentQualities[userType]?.let {
            it[urlType] = quality
        }
    }

    /**
     * Scans the whole pending list and keeps the matching entry with the largest serial, so the
     * newest request wins even if an older one is listed after it. Returns INVALID_QUALITY_ID when
     * nothing matches, including after a completion has pruned every pending entry.
     */
    fun getSwitchingQuality(userType: String, urlType: QURLType): Int{
        var last: QPlayerInnerQuality? = null
        val each = mSwitchingQualities.iterator()
        while (each.hasNext()) {
            val quality = each.next()
            if (quality.quality.userType == userType && quality.quality.urlType == urlType) {
                // Strict less-than means that of two matching entries with equal serials, the
                // first one listed is kept.
                if (last == null || last.qualitySerial < quality.qualitySerial) {
                    last = quality
                }
            }
        }
        return last?.quality?.quality?:INVALID_QUALITY_ID
    }

    /**
     * The speed is cached before the native call and kept even if the call returns false.
     */
    override fun setSpeed(speed: Float): Boolean {
        currentSpeed = speed
        return mQPlayerJNI.setSpeed(speed)
    }

    /**
     * Skips the native request and returns false when the recorded current quality for this pair
     * already equals the target. forceSwitch does not bypass that check.
     */
    override fun switchQuality(
        userType: String,
        urlType: QURLType,
        quality: Int,
        forceSwitch: Boolean
    ): Boolean {
        // Null when nothing is recorded yet, and null never equals an Int, so with no record the
        // request always reaches QPlayerJNI. Example: with current 2, a request for 2 returns
        // false, while a request for 3 calls QPlayerJNI.
        val currentQuality = mCurrentQualities[userType]?.get(urlType)
        if(currentQuality == quality){
            return false
        }
        return mQPlayerJNI.switchQuality(userType, urlType, quality, forceSwitch)
    }

    /**
     * Called only from the state listener on prepare; mSwitchingQualities is not cleared along
     * with it.
     */
    private fun clearCurrentQualities(){
        mCurrentQualities.clear()
    }
    /**
     * Each local listener kind follows one pattern: add appends, removeAll clears, and remove
     * drops the first equal element. None of these calls reaches QPlayerJNI.
     */
    fun addPlayerAudioListener(playerAudioListener: QIPlayerAudioListener){
        mQIPlayerAudioListeners.add(playerAudioListener)
    }

    fun addPlayerAuthenticationListener(playerAuthenticationListener: QIPlayerAuthenticationListener){
        mQIPlayerAuthenticationListeners.add(playerAuthenticationListener)
    }

    fun addPlayerBiteRateChangeListener(biteRateChangeListener: QIPlayerBiteRateListener) {
        mQPlayerBiteRateListeners.add(biteRateChangeListener)
    }

    fun addPlayerBufferingChangeListener(bufferChangeListener: QIPlayerBufferingListener) {
        mQPlayerBufferingListeners.add(bufferChangeListener)
    }

    fun addPlayerCommandNotAllowListener(playerCommandNotAllowListener: QIPlayerCommandNotAllowListener){
        mQIPlayerCommandNotAllowListeners.add(playerCommandNotAllowListener)
    }

    fun addPlayerDownloadChangeListener(downloadChangeListener: QIPlayerDownloadListener) {
        mQPlayerDownloadListeners.add(downloadChangeListener)
    }

    fun addPlayerFPSChangeListener(fpsChangeListener: QIPlayerFPSListener) {
        mQPlayerFPSListeners.add(fpsChangeListener)
    }

    fun addPlayerFormatListener(formatListener: QIPlayerFormatListener){
        mQIPlayerFormatListeners.add(formatListener)
    }

    fun addPlayerMediaNetworkListener(playerMediaNetworkListener: QIPlayerMediaNetworkListener){
        mQIPlayerNetworkListeners.add(playerMediaNetworkListener)
    }

    fun addPlayerProgressChangeListener(progressChangeListener: QIPlayerProgressListener) {
        mQPlayerProgressListeners.add(progressChangeListener)
    }

    fun addPlayerQualityListener(qualitySwitchListener: QIPlayerQualityListener) {
        mQPlayerQualityListeners.add(qualitySwitchListener)
    }

    fun addPlayerSEIDataListener(seiDataListener: QIPlayerSEIDataListener){
        mQIPlayerSEIDataListeners.add(seiDataListener)
    }

    fun addPlayerSeekListener(playerSeekListener: QIPlayerSeekListener){
        mQIPlayerSeekListeners.add(playerSeekListener)
    }

    fun addPlayerShootVideoListener(shootVideoListener: QIPlayerShootVideoListener){
        mQIPlayerShootVideoListeners.add(shootVideoListener)
    }

    fun addPlayerSpeedChangeListener(playerSpeedListener: QIPlayerSpeedListener) {
        mQIPlayerSpeedListeners.add(playerSpeedListener)
    }

    /**
     * Unlike the other add methods, this forwards to QPlayerJNI instead of keeping a local list,
     * so state callbacks are dispatched there rather than by the notify handler.
     */
    override fun addPlayerStateChangeListener(stateChangeListener: QIPlayerStateChangeListener) {
        mQPlayerJNI.addPlayerStateChangeListener(stateChangeListener)
    }

    fun addPlayerVideoDecodeTypeListener(videoDecodeTypeListener: QIPlayerVideoDecodeListener){
        mQIPlayerVideoDecodeTypeListeners.add(videoDecodeTypeListener)
    }

    fun addPlayerVideoFrameSizeChangeListener(videoFrameSizeChangeListener: QIPlayerVideoFrameSizeChangeListener){
        mQIPlayerVideoFrameSizeChangeListeners.add(videoFrameSizeChangeListener)
    }

    override fun forceAuthenticationFromNetwork(): Boolean {
        return mQPlayerJNI.forceAuthenticationFromNetwork()
    }

    /**
     * Reports the quality from the last quality-changed notification, not a pending request;
     * getSwitchingQuality covers pending requests. Returns INVALID_QUALITY_ID before any report
     * and after each prepare.
     */
    fun getCurrentQuality(userType: String, urlType: QURLType): Int{

        return mCurrentQualities[userType]?.get(urlType)?:INVALID_QUALITY_ID
    }


    /**
     * Forwarded unchanged. The state and notify listeners were attached to QPlayerJNI when this
     * object was constructed, before this can run.
     */
    override fun init(context: Context): Boolean {
        return mQPlayerJNI.init(context)
    }

    override fun pauseRender(): Boolean {
        return mQPlayerJNI.pauseRender()
    }

    override fun playMediaItem(mediaItem: QMediaItemContext): Boolean {
        return mQPlayerJNI.playMediaItem(mediaItem)
    }

    override fun playMediaModel(mediaModel: QMediaModel, flag: Long): Boolean {
        return mQPlayerJNI.playMediaModel(mediaModel, flag)
    }

    /**
     * Passes straight through. Local listener lists and cached values are kept, and unInit is
     * called separately, only from the END state callback.
     */
    override fun release(): Boolean {
        return mQPlayerJNI.release()
    }

    /**
     * Clearing a list stops delivery for that kind of event only; the notify handler still runs
     * and still updates cached fields.
     */
    fun removeAllPlayerAudioListeners(){
        mQIPlayerAudioListeners.clear()
    }

    fun removeAllPlayerAuthentications(){
        mQIPlayerAuthenticationListeners.clear()
    }

    fun removeAllPlayerBiteRateChangeListener() {
        mQPlayerBiteRateListeners.clear()
    }

    fun removeAllPlayerBufferingChangeListener() {
        mQPlayerBufferingListeners.clear()
    }

    fun removeAllPlayerCommandNotAllowListener(){
        mQIPlayerCommandNotAllowListeners.clear()
    }

    fun removeAllPlayerDownloadChangeListener() {
        mQPlayerDownloadListeners.clear()
    }

    fun removeAllPlayerFPSChangeListener() {
        mQPlayerFPSListeners.clear()
    }

    fun removeAllPlayerFormatListeners(){
        mQIPlayerFormatListeners.clear()
    }

    fun removeAllPlayerMediaNetworkListener(){
        mQIPlayerNetworkListeners.clear()
    }

    fun removeAllPlayerProgressChangeListener() {
        mQPlayerProgressListeners.clear()
    }

    fun removeAllPlayerQualityListener() {
        mQPlayerQualityListeners.clear()
    }

    fun removeAllPlayerSEIDataListeners(){
        mQIPlayerSEIDataListeners.clear()
    }

    fun removeAllPlayerSeekListeners(){
        mQIPlayerSeekListeners.clear()
    }

    fun removeAllPlayerShootVideoListeners(){
        mQIPlayerShootVideoListeners.clear()
    }

    fun removeAllPlayerSpeedChangeListener() {
        mQIPlayerSpeedListeners.clear()
    }

    /**
     * The state listener added in init lives in QPlayerJNI alongside caller listeners. It drives
     * currentPlayerState, the END unInit call and the quality reset, so anything that drops it
     * from QPlayerJNI stops all three.
     */
    override fun removeAllPlayerStateChangeListener() {
        mQPlayerJNI.removeAllPlayerStateChangeListener()
    }

    fun removeAllPlayerVideoDecodeTypeListener(){
        mQIPlayerVideoDecodeTypeListeners.clear()
    }

    fun removeAllPlayerVideoFrameSizeChangeListeners(){
        mQIPlayerVideoFrameSizeChangeListeners.clear()
    }

    /**
     * Matching uses equals, so only a listener equal to the one added is removed; an absent
     * listener leaves the list unchanged.
     */
    fun removePlayerAudioListener(playerAudioListener: QIPlayerAudioListener){
        mQIPlayerAudioListeners.remove(playerAudioListener)
    }

    fun removePlayerAuthenticationListener(playerAuthenticationListener: QIPlayerAuthenticationListener){
        mQIPlayerAuthenticationListeners.remove(playerAuthenticationListener)
    }

    fun removePlayerBiteRateChangeListener(biteRateChangeListener: QIPlayerBiteRateListener) {
        mQPlayerBiteRateListeners.remove(biteRateChangeListener)
    }

    fun removePlayerBufferingChangeListener(bufferChangeListener: QIPlayerBufferingListener) {
        mQPlayerBufferingListeners.remove(bufferChangeListener)
    }

    fun removePlayerCommandNotAllowListener(playerCommandNotAllowListener: QIPlayerCommandNotAllowListener){
        mQIPlayerCommandNotAllowListeners.remove(playerCommandNotAllowListener)
    }

    fun removePlayerDownloadChangeListener(downloadChangeListener: QIPlayerDownloadListener) {
        mQPlayerDownloadListeners.remove(downloadChangeListener)
    }

    fun removePlayerFPSChangeListener(fpsListener: QIPlayerFPSListener) {
        mQPlayerFPSListeners.remove(fpsListener)
    }

    fun removePlayerFormatListener(formatListener: QIPlayerFormatListener){
        mQIPlayerFormatListeners.remove(formatListener)
    }

    fun removePlayerMediaNetworkListener(playerMediaNetworkListener: QIPlayerMediaNetworkListener){
        mQIPlayerNetworkListeners.remove(playerMediaNetworkListener)
    }

    fun removePlayerProgressChangeListener(progressChangeListener: QIPlayerProgressListener) {
        mQPlayerProgressListeners.remove(progressChangeListener)
    }

    fun removePlayerQualityListener(qualitySwitchListener: QIPlayerQualityListener) {
        mQPlayerQualityListeners.remove(qualitySwitchListener)
    }

    fun removePlayerSEIDataListener(seiDataListener: QIPlayerSEIDataListener){
        mQIPlayerSEIDataListeners.remove(seiDataListener)
    }

    fun removePlayerSeekListener(playerSeekListener: QIPlayerSeekListener){
        mQIPlayerSeekListeners.remove(playerSeekListener)
    }

    fun removePlayerShootVideoListener(shootVideoListener: QIPlayerShootVideoListener){
        mQIPlayerShootVideoListeners.remove(shootVideoListener)
    }

    fun removePlayerSpeedChangeListener(playerSpeedListener: QIPlayerSpeedListener) {
        mQIPlayerSpeedListeners.remove(playerSpeedListener)
    }

    /**
     * Forwarded to QPlayerJNI. The init block's own state listener is an anonymous object with no
     * reference kept, so it cannot be passed here by a caller.
     */
    override fun removePlayerStateChangeListener(stateChangeListener: QIPlayerStateChangeListener) {
        mQPlayerJNI.removePlayerStateChangeListener(stateChangeListener)
    }

    fun removePlayerVideoDecodeTypeListener(videoDecodeTypeListener: QIPlayerVideoDecodeListener){
        mQIPlayerVideoDecodeTypeListeners.remove(videoDecodeTypeListener)
    }

    fun removePlayerVideoFrameSizeChangeListener(videoFrameSizeChangeListener: QIPlayerVideoFrameSizeChangeListener){
        mQIPlayerVideoFrameSizeChangeListeners.remove(videoFrameSizeChangeListener)
    }

    override fun resumeRender(): Boolean {
        return mQPlayerJNI.resumeRender()
    }

    /**
     * Returns the native result directly; seek listeners are driven separately by the
     * NOTIFY_STATE_SEEKING_SUCCESS and NOTIFY_STATE_SEEKING_FAILED notifications.
     */
    override fun seek(position: Long): Boolean {
        return mQPlayerJNI.seek(position)
    }

    override fun setDecodeType(decodeType: QPlayerSetting.QPlayerDecoder): Boolean {
        return mQPlayerJNI.setDecodeType(decodeType)
    }

    override fun setLogLevel(logLevel: QLogLevel): Boolean {
        return mQPlayerJNI.setLogLevel(logLevel)
    }

    /**
     * Does not update isMute; that field follows NOTIFY_AUDIO_RENDER_MUTE_STATE_CHANGED only.
     */
    override fun setMute(mute: Boolean): Boolean {
        return mQPlayerJNI.setMute(mute)
    }

    override fun setSEIEnable(enable: Boolean): Boolean {
        return mQPlayerJNI.setSEIEnable(enable)
    }

    override fun setSeekMode(seekMode: QPlayerSetting.QPlayerSeek): Boolean {
        return mQPlayerJNI.setSeekMode(seekMode)
    }

    override fun setStartAction(playerStart: QPlayerSetting.QPlayerStart): Boolean {
        return mQPlayerJNI.setStartAction(playerStart)
    }

    /**
     * The outcome reaches shoot listeners through the success and failure notifications; on
     * success, the image reaches them only when a byte array is present.
     */
    override fun shootVideo(): Boolean {
        return mQPlayerJNI.shootVideo()
    }

    /**
     * Forwarded as is. Cached fields such as currentPosition, and both quality records, keep their
     * values after this call.
     */
    override fun stop(): Boolean {
        return mQPlayerJNI.stop()
    }
}
