package reward

/**
 * One loaded reward ad of the older player (ShortVideoActivity): a fresh session starts with each ad that
 * loads. Nothing reads it yet.
 */
class RewardAdSession
