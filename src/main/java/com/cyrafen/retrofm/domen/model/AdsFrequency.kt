/*
 * Holds an ad frequency as a count of times, an optional unit and a period.
 */
package com.cyrafen.retrofm.domen.model

data class AdsFrequency(val times: Int, val unit: AdsFrequencyUnit?, val period: Int)
