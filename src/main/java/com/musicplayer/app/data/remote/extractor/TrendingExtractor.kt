package com.musicplayer.app.data.remote.extractor

/**
 * The top chart's extractor, handed to TopRepository (which does not keep it).
 */
class TrendingExtractor
