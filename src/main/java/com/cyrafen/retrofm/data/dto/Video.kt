package com.cyrafen.retrofm.data.dto

/**
 * The video of a chart entry; nothing reads its members.
 */
class Video
