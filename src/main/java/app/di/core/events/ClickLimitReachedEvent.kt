package app.di.core.events

/** The daily ad-click limit is reached: ads are off. */
class ClickLimitReachedEvent
